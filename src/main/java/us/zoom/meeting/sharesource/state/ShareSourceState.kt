/*
 * Keeps the current share subscription state in three MutableStateFlows and exposes each as a
 * read-only StateFlow, with the displayed subscription also offered as LiveData. clearActive,
 * setActive and setSession each replace one flow's value. The getters return either a snapshot of
 * a current value or an observable wrapper around it. checkState compares the displayed
 * subscription against an instance type and source id, logging every outcome. Calls to
 * IShareSourceMgrHost members are delegated to the supplied host.
 */
package us.zoom.meeting.sharesource.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import us.zoom.core.helper.LogHelper
import us.zoom.meeting.sharesource.base.IShareSourceMgrHost
import us.zoom.meeting.sharesource.data.ShareSourceInfo
import us.zoom.meeting.sharesource.data.ShareSourceSubscription
import us.zoom.meeting.sharesource.data.ShareSubscriptionList

class ShareSourceState(
    private val host: IShareSourceMgrHost,
) : IShareSourceMgrHost by host, ShareStateSource, ShareStateStore {

    companion object {
        private const val TAG = "ShareSourceState"
    }

    /**
     * Written only by clearActive and observed through getTertiaryState.
     */
    private val subscriptionInfoFlow = MutableStateFlow<ShareSourceSubscription?>(null)
    private val docInfoFlow = MutableStateFlow<ShareSubscriptionList?>(null)
    /**
     * Backs setActive, getActive, checkState, getSecondaryState and both LiveData properties, so
     * one write here updates all of them.
     */
    private val displaySubscriptionFlow = MutableStateFlow<ShareSourceSubscription?>(null)
    private val subscriptionInfoState = subscriptionInfoFlow.asStateFlow()
    private val docInfoState: StateFlow<ShareSubscriptionList?> = docInfoFlow.asStateFlow()
    private val displaySubscriptionState = displaySubscriptionFlow.asStateFlow()
    private val displaySubscriptionLiveData = displaySubscriptionFlow.asLiveData()
    /**
     * Reads displaySubscriptionLiveData through getStateFlowData, so it must stay declared after
     * that property; if the order were swapped, the getter would return null while the object is
     * being constructed.
     */
    private val displayDocInfoLiveData = getStateFlowData().map {
        // Any content other than DocsShare, or no displayed subscription, is emitted as null.
        it?.content as? ShareSourceInfo.DocsShare
    }

    /**
     * Each loop reads the value and swaps it only if no other writer changed it in between, so the
     * argument, including null, is always stored.
     */
    override fun clearActive(subscription: ShareSourceSubscription?) {
        // Retry until the value is swapped atomically
        do {
            val current = subscriptionInfoFlow.value
        } while (!subscriptionInfoFlow.compareAndSet(current, subscription))
    }

    override fun checkState(
        instType: Int,
        srcId: Long
    ): Boolean {
        // Read once so the null check and the match below both use the same snapshot.
        val displaySubscription = displaySubscriptionFlow.value
        if (displaySubscription == null) {
            LogHelper.e(TAG, "[isMatchedWithDisplayedNormalShareSubscriptionInfo] no display share subscription info")
            return false
        }
        return isMatchedNormalShareSubscriptionInfo(instType, srcId, displaySubscription).also {
            LogHelper.e(TAG, "[isMatchedWithDisplayedNormalShareSubscriptionInfo] result:$it")
        }
    }

    private fun isMatchedNormalShareSubscriptionInfo(
        instType: Int,
        srcId: Long,
        subscription: ShareSourceSubscription,
    ): Boolean {
        // Any other content type fails here before ids are compared.
        if (subscription.content !is ShareSourceInfo.NormalShare) {
            LogHelper.e(TAG, "[isMatchedNormalShareSubscriptionInfo] display share subscription info is not normal share")
            return false
        }
        // Both fields must match: content with instanceType 2 and shareSourceId 100 matches (2,
        // 100) but not (2, 101).
        if (subscription.content.instanceType == instType && subscription.content.shareSourceId == srcId) {
            return true
        }
        LogHelper.e(TAG, "[isMatchedNormalShareSubscriptionInfo] display share subscription info is not matched with notified one")
        return false
    }

    override fun setActive(subscription: ShareSourceSubscription?) {
        // Retry until the value is swapped atomically
        do {
            val current = displaySubscriptionFlow.value
        } while (!displaySubscriptionFlow.compareAndSet(current, subscription))
    }

    override fun setSession(list: ShareSubscriptionList?) {
        // Retry until the value is swapped atomically
        do {
            val current = docInfoFlow.value
        } while (!docInfoFlow.compareAndSet(current, list))
    }

    override fun getActive(): ShareSourceSubscription? =
        displaySubscriptionFlow.value

    override fun getTertiaryState(): StateFlow<ShareSourceSubscription?> =
        subscriptionInfoState

    override fun getStateFlowData(): LiveData<ShareSourceSubscription?> =
        displaySubscriptionLiveData

    override fun getPrimaryState(): StateFlow<ShareSubscriptionList?> =
        docInfoState

    override fun getStateData(): LiveData<ShareSourceInfo.DocsShare?> =
        displayDocInfoLiveData

    /**
     * Returns a one-time snapshot; use getPrimaryState to observe changes.
     */
    override fun getSessionState(): ShareSubscriptionList? =
        docInfoFlow.value

    override fun getSecondaryState(): StateFlow<ShareSourceSubscription?> =
        displaySubscriptionState

}
