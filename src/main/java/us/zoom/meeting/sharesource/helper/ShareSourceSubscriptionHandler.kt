/*
 * Keeps the list of share sources that can be subscribed to, and tells ShareEventListener objects
 * when it changes. refreshShareSourceList picks a conference instance type, and
 * getValidShareSubscriptionList reads and filters the native brief list for it. The
 * shareSourceList setter then fires onDataUpdated and recomputes highestPriorityShareSource, whose
 * own setter fires onItemAdded. The selected item lives in currentShareSource and is checked
 * against each new list. Every callback goes through notifyChanged, which stays silent while
 * infoLocker reports running.
 */
package us.zoom.meeting.sharesource.helper

import us.zoom.core.helper.LogHelper
import us.zoom.meeting.sharesource.ShareSourceManager
import us.zoom.meeting.sharesource.data.ShareSourceAction
import us.zoom.meeting.sharesource.data.ShareSourceInfo
import us.zoom.meeting.sharesource.data.ShareSourceSubscription
import us.zoom.meeting.sharesource.data.ShareSubscriptionList
import us.zoom.share.base.ShareBase

class ShareSourceSubscriptionHandler : ShareItemController {
    companion object {
        private const val TAG = "ShareSourceSubscriptionHelper"
    }

    /**
     * Only a real change runs onShareSourceListChanged. Assigning an equal list, or null over
     * null, notifies nobody and leaves highestPriorityShareSource unchanged.
     */
    private var shareSourceList: ShareSubscriptionList? = null
        set(newList) {
            if (field != newList) {
                field = newList
                onShareSourceListChanged(newList)
            }
        }

    /**
     * The field changes even when notifyChanged drops the call. A value set while infoLocker runs
     * is therefore never announced later, because setting the same value again does nothing.
     */
    private var highestPriorityShareSource: ShareSourceSubscription? = null
        set(newInfo) {
            if (field != newInfo) {
                field = newInfo
                notifyChanged(listeners) { it.onItemAdded(newInfo) }
            }
        }

    /**
     * Assigned only by removeItem, which clear calls with null; updateItem and addItem only ask
     * listeners to change it.
     */
    private var currentShareSource: ShareSourceSubscription? = null

    /**
     * A plain ArrayList, so listeners are called in registration order. A listener added twice is
     * called twice, and remove drops one occurrence.
     */
    private val listeners: MutableList<ShareEventListener> = ArrayList()

    private val infoLocker: ShareReentryGuard by lazy(LazyThreadSafetyMode.NONE) {
        ShareReentryGuard()
    }

    /**
     * Holds session types already seen active, so isEnabled skips the API for them; only positive
     * results are stored.
     */
    private val shareStatusMap: MutableSet<Int> = LinkedHashSet()

    /**
     * Returns null when the session type is not enabled or when no entry survives mapping and
     * filtering. Callers and the list setter therefore see null, never an empty list.
     */
    private fun getValidShareSubscriptionList(sessionType: Int): ShareSubscriptionList? {
        if (!isEnabled(sessionType)) {
            LogHelper.warn(TAG, "[getValidShareSubscriptionList] share session not completed!")
            return null
        }
        LogHelper.e(
            TAG,
            "[getValidShareSubscriptionList] inst type:$sessionType"
        )
        val shareList: MutableList<ShareSourceSubscription> = mutableListOf<ShareSourceSubscription>()
        ShareBase.INSTANCE.di.shareNativeController.getShareBriefList(sessionType)
            ?.infosList?.let {
                // Category 1 maps to NormalShare, 2 to WhiteboardShare and 3 to DocsShare. Any
                // other category is logged and skipped, as is any entry that isValidShareType
                // rejects.
                it.forEach forEach@{ sourceInfo ->
                    val shareInfo = when (sourceInfo.category) {
                        1 -> {
                            ShareSourceInfo.NormalShare(
                                sessionType,
                                sourceInfo.shareSourceId,
                                sourceInfo.presenterId
                            )
                        }

                        2 -> {
                            ShareSourceInfo.WhiteboardShare(
                                sessionType,
                                sourceInfo.shareSourceId,
                                sourceInfo.presenterId
                            )
                        }

                        3 -> {
                            ShareSourceInfo.DocsShare(
                                sessionType,
                                sourceInfo.shareSourceId,
                                sourceInfo.presenterId
                            )
                        }

                        else -> {
                            LogHelper.warn(
                                TAG,
                                "[getValidShareSubscriptionList] wrong category:${sourceInfo.category}"
                            )
                            null
                        }
                    }?.takeIf { isValidShareType(it) }
                    shareInfo?.let { share ->
                        shareList.add(ShareSourceSubscription(share))
                    }
                }
            }
        val subscriptionList =
            if (shareList.isEmpty()) null else ShareSubscriptionList(shareList)

        return subscriptionList
    }

