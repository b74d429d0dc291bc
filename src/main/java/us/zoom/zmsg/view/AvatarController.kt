/*
 * Binds a contact's avatar image and presence dot to a wrapped avatar view. showBuddyInfo turns
 * buddy metadata into an AvatarParams, and showAvatar resolves it in a fixed order: a tinted icon,
 * a remote URL load, a local path load, or a cleared image. Image loads go through
 * ImageLoaderHelper. The single in-flight request is kept in avatarRequest so that a newer load or
 * a window detach cancels it. showPresence sets the status dot and, when the messenger knows the
 * buddy, records buddyJid and schedules a presence request 200 ms later on the main thread.
 * PresenceListener is registered only while the view is attached and re-requests presence for that
 * JID after expiry notices and successful reconnects.
 */
package us.zoom.zmsg.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.bumptech.glide.load.DataSource as k01
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener as zr4
import com.bumptech.glide.request.target.Target as jr5
import com.belrozo.videobox.view.AvatarViewWrapper
import java.lang.ref.WeakReference
import us.zoom.component.sdk.commonsdk.utils.DomainUtils
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.glide.ImageLoaderHelper
import us.zoom.libtools.utils.FileUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.prism.avatar.AvatarColorPicker
import us.zoom.prism.drawable.ColorBackgroundDrawable
import us.zoom.prism.presencestatus.PresenceStatus
import us.zoom.videomeetings.R
import us.zoom.zmsg.FakeSessionHost
import us.zoom.libtools.utils.FileUtils as MessageFileUtils
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.util.BuddyPresenceResolver
import us.zoom.zmsg.view.mm.MessageItem

/**
 * AvatarController binds buddy avatars and presence status to an avatar view.
 */
