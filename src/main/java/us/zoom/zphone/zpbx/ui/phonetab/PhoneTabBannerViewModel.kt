/*
 * Keeps one visible phone-tab banner plus a queue of waiting ones, exposed as LiveData for the
 * shown banner and visibility. addBanner either shows a banner at once or appends it. With nothing
 * showing, a main-looper message one second later sorts the queue, renumbers page labels and shows
 * the head. addBanner drops any type already showing or queued, so types stay unique across both.
 */
package us.zoom.zphone.zpbx.ui.phonetab

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class PhoneTabBannerViewModel : ViewModel() {

    companion object {
        private const val TAG = "PhoneTabBannerViewModel"

        private const val MSG_NEXT_BANNER = 999
    }

    /**
     * Waiting banners, excluding the current one; showNext takes index 0 first.
     */
    private val mQueue: ArrayList<PhoneTabBannerBean> = ArrayList()

    // The current showing banner's data
    private val _currentBanner = MutableLiveData<PhoneTabBannerBean?>()
    val currentBanner: LiveData<PhoneTabBannerBean?> = _currentBanner

    private val _visible = MutableLiveData<Boolean>()
    val visible: LiveData<Boolean> = _visible

    /**
     * Bound to the main looper, so the LiveData writes in handleMessage run on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_NEXT_BANNER) {
                if (mQueue.size > 1) {
                    mQueue.sortWith(BannerComparator())
                }
                refreshBannerCounts()
                showNext()
            }
        }
    }

    /**
     * Writes "seq/total" labels, total being the current banner plus the queue, and does nothing
     * below 2. The current banner keeps its number capped at 1 (or 1 if unset), then queued
     * banners follow and get requestAxFocus set. Example: current "2/3" with two queued gives
     * "1/3", "2/3", "3/3".
     */
    private fun refreshBannerCounts() {
        val queueLen = (if (hasCurrentBanner()) 1 else 0) + mQueue.size
        if (queueLen < 2) return
        var seq = 0
        if (hasCurrentBanner()) {
            _currentBanner.value!!.let { bannerInfo ->
                seq = if (bannerInfo.pageCount == null) {
                    1 // Default
                } else {
                    bannerInfo.pageCount!!.split('/')[0].toInt().coerceAtMost(queueLen - mQueue.size)
                }
                bannerInfo.pageCount = "$seq/$queueLen"
                _currentBanner.value = bannerInfo
            }
        }
        for (i in mQueue.indices) {
            seq += 1
            val pb = mQueue[i]
            val newText = seq.toString() + "/" + queueLen.toString()
            pb.pageCount = newText
            pb.requestAxFocus = true
        }
    }

    private fun showNext() {
        if (mQueue.isEmpty()) {
            _visible.value = false
            return
        }
        showBanner(mQueue.removeAt(0))
    }

    private fun showBanner(bannerInfo: PhoneTabBannerBean) {
        _currentBanner.value = bannerInfo
        _visible.value = true
        bannerInfo.listener?.onShow()
    }

    fun dismissCurrent() {
        if (mQueue.isNotEmpty()) {
            showNext()
        } else {
            _currentBanner.value = null
            _visible.value = false
        }
    }

    fun removeBannersOfType(bannerType: PhoneTabBannerType) {
        // Types are compared by identity; since types never repeat, replacing or clearing a
        // matching current banner leaves no queued match.
        if (_currentBanner.value?.bannerType === bannerType) {
            dismissCurrent()
        } else {
            val it = mQueue.iterator()
            while (it.hasNext()) {
                val bannerInfo = it.next()
                if (bannerInfo.bannerType === bannerType) {
                    it.remove()
                }
            }
        }
    }

    fun containsBannerType(bannerType: PhoneTabBannerType): Boolean {
        if (bannerType === _currentBanner.value?.bannerType) {
            return true
        }
        for (bannerInfo in mQueue) {
            if (bannerInfo.bannerType === bannerType) {
                return true
            }
        }
        return false
    }

    @JvmOverloads
    fun addBanner(bannerInfo: PhoneTabBannerBean?, showImmediately: Boolean = false) {
        // Null input is ignored.
        if (bannerInfo == null) return
        for (bi in mQueue) {
            if (bi.bannerType === bannerInfo.bannerType) {
                return
            }
        }
        if (bannerInfo.bannerType === _currentBanner.value?.bannerType) {
            return
        }
        // The displaced banner goes to the queue front so it reappears next; labels are not
        // renumbered on this path.
        if (showImmediately) {
            if (hasCurrentBanner()) {
                mQueue.add(0, _currentBanner.value!!)
            }
            showBanner(bannerInfo)
        } else {
            mQueue.add(bannerInfo)
            if (!hasCurrentBanner()) {
                // Any pending advance is cancelled and rescheduled, so rapid adds lead to one sort
                // and show.
                mHandler.removeMessages(MSG_NEXT_BANNER)
                mHandler.sendEmptyMessageDelayed(MSG_NEXT_BANNER, 1000)
            } else {
                // Only labels change, so they now count the new entry.
                refreshBannerCounts()
            }
        }
    }

    fun hasCurrentBanner(): Boolean {
        return _currentBanner.value != null
    }
}