    /**
     * Outside GR, the matched main-session type is tried first, and the active AS type is used if
     * that yields null, for example when the matched session is inactive or has no valid entries.
     * In GR only the active type is read. Afterwards the selection is rechecked against the new
     * list.
     */
    override fun refreshShareSourceList(reason: ShareSourceAction) {
        // check current meeting status
        val shareList = if (!ShareBase.INSTANCE.di.meetingStatusController.isInGR) {
            val sessionType =
                ShareBase.INSTANCE.di.meetingStatusController.matchedMainSessionConfInstTypeInBo
            (if (sessionType != null) {
                getValidShareSubscriptionList(sessionType)
            } else {
                null
            }) ?: getValidShareSubscriptionList(ShareBase.INSTANCE.di.shareStatusController.activeASShareSourceMatchedConfInstType)
        } else {
            getValidShareSubscriptionList(ShareBase.INSTANCE.di.shareStatusController.activeASShareSourceMatchedConfInstType)
        }
        LogHelper.e(
            TAG,
            "[refreshShareSourceList] reason:$reason, new list:$shareList"
        )
        // set new list
        this.shareSourceList = shareList
        checkCurrentSelectedShareSource()
    }

    /**
     * The setters may fire onDataUpdated(null) and onItemAdded(null). The selection and the
     * session cache are then dropped, so the next isEnabled call queries the API again.
     */
    override fun clear() {
        LogHelper.e(TAG, "[resetShareSourceSubscriptionHelper]")
        this.shareSourceList = null
        this.highestPriorityShareSource = null
        this.removeItem(null)
        this.shareStatusMap.clear()
    }

    /**
     * Never sets currentShareSource; it only fires onItemChanged, and only logs when newInfo
     * already equals the current item.
     */
    override fun updateItem(newInfo: ShareSourceSubscription?) {
        LogHelper.e(TAG, "[notifyShareSourceRequiredAutoChanged]")
        if (getCurrentItem() != newInfo) {
            notifyChanged(listeners) { it.onItemChanged(newInfo) }
        } else {
            LogHelper.warn(TAG, "[notifyShareSourceRequiredAutoChanged] WRONG USAGE")
        }
    }

    /**
     * Matches on instance type and source id alone; null when no list is held or nothing matches.
     */
    override fun findItem(instanceType: Int, shareSourceId: Long): ShareSourceSubscription? {
        return shareSourceList?.getSubscriptionList()?.find {
            (it.content.instanceType == instanceType && it.content.shareSourceId == shareSourceId)
        }
    }

    override fun getCurrentItem(): ShareSourceSubscription? {
        return currentShareSource
    }

    /**
     * Compares subscriptions by equality; false when no list is held.
     */
    override fun containsItem(info: ShareSourceSubscription): Boolean {
        val isValid = shareSourceList?.getSubscriptionList()?.contains(info) ?: false
        LogHelper.e(TAG, "[isShareSubscriptionInfoValid] info:$info, validation:$isValid")
        return isValid
    }

    override fun removeListener(listener: ShareEventListener) {
        LogHelper.e(TAG, "[unregistShareSourceChangedListener] listener@${listener.hashCode()}")
        listeners.remove(listener)
    }

    /**
     * Does nothing when info is already current. Otherwise it refreshes the list through
     * runGuarded. Listeners are then asked to switch to info only if info is still not current and
     * the refreshed list holds it; an info missing from the list is ignored.
     */
    override fun addItem(info: ShareSourceSubscription) {
        if (getCurrentItem() != info) {
            // refresh the share source list under the info locker
            infoLocker.runGuarded {
                refreshShareSourceList(ShareSourceAction.SynchronizeSpecificShareSource)
            }
            if (getCurrentItem() != info) {
                if (containsItem(info)) {
                    updateItem(info)
                }
            } else {
                LogHelper.warn(TAG, "[synchronizeSpecificShareSource] process error!")
            }
        }
    }