abstract class AvatarController(
    private val context: Context,
    private val avatarView: AvatarViewWrapper
) : FakeSessionHost {
    /**
     * Main-thread handler. The controller itself is the token for the delayed presence request, so
     * a later showPresence can remove a pending one. Image-load callbacks are also posted here
     * before they touch the view or avatarRequest.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The only outstanding image request. It is replaced on each load and cancelled and cleared on
     * a newer load or on detach. The load listener sets it back to null only while the finished
     * target is still this request.
     */
    private var avatarRequest: FutureTarget<Drawable>? = null
    /**
     * Created once per controller and added to or removed from the messenger UI listener manager
     * as the view attaches or detaches.
     */
    private val listener = PresenceListener(this)

    /**
     * JID returned by the messenger lookup in showPresence. It stays null until a buddy is found,
     * and presence requests and expiry checks all read it.
     */
    private var buddyJid: String? = null

    companion object {
        private const val TAG = "AvatarController"

        /**
         * Reads avatar.buddyJid when the posted runnable runs, so a delayed call asks for the JID
         * current at that moment, not at scheduling time.
         */
        private fun registerBuddyJid(instance: MessengerInstance, avatar: AvatarController) {
            instance.getBuddyPresenceHelper().requestPresence(avatar.buddyJid)
        }
    }

    /**
     * Ties listener registration and request cancellation to window attachment, so presence events
     * are handled only while the view is on screen.
     */
    init {
        avatarView.setOnAttachStateChangeListener(object : AvatarViewWrapper.AttachStateListener {
            override fun onAttachedToWindow() {
                getMessengerInst().getMessengerUIListenerMgr().addListener(listener)
            }

            // Stops presence callbacks and cancels any pending load so a detached view is not
            // updated later. avatarRequest is nulled even when no request existed.
            override fun onDetachedFromWindow() {
                getMessengerInst().getMessengerUIListenerMgr().removeListener(listener)
                this@AvatarController.avatarRequest?.let {
                    it.cancel(true)
                    ImageLoaderHelper.clear(context, it)
                    LogHelper.info(TAG, "[onDetachedFromWindow] Cancel load request.")
                }
                this@AvatarController.avatarRequest = null
            }
        })
    }

    /**
     * Subclasses supply the resolver that maps a buddy or a status code to the PresenceStatus
     * shown on the dot.
     */
    abstract fun getPresenceHelper(): BuddyPresenceResolver

    fun showBuddy(buddy: ZmBuddyMetaInfo) {
        showBuddyInfo(buddy)
    }

    /**
     * The dot is set first in every case. The buddy lookup and presence request happen only when
     * there is a status other than NoStatus and a non-null buddy.
     */
    fun showPresence(buddy: ZmBuddyMetaInfo?) {
        val presenceStatus = getPresenceHelper().getPresenceStatus(context, buddy)
        avatarView.setPresenceStatus(presenceStatus)

        if (presenceStatus !is PresenceStatus.NoStatus && buddy != null) {
            val instance = getMessengerInst()
            instance.getZoomMessenger()?.let { zoomMessenger ->
                val buddyID = buddy.getJid()
                // A leading '!' is dropped before looking up the buddy
                val newBuddyId = if (!buddyID.isNullOrEmpty() && buddyID[0] == '!') {
                    // For example, "!u1" is looked up as "u1". A null or empty JID is passed
                    // through unchanged.
                    buddyID.substring(1)
                } else {
                    buddyID
                }
                zoomMessenger.getBuddyWithJID(newBuddyId)?.let { zoomBuddy ->
                    buddyJid = zoomBuddy.getJid()
                    // Drops any earlier pending request tagged with this controller, so rapid
                    // calls collapse into one request.
                    mainHandler.removeCallbacksAndMessages(this)
                    if (zoomMessenger.isConnectionGood()) {
                        // Requested only on a good connection; otherwise onConnectReturn with 0
                        // asks for it later. The 200 ms delay is measured on the uptime clock.
                        mainHandler.postAtTime({ registerBuddyJid(instance, this) }, this, SystemClock.uptimeMillis() + 200)
                    }
                }
            }
        }
    }

    /**
     * Room contacts that have an avatar path and ordinary contacts get names, a local path and the
     * file's modification time. Room contacts without a path, room devices and extend-email
     * contacts get a fixed icon. The branches are checked in order, so a contact matching several
     * conditions takes the first one.
     */
    fun showBuddyInfo(buddyInfo: ZmBuddyMetaInfo, msgItem: MessageItem? = null) {
        val acontStatus = buddyInfo.getAccountStatus()
        val params = AvatarParams(acontStatus)
        when {
            buddyInfo.isZoomRoomContact() -> {
                if (!StringUtils.isEmptyOrNull(buddyInfo.getAvatarPath())) {
                    params.setNames(buddyInfo.getScreenName(), buddyInfo.getJid())
                    // An interceptor that returns true has filled params itself, and the local
                    // path stays unset. Without msgItem or an interceptor, the avatar path is
                    // always used.
                    msgItem?.getAvatarInterceptor()?.let { dp ->
                        if (!dp.intercept(params, buddyInfo)) {
                            params.setLocalPath(buddyInfo.getAvatarPath())
                        }
                    } ?: run {
                        params.setLocalPath(buddyInfo.getAvatarPath())
                    }
                    // showAvatar passes this value on as the cache version, so a file with a new
                    // modification time yields a new version string.
                    params.setTimestamp(MessageFileUtils.getLastModified(buddyInfo.getAvatarPath()))
                } else {
                    params.setStatusType(R.drawable.zm_room_icon, buddyInfo.getJid())
                }
            }
            buddyInfo.getIsRoomDevice() -> {
                params.setStatusType(R.drawable.zm_room_device_icon, buddyInfo.getJid())
            }
            buddyInfo.ismIsExtendEmailContact() -> {
                // No JID is passed, so the tint colour is picked for a null JID.
                params.setStatusType(R.drawable.zm_extend_email_icon, null)
            }
            else -> {
                params.setNames(buddyInfo.getScreenName(), buddyInfo.getJid())
                msgItem?.getAvatarInterceptor()?.let { dp ->
                    if (!dp.intercept(params, buddyInfo)) {
                        params.setLocalPath(buddyInfo.getAvatarPath())
                    }
                } ?: run {
                    params.setLocalPath(buddyInfo.getAvatarPath())
                }
                params.setTimestamp(MessageFileUtils.getLastModified(buddyInfo.getAvatarPath()))
            }
        }
        showAvatar(params)
    }

    /**
     * Precedence is icon, then avatarUrl, then localPath, else no image. Names and the account
     * flag are set in every branch, and status 1 or 2 counts as known.
     */
    fun showAvatar(params: AvatarParams) {
        val isKnownAvatar = params.accountStatus == 1 || params.accountStatus == 2

        when {
            // -1 is the AvatarParams default and means no icon was chosen.
            params.statusType != -1 -> {
                val statusType = params.statusType

                val drawable = ColorBackgroundDrawable(context.getDrawable(statusType)).apply {
                    setPaintColor(AvatarColorPicker.INSTANCE.pickColor(context, params.jid))
                }
                avatarView.setAvatarDrawable(drawable)
            }
            !params.avatarUrl.isNullOrEmpty() -> {
                // URLs skip normalization, and defaultAvatarUrl serves as the cache version.
                loadAvatar(params.avatarUrl, params.defaultAvatarUrl, true)
            }
            !params.localPath.isNullOrEmpty() -> {
                // The version is defaultAvatarUrl when set. Otherwise it is the timestamp, with 0
                // meaning unset and replaced by the file's last-modified time; for example,
                // timestamp 0 and a file modified at 12345 gives "12345".
                val version = if (params.defaultAvatarUrl.isNullOrEmpty()) {
                    if (params.timestamp == 0L) {
                        MessageFileUtils.getLastModified(params.localPath)
                    } else {
                        params.timestamp
                    }.toString()
                } else {
                    params.defaultAvatarUrl
                }
                loadAvatar(params.localPath, version, false)
            }
            else -> {
                // Clears the drawable so no image from an earlier bind stays visible.
                avatarView.setAvatarDrawable(null)
            }
        }
        avatarView.setNameAndJid(params.screenName, params.jid)
        avatarView.setAccountStatusFlag(isKnownAvatar)
    }

    fun showPresenceStatus(statusType: Int) {
        val dr = getPresenceHelper().getPresenceStatusByType(context, statusType)
        avatarView.setPresenceStatus(dr)
    }

    fun showPresenceStatusSized(dotSize: Int, statusType: Int) {
        val dr = getPresenceHelper().getPresenceStatusByCodes(context, dotSize, statusType)
        avatarView.setPresenceStatus(dr)
    }

    /**
     * On an empty path or an empty normalized URL it returns before touching avatarRequest, so any
     * earlier load keeps running.
     */
    private fun loadAvatar(imageCachePath: String?, version: String?, isAvatarUrl: Boolean) {
        if (imageCachePath.isNullOrEmpty()) {
            return
        }

        val finalUrl = if (isAvatarUrl) {
            imageCachePath
        } else {
            normalizeAvatarUrl(imageCachePath)
        }

        LogHelper.info(TAG, "[loadAvatar] finalUrl: %s", finalUrl)

        if (finalUrl.isNullOrEmpty()) {
            return
        }

        // Only one request is kept. The older one is cancelled and cleared before the new one
        // starts.
        avatarRequest?.let {
            it.cancel(true)
            ImageLoaderHelper.clear(context, it)
            LogHelper.info(TAG, "[loadAvatar] Cancel previous request.")
        }
        // Requests a square image at the view's avatar size. The version string and the listener
        // bound to finalUrl go with it.
        avatarRequest = ImageLoaderHelper.load(
            context,
            finalUrl,
            avatarView.getAvatarSize(),
            avatarView.getAvatarSize(),
            version,
            AvatarLoadListener(this, finalUrl)
        )
    }

    /**
     * Trimming removes every character at or below the space, including control characters. For
     * example, "/p/a.png" that is not an existing file, with web domain D, becomes "D/p/a.png". In
     * all other cases the original string is returned.
     */
    private fun normalizeAvatarUrl(rawUrl: String?): String? {
        if (rawUrl.isNullOrEmpty()) {
            return null
        }

        val trimmed = rawUrl.trim { it <= ' ' }
        // Paths starting with "/" that are not existing files get the web domain prepended
        if (trimmed.startsWith("/") && !FileUtils.exists(rawUrl)) {
            val domain = DomainUtils.INSTANCE.getWebDomain(false)
            if (!StringUtils.isEmptyOrNull(domain)) {
                val afterTrimmed = rawUrl.trim { it <= ' ' }
                // Only this branch returns the trimmed text; the other return uses rawUrl as
                // given.
                return domain + afterTrimmed
            }
        }

        return rawUrl
    }

    /**
     * Mutable holder filled by chained setters. statusType -1 and timestamp 0 are the unset
     * markers that showAvatar tests.
     */
    class AvatarParams(val accountStatus: Int) {
        var screenName: String? = null
            private set
        var jid: String? = null
            private set
        var statusType: Int = -1
            private set
        var localPath: String? = null
            private set
        var avatarUrl: String? = null
            private set
        var defaultAvatarUrl: String? = null
            private set
        var timestamp: Long = 0
            private set

        fun setNames(screenName: String?, jid: String?): AvatarParams {
            this.screenName = screenName
            this.jid = jid
            return this
        }

        fun setStatusType(statusType: Int, jid: String?): AvatarParams {
            this.statusType = statusType
            this.jid = jid
            return this
        }

        fun setLocalPath(localPath: String?): AvatarParams {
            this.localPath = localPath
            return this
        }

        fun setDefaultAvatarUrl(defaultAvatarUrl: String?): AvatarParams {
            this.defaultAvatarUrl = defaultAvatarUrl
            return this
        }

        fun setAvatarUrl(avatarUrl: String?): AvatarParams {
            this.avatarUrl = avatarUrl
            return this
        }

        fun setTimestamp(timestamp: Long): AvatarParams {
            this.timestamp = timestamp
            return this
        }
    }

    /**
     * Both callbacks return true, which tells Glide the event was handled so it is not also passed
     * to the target. Work is posted to mainHandler so view and field updates run on the main
     * thread.
     */
    class AvatarLoadListener(private val avatar: AvatarController, private val url: String?) : zr4<Drawable> {
        @Override
        override fun onLoadFailed(e: GlideException?, model: Any?, target: jr5<Drawable>, isFirstResource: Boolean): Boolean {
            LogHelper.error(TAG, "[loadAvatar] load url failed, url: %s", url)
            // Clears avatarRequest only if it is still this target, so a newer request started in
            // the meantime is kept.
            avatar.mainHandler.post { if (avatar.avatarRequest === target) avatar.avatarRequest = null }
            return true
        }

        @Override
        override fun onResourceReady(resource: Drawable, model: Any, target: jr5<Drawable>?, dataSource: k01, isFirstResource: Boolean): Boolean {
            // Every successful load sets the drawable on the view.
            avatar.mainHandler.post { avatar.avatarView.setAvatarDrawable(resource) }
            avatar.mainHandler.post { if (avatar.avatarRequest === target) avatar.avatarRequest = null }
            return true
        }
    }

    /**
     * Holds the controller through a weak reference so the registered listener does not keep it
     * reachable.
     */
    private class PresenceListener(avatar: AvatarController) : SimpleZoomMessengerUIListener() {
        val avatarRef: WeakReference<AvatarController> = WeakReference(avatar)

        /**
         * Acts only when onlyExt is 3 and the list is non-null. The expiring list is handed to the
         * helper before any controller checks. A collected controller or a detached view
         * unregisters this listener. Otherwise presence is re-requested only when buddyJid is in
         * the list.
         */
        override fun Indicate_TPV2_WillExpirePresence(list: List<String>?, onlyExt: Int, instance: MessengerInstance) {
            val avatar = avatarRef.get()
            if (onlyExt != 3 || list == null) {
                return
            }
            instance.getBuddyPresenceHelper().handleExpiringPresences(list)
            if (avatar == null || !avatar.avatarView.isAttached()) {
                instance.getMessengerUIListenerMgr().removeListener(this)
                return
            }
            if (!list.contains(avatar.buddyJid)) {
                return
            }
            instance.getBuddyPresenceHelper().requestPresence(avatar.buddyJid)
        }

        /**
         * A return value of 0 re-requests presence for buddyJid, which is still null if
         * showPresence never found a buddy.
         */
        override fun onConnectReturn(returnValue: Int, instance: MessengerInstance) {
            val avatar = avatarRef.get() ?: return
            if (returnValue != 0) {
                return
            }
            instance.getBuddyPresenceHelper().requestPresence(avatar.buddyJid)
        }
    }
}