    override fun addListener(listener: ShareEventListener) {
        LogHelper.e(TAG, "[registShareSourceChangedListener] listener@${listener.hashCode()}")
        listeners.add(listener)
    }

    override fun removeItem(info: ShareSourceSubscription?) {
        currentShareSource = info
    }

    /**
     * Does nothing when no item is selected. When the selection is missing from the list,
     * including a null list, listeners get onItemRemoved with the new highest-priority entry,
     * which is null for a null list.
     */
    private fun checkCurrentSelectedShareSource() {
        // no auto select not selected info
        if (getCurrentItem() == null) return
        if (shareSourceList?.getSubscriptionList()?.contains(currentShareSource) == true) {
            LogHelper.e(TAG, "[checkCurrentSelectedShareSource] valid")
        } else {
            LogHelper.info(TAG, "[checkCurrentSelectedShareSource] invalid, should select new one")
            notifyChanged(listeners) { it.onItemRemoved(highestPriorityShareSource) }
        }
    }

    /**
     * onDataUpdated fires before highestPriorityShareSource is recomputed, so listeners get the
     * new list before onItemAdded.
     */
    private fun onShareSourceListChanged(newList: ShareSubscriptionList?) {
        LogHelper.e(TAG, "[onShareSourceListChanged] new list:$newList")
        notifyChanged(listeners) {
            it.onDataUpdated(newList)
        }
        this.highestPriorityShareSource = newList?.getFirstSubscription()
    }

    /**
     * Calls are dropped, not queued, while infoLocker reports running.
     */
    private fun notifyChanged(
        list: List<ShareEventListener>,
        function: (ShareEventListener) -> Unit
    ) {
        if (!infoLocker.isRunning()) {
            list.forEach { function.invoke(it) }
        } else {
            LogHelper.info(
                TAG,
                "[notifyChanged] info is locked "
            )
        }
    }

    /**
     * Whiteboards are rejected when the API asks to block them or when they come from a conference
     * instance type other than the current one. Docs are rejected only in the second case, and
     * normal shares always pass. A missing API counts as no blocking.
     */
    private fun isValidShareType(shareInfo: ShareSourceInfo): Boolean {
        if (shareInfo is ShareSourceInfo.WhiteboardShare) {
            val shouldBlockWebWb = ShareSourceManager.INSTANCE.getApi()?.shouldBlockWebWb() ?: false
            val isFromOtherConfInstance =
                shareInfo.instanceType != ShareBase.INSTANCE.di.meetingStatusController.currentConfInstType
            if (shouldBlockWebWb || isFromOtherConfInstance) {
                LogHelper.debug(
                    TAG,
                    "[isValidShareType] should block white board in special case shouldBlockWebWb=$shouldBlockWebWb isFromOtherConfInstance=$isFromOtherConfInstance"
                )
                return false
            }
        } else if (shareInfo is ShareSourceInfo.DocsShare) {
            val isFromOtherConfInstance =
                shareInfo.instanceType != ShareBase.INSTANCE.di.meetingStatusController.currentConfInstType
            if (isFromOtherConfInstance) {
                LogHelper.debug(
                    TAG,
                    "[isValidShareType] should block docs in special case isFromOtherConfInstance=true"
                )
                return false
            }
        }
        return true
    }

    /**
     * A missing API yields false. False results are not cached, so an inactive type is queried on
     * every call until it turns active.
     */
    override fun isEnabled(sessionType: Int): Boolean {
        if (shareStatusMap.contains(sessionType)) {
            LogHelper.debug(
                TAG,
                "[isShareSessionCompleted] share session is already completed, inst type:$sessionType"
            )
            return true
        }
        val result = ShareSourceManager.INSTANCE.getApi()?.isSourceActive(sessionType) ?: false
        if (result) {
            LogHelper.e(TAG, "[isShareSessionCompleted] share session is completed")
            shareStatusMap.add(sessionType)
        } else {
            LogHelper.warn(TAG, "[isShareSessionCompleted] share session is not completed")
        }
        return result
    }
}
