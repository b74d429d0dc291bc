/*
 * Shows the user's voicemails, or the voicemails in the trash, as a pull-to-refresh list backed by
 * a RecyclerView and a PhoneTabAdapter, and keeps that list in step with the call-history store.
 * Rows come from the local store fifty at a time, anchored on pagingLoadId, and a server sync
 * starts once local pages run out. Sync, update and delete events pile up in syncCache and are
 * merged into the adapter's list in one pass by onMoreSyncFinished. A main-thread handler posts
 * the display-name, decrypt, pull-refresh and deep-link jump work, and drops repeat requests while
 * one is queued. Listeners are added in onViewCacheReady and each one is removed again in release,
 * so a host must call release before dropping the view.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrozo.videobox.dialog.ConfirmAlertDialog;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AdapterItemListener;
import unnamed.ArgsBuilder;
import unnamed.BuilderFlagHelper;
import com.google.common.collect.Lists;
import unnamed.ListUtils;
import androidx.appcompat.view.ContextThemeWrapper;

import kotlin.Unit;

import us.zoom.asyncview.AsyncViewCallback;
import us.zoom.asyncview.ViewCacheManager;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.buddy.BuddyManager;
import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.business.buddy.model.ContactsListener;
import us.zoom.business.buddy.model.ZmContact;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.libtools.utils.AudioTypeUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.LoginApp;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.interfaces.AdapterListener;
import us.zoom.uicommon.interfaces.SimpleOnButtonClickListener;
import us.zoom.uicommon.utils.ContextMenuUtils;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.uicommon.widget.ZmCustomToast;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMAddBuddySearchFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.BaseContextMenuDialog;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.PersonalContactSearchHelper;
import us.zoom.zphone.server.CmmSIPAICompanionManager;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.PBXConfigHelper;
import us.zoom.zphone.server.SIPCallEventListenerUI;
import us.zoom.zphone.utils.ContactMenuHelper;
import us.zoom.zphone.utils.HistoryListUtils;
import us.zoom.zphone.utils.pbx.AsrEngineNames;

import us.zoom.zphone.zpbx.CallHistoryManager;
import us.zoom.zphone.zpbx.CmmSIPMediaFileItemBean;
import us.zoom.zphone.zpbx.PhoneTabItem;
import us.zoom.zphone.zpbx.VoicemailCryptoManager;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneTabFragment;
import us.zoom.zphone.zpbx.server.CmmSIPVoiceMailItem;
import us.zoom.zphone.zpbx.server.CmmVoicemailServiceSinkUI;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI;
import us.zoom.zphone.zpbx.server.ISIPCallRepositoryEventSinkListenerUI;
import us.zoom.zphone.zpbx.ui.coverview.CoverExpandType;
import us.zoom.zphone.zpbx.ui.phonetab.BasePhoneTabHistoryAdapter;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabDisplayInfoLoader;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabSelectHelper;
import us.zoom.zphone.zpbx.ui.phonetab.RequestIdCallLogData;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabAdapter;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabEmptyItem;
import us.zoom.zphone.zpbx.ui.sms.util.PhoneSmsUtils;
import us.zoom.zphone.zpbx.ui.transcription.TranscriptionLanguageMenu;
import us.zoom.zphone.zpbx.ui.util.SpamLabelUtils;
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXVoicemailForwardFragment;
import us.zoom.zphone.zpbx.ui.voicemail.task.VoicemailTaskReminder;
import us.zoom.zphone.zpbx.voicemail.CmmPBXVoicemailManager;

/**
 * The adapter calls back through the two BasePhoneTabHistoryAdapter interfaces for row clicks,
 * expand requests and data changes. AsyncViewCallback defers the listener registration until
 * onViewCacheReady runs.
 */
public class PhonePBXVoiceMailListView extends SwipeRefreshLayout
        implements BasePhoneTabHistoryAdapter.OnDataItemClickListener<PhoneTabItem>,
        BasePhoneTabHistoryAdapter.Listener,
        AsyncViewCallback {

    private static final String TAG = "PhonePBXVoiceMailListView";

    /**
     * Page size for both getVoicemailPage and loadTrashVoiceMails, so each local page adds at most
     * 50 rows.
     */
    private static final int PAGE_LOAD_COUNT = 50;

    /**
     * Caps on recycled views of the adapter's prompt view type. initView picks 20 when
     * ZmDeviceUtils reports a tablet and 15 otherwise.
     */
    private static final int RECYCLER_POOL_SIZE_PHONE = 15;
    private static final int RECYCLER_POOL_SIZE_TABLET = 20;

    /**
     * Both delays are 500 ms. DELAY_DEFAULT_MS spaces the retry of a deep-link jump after the
     * filters are reset. DELAY_SHORT_MS spaces the display-name and decrypt checks that scroll and
     * data events ask for.
     */
    private static final long DELAY_DEFAULT_MS = 500L;
    private static final long DELAY_SHORT_MS = 500L;

    /**
     * The what codes of uiHandler messages. The display-name and decrypt posters skip sending
     * while a message with the same code is queued, so a burst of scroll events runs each check
     * once.
     */
    private static final int MSG_CHECK_DISPLAY_NAME = 921;
    private static final int MSG_PULL_DOWN_REFRESH = 922;
    private static final int MSG_CHECK_DECRYPT = 923;
    private static final int MSG_JUMP_TO_ITEM = 924;

    /**
     * Passed to zm_requestPermissions for the contacts permissions in action 31, and matched again
     * in onRequestPermissionResult.
     */
    private static final int REQUEST_CODE_CONTACTS = 12;

    /**
     * Host callback, set by setParentFragment and cleared by release. Most callers null-check it
     * through getParentFragment, while some branches cast it to PhonePBXVoiceMailFragment,
     * Fragment or ZMDialogFragment before using it.
     */
    private PbxHistoryCallback parentFragment;

    private OnAccessibilityListener accessibilityListener;

    /**
     * Built in the constructor with a ContextThemeWrapper over ZmPhoneTabRecyclerViewStyle, and
     * added by initView as this layout's only child.
     */
    @NonNull private final RecyclerView recyclerView;

    @NonNull private final PhoneTabAdapter adapter;
    @NonNull private final LinearLayoutManager layoutManager;

    /**
     * recyclerView state: SCROLL_STATE_IDLE: 0, SCROLL_STATE_DRAGGING: 1, SCROLL_STATE_SETTLING: 2
     */
    private int scrollState = 0;

    /**
     * Holds the return value of the last syncVoiceMails or syncTrashVoiceMails call.
     * requestRefreshData returns early while it is true, and updateLoadMoreViewState shows the
     * footer from it. Each sync-finished handler sets it back to false.
     */
    private boolean hasMoreData = false;

    /**
     * Collects new, past, updated and deleted voicemail ids from repository events until
     * updateUIFromMoreSyncCache merges them and resets the cache. Events that arrive while the
     * host is in the background stay here until refreshFromSyncCache or a later foreground event
     * applies them.
     */
    private PbxCallHistorySyncCache syncCache = new PbxCallHistorySyncCache();

    /**
     * Weak handle on the open context menu or language menu. Every new menu replaces it, and
     * dismissContextMenu dismisses the dialog and clears the handle.
     */
    private WeakReference<BaseContextMenuDialog> contextMenuRef;

    /**
     * Filter ids selected at the last loadData, written by saveFilterSnapshot.
     * isNeedReloadForFilter compares against it, and jumpToVoiceMailItem checks whether it is
     * empty.
     */
    @NonNull private Set<Integer> filterSnapshot = new HashSet<>();

    /**
     * Shared-relationship line ids checked at the last snapshot, compared entry by entry in
     * isNeedReloadForFilter.
     */
    private Set<String> buddySearchSet = new HashSet<>();

    /**
     * Voicemails that jumpToVoiceMailItem put into the list before a sync delivered them, keyed by
     * id. An entry leaves the map when removeAutoJumpDuplicates finds the synced copy, or when
     * loadDataByPage drops a duplicate with that id.
     */
    @NonNull private final HashMap<String, PhoneTabItem> autoJumpItems = new HashMap<>();

    /**
     * Set in action 31 to the row's peer number. The contacts-cache listener looks up the contact
     * with it, and onRequestPermissionResult opens the device contact with it.
     */
    @Nullable private String pendingContactJid;

    /**
     * True from action 31 until the contacts-cache listener has sent the VIP item, or until the
     * contacts permission is denied. reloadContactsIfNeeded and the cache listener act only while
     * it is true.
     */
    private boolean addingVipContact;

    /**
     * Request id returned by requestVoiceMailById. onRequestVoiceMailByIdDone acts only on a reply
     * with the same id and then sets this field to "".
     */
    private String requestVoiceMailId;

    /**
     * Id of the last row of the most recently loaded page, the anchor for the next local page.
     * Null or empty makes findPagingLoadId fall back to the last non-temporary row.
     */
    private String pagingLoadId = null;

    /**
     * One-shot flag. When set, the next matching by-id reply is consumed without jumping or
     * showing the cover.
     */
    private boolean cancelCoverForDeepLink;
    /**
     * True from scrollToAndExpandItem until its posted runnable finishes. It stops onScrolled from
     * paging while the list moves to a deep-link target.
     */
    private boolean autoJumpPending;

    /**
     * Created in initView over the same RecyclerView and adapter, and given every select-mode
     * change from setSelectMode.
     */
    private PhoneTabSelectHelper phoneTabHelper;

    /**
     * Batches name and avatar lookups for the visible rows, by jid when the row has a peer jid and
     * by phone number when it does not.
     */
    private final PhoneTabDisplayInfoLoader displayNameLoader = new PhoneTabDisplayInfoLoader();

    /**
     * Tracks the scroll state; display names and decryption are only checked while idle.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // The state must be stored first, because both check methods below post only while
            // scrollState is 0, which is idle.
            PhonePBXVoiceMailListView.this.scrollState = newState;
            // Runs on every state change, but a message is only queued when the new state is idle,
            // so a check follows the end of each fling or drag.
            checkAdapterVisibleDatasetDisplayName(DELAY_SHORT_MS);
            addCheckDecryptMessage(DELAY_SHORT_MS);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Paging trigger: once the list has left the top and the last visible adapter position
            // is the adapter's last one, the next page is requested. For example, with
            // getItemCount 51 and last visible position 50, 50 + 1 equals 51 and loadMoreData
            // runs.
            int firstVisiblePosition = getFirstVisiblePosition();
            int lastVisiblePosition = getLastVisiblePosition();
            int visibleItemCount = lastVisiblePosition - firstVisiblePosition + 1;
            // A list that fits on one screen keeps position 0 visible, so layout passes on a short
            // list never page from here. The footer button and checkLoadMore cover that case.
            if (firstVisiblePosition > 0) {
                int itemCount = adapter.getItemCount();
                if (lastVisiblePosition + 1 == itemCount && canLoadMore()) {
                    // Skipped while a deep-link scroll is in flight, so moving to the target does
                    // not append pages under it.
                    if (!autoJumpPending) {
                        loadMoreData();
                    }
                }
            }

            // While the first row is on screen, checks are asked for on each scroll callback as
            // well. The posting methods still drop the request unless the state is idle and
            // nothing is queued.
            if (firstVisiblePosition == 0 && visibleItemCount > 0) {
                checkAdapterVisibleDatasetDisplayName(DELAY_SHORT_MS);
                addCheckDecryptMessage(DELAY_SHORT_MS);
            }
        }
    };

    /**
     * Receives call-history repository events. Most handlers first compare isInTrash with the
     * event's kind, so only the list now shown reacts.
     */
    ISIPCallRepositoryEventSinkListenerUI.SimpleListener repositoryListener = new ISIPCallRepositoryEventSinkListenerUI.SimpleListener() {

        @Override
        public void onFullSyncTrashVoiceMailFinished(boolean isSuccess) {
            // A full trash sync rebuilds the list from the local store with refreshData(false),
            // which starts no new sync, then stops the spinner and clears hasMoreData so the
            // footer is recomputed.
            if (CmmPBXVoicemailManager.getInstance().isInTrash()) {
                dismissContextMenu();
                if (getParentFragment() != null && getParentFragment().isInEditMode()) {
                    refreshData(false);
                    setRefreshState(false);
                    hasMoreData = false;
                    updateLoadMoreViewState();
                }
            }
        }

        @Override
        public void onFullSyncVoiceMailFinished(boolean isSuccess) {
            // Mirror of the trash handler for the main list. The footer is left alone while the
            // host is in the background.
            if (!CmmPBXVoicemailManager.getInstance().isInTrash()) {
                dismissContextMenu();
                if (getParentFragment() != null && getParentFragment().isInEditMode()) {
                    refreshData(false);
                    setRefreshState(false);
                    hasMoreData = false;
                    if (!parentFragment.isInBackground()) {
                        updateLoadMoreViewState();
                    }
                }
            }
        }

        @Override
        public void onTranscriptTaskUpdated(int result, String callId, PhoneProtos.CmmSIPCallTranscriptTaskProto info, int dataType) {
            // Toasts are shown only for a successful result on a call that VoicemailTaskReminder
            // still lists as pending. dataType 2 shows the update message and dataType 0 the add
            // message, and other data types show no toast.
            super.onTranscriptTaskUpdated(result, callId, info, dataType);
            if (info == null) {
                return;
            }
            int taskStatus = info.getTaskStatus();
            if (result == 0 && VoicemailTaskReminder.INSTANCE.isPending(callId)) {
                if (dataType == 2) {
                    String toastText = getContext()
                            .getString(R.string.zm_pbx_voicemail_task_toast_success_update_548782);
                    ZmCustomToast.INSTANCE.show(toastText, 1);
                } else if (dataType == 0) {
                    // The clickable variant needs the view on screen and a host that is absent or
                    // in the foreground. Otherwise the plain add message is shown.
                    if (isShown()) {
                        final PbxHistoryCallback callback = parentFragment;
                        if (callback == null || !callback.isInBackground()) {
                            // The HTML string is parsed. If it carries exactly one
                            // ForegroundColorSpan, that range is made clickable and recolored with
                            // zm_v2_txt_action. With any other span count the text is shown
                            // without a link.
                            CharSequence originText = Html.fromHtml(getContext().getString(
                                    R.string.zm_pbx_voicemail_task_toast_success_add_with_view_548782));
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(originText);
                            if (originText instanceof Spannable) {
                                Spanned sp = (Spannable) originText;
                                ForegroundColorSpan[] colorSpans = sp.getSpans(0, originText.length(),
                                        ForegroundColorSpan.class);
                                if (colorSpans.length == 1) {
                                    ForegroundColorSpan foregroundColorSpan = colorSpans[0];
                                    int start = sp.getSpanStart(foregroundColorSpan);
                                    int end = sp.getSpanEnd(foregroundColorSpan);
                                    ClickableSpan clickableSpan = new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            // Clicking the link scrolls to the voicemail, opens
                                            // its chat and, when it has media, opens the cover
                                            // menu. A missing or trashed row returns before the
                                            // toast is dismissed, and a voicemail not in the list
                                            // only dismisses it.
                                            final int index = adapter.indexOfId(callId);
                                            if (index != -1) {
                                                scrollToPosition(index);
                                                final PhoneTabItem phoneTabItem = adapter.findItemById(callId);
                                                if (phoneTabItem == null || phoneTabItem.isInTrash()) {
                                                    return;
                                                }
                                                parentFragment.openChat(phoneTabItem.getId());
                                                if (phoneTabItem.getMediaFiles() != null
                                                        && !phoneTabItem.getMediaFiles().isEmpty()) {
                                                    final CallHistoryActionRequest request = new CallHistoryActionRequest(
                                                            phoneTabItem);
                                                    // getItemView returns null for a row that is not
                                                    // laid out yet, and that value is handed to
                                                    // showCoverMenu as it is.
                                                    parentFragment.showCoverMenu(request, getItemView(index),
                                                            phoneTabItem.isUnread(), null);
                                                }
                                            }
                                            ZmCustomToast.INSTANCE.dismiss();
                                        }
                                    };
                                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                                            getContext().getColor(R.color.zm_v2_txt_action));
                                    spannableStringBuilder.setSpan(clickableSpan, start, end,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableStringBuilder.setSpan(colorSpan, start, end,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }
                            // The duration argument is 1 by default and 15000 while an
                            // accessibility service is on, which keeps the toast with the link on
                            // screen far longer.
                            int length = 1;
                            if (AccessibilityUtils.isAccessibilityServiceEnabled(getContext())) {
                                length = 15000;
                            }
                            ZmCustomToast.INSTANCE.show(spannableStringBuilder, length);
                        } else {
                            String toastText = getContext()
                                    .getString(R.string.zm_pbx_voicemail_task_toast_success_add_548782);
                            ZmCustomToast.INSTANCE.show(toastText, 1);
                        }
                    } else {
                        String toastText = getContext()
                                .getString(R.string.zm_pbx_voicemail_task_toast_success_add_548782);
                        ZmCustomToast.INSTANCE.show(toastText, 1);
                    }
                }
            }

            // A callId stays in the reminder's pending set only while the task status is 0, 2 or
            // 7. Any other status removes it, so later updates for that call show no toast.
            if (taskStatus != 0 && taskStatus != 2 && taskStatus != 7) {
                VoicemailTaskReminder.INSTANCE.removePending(callId);
            }
        }

        @Override
        public void onMoreTrashVoiceMailSyncFinished(List<String> newList, List<String> pastList, List<String> updateList, boolean isMoreSyncFinished) {
            // Acts only when the trash is shown, the sync reports it is complete and the host is
            // in edit mode. Otherwise nothing changes, not even the spinner.
            if (CmmPBXVoicemailManager.getInstance().isInTrash() && isMoreSyncFinished && getParentFragment() != null && getParentFragment().isInEditMode()) {
                List<PhoneTabItem> newItemList;
                if (newList != null && !newList.isEmpty()) {
                    // Each id list is mapped through filterVoiceMailHistoryListByID, so only ids
                    // that pass the current filters become rows. An empty or null list maps to
                    // null.
                    newItemList = CallHistoryManager.getInstance().filterVoiceMailHistoryListByID(newList);
                } else {
                    newItemList = null;
                }
                List<PhoneTabItem> pastItemList;
                if (pastList != null && !pastList.isEmpty()) {
                    pastItemList = CallHistoryManager.getInstance().filterVoiceMailHistoryListByID(pastList);
                } else {
                    pastItemList = null;
                }
                List<PhoneTabItem> updateItemList = null;
                if (updateList != null && !updateList.isEmpty()) {
                    updateItemList = CallHistoryManager.getInstance().filterVoiceMailHistoryListByID(updateList);
                }

                // When no list maps to any rows, the existing rows are only redrawn. Otherwise the
                // items are merged with sorting turned on.
                if (newItemList == null && pastItemList == null && updateItemList == null) {
                    if (adapter.getDataCount() > 0) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    onMoreSyncFinished(newItemList, pastItemList, updateItemList, true);
                }

                setRefreshState(false);
                hasMoreData = false;
                updateLoadMoreViewState();
            }
        }

        @Override
        public void onTrashVoiceMailRemoved(List<String> list, boolean isSuccess) {
            if (CmmPBXVoicemailManager.getInstance().isInTrash() && isSuccess) {
                // After a successful removal the rows go away, and checkLoadMore loads another
                // page if that left the list empty.
                adapter.removeItemsByIds(list);
                checkLoadMore();
            }
        }

        @Override
        public void onRequestVoiceMailByIdDone(int ret, String voiceMailId, String requestId) {
            // Replies for other requests are ignored. The stored id is cleared before any branch,
            // so each request is handled once.
            if (StringUtils.isSameString(requestId, requestVoiceMailId)) {
                requestVoiceMailId = "";
                // A cancel set by setCancelDisplayCoverViewForDeepLink swallows this reply and is
                // then reset.
                if (cancelCoverForDeepLink) {
                    cancelCoverForDeepLink = false;
                    return;
                }

                if (!StringUtils.isEmptyOrNull(voiceMailId)) {
                    Context context = getContext();
                    // A non-zero ret with a non-empty id shows the not-found toast for 3 and
                    // stops.
                    if (ret != 0 && context != null) {
                        CmmSIPCallManager.getInstance().showToast(
                                context.getString(R.string.zm_sip_voicemail_deep_link_jump_to_not_find_text_791737), 3);
                        return;
                    }
                    // needRequest is false here, so a voicemail that still cannot be found after
                    // the server reply does not start another request.
                    jumpToVoiceMailItem(voiceMailId, false);
                }
            }
        }

        @Override
        public void onVoiceMailStateRefreshed() {
            super.onVoiceMailStateRefreshed();
            handleVoiceMailStateRefreshed();
        }

        @Override
        public void onTrashVoiceMailCleared(boolean isSuccess) {
            if (CmmPBXVoicemailManager.getInstance().isInTrash() && isSuccess) {
                adapter.clearAll();
                updateLoadMoreViewState();
            }
        }

        @Override
        public void onVoiceMailUpdated(PhoneProtos.CmmSIPCallVoicemailUpdateInfoProto content) {
            // Applies to the main list only, and only for a successful update with a host
            // attached.
            if (content != null && content.getResult() == 0 && !CmmPBXVoicemailManager.getInstance().isInTrash()
                    && getParentFragment() != null) {
                final List<String> cloudVoicemailIds = content.getUpdateDataList();
                List<Integer> selectedFilter = CmmPBXVoicemailManager.getInstance().getSelectedFilters();
                // Filter 2 is checked before filter 4, so with both selected only the read-status
                // path runs. With neither, the ids are queued as updates that replace the existing
                // rows.
                if (selectedFilter.contains(2)) {
                    onReadStatusChanged(cloudVoicemailIds, content.getIsUnread());
                } else if (selectedFilter.contains(4)) {
                    onFollowUpChanged(cloudVoicemailIds, content.getIsFollowUp());
                } else {
                    syncCache.addSyncedCalls(null, null, cloudVoicemailIds);
                }
                // A background host leaves the ids in syncCache for refreshFromSyncCache to apply
                // later.
                if (!getParentFragment().isInBackground()) {
                    updateUIFromMoreSyncCache();
                }
            }
        }

        @Override
        public void onVoiceMailDeleted(List<String> list, boolean isSuccess, int result) {
            if (!CmmPBXVoicemailManager.getInstance().isInTrash()) {
                // Result 201 shows the unable-to-delete toast and changes nothing else.
                if (result == 201) {
                    CmmSIPCallManager.getInstance().showErrorToast(
                            getContext().getString(R.string.zm_sip_unable_to_delete_voice_mail_181739));
                    return;
                }
                if (isSuccess) {
                    if (!CollectionUtils.isCollectionEmpty((Collection) list)) {
                        // Deleted ids are cached so the rows leave in the same merge pass as other
                        // pending changes. After that the encrypt panel is refreshed.
                        syncCache.recordDeleted(list);
                    }
                    if (getParentFragment() != null && !getParentFragment().isInBackground()) {
                        updateUIFromMoreSyncCache();
                    }
                    refreshParentStatus();
                }
            }
        }

        @Override
        public void onTrashOperationDone(int op, int status, int extraData, int result) {
            // Handles only trash operations reported with status 2. The op values match those sent
            // by recoverFromTrash (1) and deleteFromTrash (2), and choose the recover or remove
            // message.
            if (CmmPBXVoicemailManager.getInstance().isInTrash() && status == 2) {
                String errorMsg = "";
                if (result == 0) {
                    // On success the rows were already changed locally, so only the host state is
                    // refreshed.
                    onDataSetChanged();
                } else if (result == 201) {
                    if (op == 2) {
                        errorMsg = getResources().getString(R.string.zm_pbx_trash_tips_remove_options_error_232709);
                    } else if (op == 1) {
                        errorMsg = getResources().getString(R.string.zm_pbx_trash_tips_recover_options_error_232709);
                    }

                    // Result 201 reloads the trash from the local store when the host is in edit
                    // mode, putting back rows that were removed locally.
                    if (getParentFragment() != null && getParentFragment().isInEditMode()) {
                        refreshData(false);
                        setRefreshState(false);
                        hasMoreData = false;
                        updateLoadMoreViewState();
                    }
                } else {
                    if (op == 2) {
                        errorMsg = getResources().getString(R.string.zm_pbx_trash_tips_remove_network_error_232709);
                    } else if (op == 1) {
                        errorMsg = getResources().getString(R.string.zm_pbx_trash_tips_recover_network_error_232709);
                    }
                    // Any other non-zero result starts a new trash sync, and its return becomes
                    // hasMoreData.
                    hasMoreData = CallHistoryManager.getInstance().syncTrashVoiceMails(false, false, 0);
                }

                if (!StringUtils.isEmptyOrNull(errorMsg)) {
                    CmmSIPCallManager.getInstance().showErrorToast(errorMsg);
                }
            }
        }

        @Override
        public void OnMediaFileDownloadFinished(String voicemailId, PhoneProtos.CmmSIPMediaFileItemProto fileItemProto, int ret, int progress) {
            super.OnMediaFileDownloadFinished(voicemailId, fileItemProto, ret, progress);
            // A finished download copies the proto into the matching media bean. Results 201 and
            // 219 show their own messages, and other failures show nothing.
            if (ret == 0) {
                setVoiceMailMediaFileDownloadComplete(fileItemProto);
                return;
            }
            if (ret == 201) {
                if (getContext() != null) {
                    ToastUtils.show(getContext().getString(R.string.zm_pbx_voicemail_download_no_permission_msg_330349), 1);
                }
            } else if (ret == 219) {
                showPIIFailedAlert();
            }
        }

        @Override
        public void onMediaFileUpdated(String voicemailId, int ret, int reqId, PhoneProtos.CmmSIPMediaFileItemProto fileItemProto) {
            super.onMediaFileUpdated(voicemailId, ret, reqId, fileItemProto);
            // Only a successful update (ret 0) touches the rows, by the same path as a finished
            // download.
            if (ret == 0) {
                setVoiceMailMediaFileDownloadComplete(fileItemProto);
            }
        }

        @Override
        public void onVoiceMailItemUpdated(int result, String voicemailId, String data, boolean success, int ret) {
            // The row text changes only when result and ret are both 0 and the id and data are
            // non-empty.
            if (result == 0 && !StringUtils.isEmptyOrNull(voicemailId) && !StringUtils.isEmptyOrNull(data) && ret == 0) {
                adapter.setItemText(voicemailId, data);
            }
        }

        @Override
        public void onTranscriptRequestDone(String voicemailId, String requestId, int ret, String extra) {
            super.onTranscriptRequestDone(voicemailId, requestId, ret, extra);
            // Only ret 219 gets an alert; other results are left to the superclass.
            if (ret == 219) {
                showPIIFailedAlert();
            }
        }

        @Override
        public void onMoreVoiceMailSyncFinished(List<String> newList, List<String> pastList, List<String> updateList, boolean isMoreSyncFinished) {
            // Main list only. The complete case caches the ids and merges them when the host is in
            // the foreground. An incomplete sync only redraws the rows.
            if (!CmmPBXVoicemailManager.getInstance().isInTrash()) {
                if (getParentFragment() != null && getParentFragment().isInEditMode()) {
                    if (isMoreSyncFinished) {
                        syncCache.addSyncedCalls(newList, pastList, updateList);
                        if (getParentFragment() != null && !getParentFragment().isInBackground()) {
                            updateUIFromMoreSyncCache();
                        }
                    } else if (!getParentFragment().isInBackground()) {
                        if (adapter.getDataCount() > 0) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                // Runs for every main-list sync event, even outside edit mode, so the spinner
                // stops and hasMoreData is cleared. The footer is updated only for a foreground
                // host.
                setRefreshState(false);
                hasMoreData = false;
                PbxHistoryCallback callback = parentFragment;
                if (callback != null && !callback.isInBackground()) {
                    updateLoadMoreViewState();
                }
            }
        }

        private void showPIIFailedAlert() {
            // The alert is shown only when the host is a resumed Fragment and the view still has a
            // Context.
            PbxHistoryCallback callback = parentFragment;
            if (callback instanceof Fragment && ((Fragment) callback).isResumed()
                    && getContext() != null) {
                CmmSIPCallManager.getInstance().showAlert((CharSequence)
                        getContext().getString(R.string.zm_sip_voicemail_PII_failed_566183));
            }
        }
    };

    /**
     * Receives CmmPBXVoicemailManager service callbacks for voicemails requested by call id.
     */
    CmmVoicemailServiceSinkUI.Listener serviceListener = new CmmVoicemailServiceSinkUI.SimpleListener() {
        @Override
        public void onRequestDoneForVoicemailByCallID(int result, String callId, String requestId) {
            if (StringUtils.isEmptyOrNull(callId)) {
                return;
            }
            LogHelper.i(TAG, "[OnRequestDoneForVoicemailByCallID] callId\uff1a%s", callId);

            // The call id is resolved to a voicemail. A voicemail that is not found, has no id or
            // is already listed is left alone.
            PhoneTabItem item = CmmPBXVoicemailManager.getInstance().getVoiceMailByCallId(callId);
            if (item == null) {
                LogHelper.i(TAG, "[OnRequestDoneForVoicemailByCallID] Cannot find voicemail callId: %s", callId);
                return;
            }
            String voicemailId = item.getId();
            if (StringUtils.isEmptyOrNull(voicemailId)) {
                return;
            }

            if (adapter.indexOfId(voicemailId) != -1) {
                LogHelper.i(TAG, "[OnRequestDoneForVoicemailByCallID] This voicemail has been shown in list, voicemailId\uff1a%s", voicemailId);
                return;
            }

            LogHelper.i(TAG, "[OnRequestDoneForVoicemailByCallID] OnMoreVoiceMailSyncFinished by OnRequestDoneForVoicemailByCallID, voicemailId\uff1a%s", voicemailId);
            // A voicemail not yet listed goes through the repository handler as a one-id complete
            // sync. It therefore takes the same checks, caching and merge as a real sync.
            repositoryListener.onMoreVoiceMailSyncFinished(Collections.singletonList(voicemailId), null, null, true);
        }
    };

    private SIPCallEventListenerUI.SimpleListener serverListener = new SIPCallEventListenerUI.SimpleListener() {
        @Override
        public void onPBXServiceDeactivated() {
            // With PBX deactivated, pull-to-refresh is turned off and any open menu is closed.
            super.onPBXServiceDeactivated();
            setPullDownRefreshEnabled(false);
            closeContextMenu();
        }

        @Override
        public void onPBXServiceActivated() {
            super.onPBXServiceActivated();
            // After activation the list is rebuilt with a server sync, unless the host is in
            // select mode. Pull-to-refresh is turned back on in both cases.
            if (getParentFragment() != null && !getParentFragment().isInSelectMode()) {
                refreshData(true);
            }

            setPullDownRefreshEnabled(true);
        }
    };

    /**
     * Buddy changes clear cached names and avatars, so the next idle check looks them up again.
     */
    private ZMBuddySyncInstance.ZMBuddyListListener buddyListListener = new ZMBuddySyncInstance.ZMBuddyListListener() {
        @Override
        public void onBuddyInfoUpdate(List<String> list, List<String> buddyList) {
            clearDisplaySearchNameOnBuddyInfoUpdate(buddyList);
        }

        @Override
        public void onBuddyListUpdate() {
            clearDisplaySearchNameOnBuddyListUpdated();
        }
    };

    private ZMPhoneSearchHelper.SearchListener searchListener = new ZMPhoneSearchHelper.SearchListener() {
        @Override
        public void onSearchResultUpdated(Set<String> contactsUpdateList) {
            // The set holds phone numbers; rows whose number appears in it drop their searched
            // name or avatar.
            clearDisplaySearchName(contactsUpdateList);
        }
    };

    private IDataServiceListenerUI.DataServiceListener dataServiceListener = new IDataServiceListenerUI.DataServiceListenerAdapter() {
        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> optionBits) {
            // Both feature-option callbacks go to onFeatureOptionsChanged; the request-done one
            // does so only on success.
            onFeatureOptionsChanged(optionBits);
        }

        @Override
        public void OnRequestDoneForUpdatePBXFeatureOptions(boolean bSuccess, List<PhoneProtos.CmmPBXFeatureOptionBit> optionBits) {
            super.OnRequestDoneForUpdatePBXFeatureOptions(bSuccess, optionBits);
            if (bSuccess) {
                onFeatureOptionsChanged(optionBits);
            }
        }

        @Override
        public void onTrashRetentionDaysChanged(int retentionDays) {
            updateTrashReminder(retentionDays);
        }

        @Override
        public void onDataReloadRequired() {
            // Flags every loaded row as needing fresh data. Rows on screen are refreshed by the
            // immediate check, and the others when an idle check next finds them visible.
            markAllItemsNeedUpdate();
        }
    };

    private ContactsListener contactsCacheListener = new ContactsListener() {

        @Override
        public void onContactsCacheUpdated() {
            // Completes action 31 after the device contact is saved. The contact looked up by the
            // pending number becomes an item of the assistant VIP group.
            if (addingVipContact) {
                LogHelper.i(TAG, "onContactsCacheUpdated");
                ZoomMessenger zoomMessenger = MessengerModule.getMessengerInst().getZoomMessenger();
                if (zoomMessenger != null) {
                    ZoomBuddyGroup assistantVipGroup = CmmSIPCallManager.getInstance().getAssistantVipGroup(zoomMessenger);
                    if (assistantVipGroup != null) {
                        ZmContact contact = BuddyManager.getInstance().getContact(pendingContactJid);
                        if (contact != null) {
                            IMProtos.VipGroupItem.Builder vipGroupItemBuilder = IMProtos.VipGroupItem.newBuilder()
                                    .setFirstName(contact.displayName)
                                    .putAllLabelPhones(CmmSIPCallManager.getInstance().getLabelledPhoneNumbers(contact))
                                    .setType(34);
                            // The request carries one item built from the contact's display name
                            // and labelled phone numbers, sent to the group's XMPP id.
                            zoomMessenger.requestVipGroupAddItems((IMProtos.VipGroup) IMProtos.VipGroup.newBuilder()
                                    .setGroupId(assistantVipGroup.getXmppGroupID())
                                    .addItems((IMProtos.VipGroupItem) vipGroupItemBuilder.build())
                                    .build());
                        }
                        // The flag is cleared and the listener removed only when the assistant VIP
                        // group exists, even if the contact was not found. Without a messenger or
                        // group the add stays pending for the next cache update.
                        addingVipContact = false;
                        BuddyManager.getInstance().removeListener(this);
                    }
                }
            }
        }
    };

    private ISIPAICompanionEventSinkUI.EventListener aiCompanionListener = new ISIPAICompanionEventSinkUI.EventListener() {
        @Override
        public void onAICompanionSettingsUpdated(int result, List<String> ids, String extra) {
            super.onAICompanionSettingsUpdated(result, ids, extra);
            // Any settings change rebuilds the list from the local store without a sync.
            refreshData(false);
        }

        @Override
        public void onAICompanionItemUpdated(int result, String voicemailId, List<String> topicIds, String extra) {
            super.onAICompanionItemUpdated(result, voicemailId, topicIds, extra);
            PbxHistoryCallback callback = getParentFragment();

            if (StringUtils.isEmptyOrNull(voicemailId) && callback == null) {
                return;
            }

            // Example: followed intents [a, b] and topics [c, b] match on b, so the voicemail is
            // queued as updated. With topics [c] it is queued as deleted and leaves the list at
            // the next merge.
            List<String> follows = CmmSIPAICompanionManager.getInstance().getSelectedIntentIds();
            // An item still matches when no topic is followed or one of its topics is followed.
            boolean isMatched = true;
            if (!follows.isEmpty()) {
                isMatched = false;
                for (String id : follows) {
                    if (topicIds.contains(id)) {
                        isMatched = true;
                        break;
                    }
                }
            }

            if (isMatched) {
                syncCache.addSyncedCalls(null, null, new ArrayList<>(Collections.singletonList(voicemailId)));
            } else {
                syncCache.recordDeleted(new ArrayList<>(Collections.singletonList(voicemailId)));
            }

            // The merge runs right away only for a foreground host; otherwise the ids wait in
            // syncCache.
            if (callback != null && !callback.isInBackground()) {
                updateUIFromMoreSyncCache();
            }
        }
    };

    private SimpleZoomMessengerUIListener messengerListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void Indicate_BuddyPresenceChanged(String jid) {
            super.Indicate_BuddyPresenceChanged(jid);
            onBuddyPresenceChanged(jid);
        }

        @Override
        public void Indicate_OnlineBuddies(List<String> list) {
            super.Indicate_OnlineBuddies(list);
            onOnlineBuddiesChanged(list);
        }
    };

    private final VoicemailCryptoManager.CryptoListener decryptListener = new VoicemailCryptoManager.CryptoListener() {
        @Override
        public void onDecryptStateChanged() {
            // A change in decrypt state redraws every row and refreshes the host's encrypt panel.
            adapter.notifyDataSetChanged();
            refreshParentStatus();
        }

        @Override
        public void onCryptoReset() {
            // After a crypto reset a decrypt check is queued with no delay, if the conditions in
            // addCheckDecryptMessage allow it.
            addCheckDecryptMessage(0L);
        }
    };

    /**
     * All delayed work runs on the main looper. For MSG_JUMP_TO_ITEM, obj carries the voicemail id
     * and arg1 is 1 when a server request is allowed.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CHECK_DISPLAY_NAME:
                    doCheckAdapterVisibleDatasetDisplayName();
                    return;
                case MSG_PULL_DOWN_REFRESH:
                    doPullDownToRefresh();
                    return;
                case MSG_CHECK_DECRYPT:
                    doCheckVoicemailCanDecrypt();
                    return;
                case MSG_JUMP_TO_ITEM: {
                    Object obj = msg.obj;
                    if (obj instanceof String) {
                        jumpToVoiceMailItem((String) obj, msg.arg1 != 0);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * The one-argument constructor passes a null attribute set.
     */
    public PhonePBXVoiceMailListView(Context context) {
        this(context, null);
    }

    public PhonePBXVoiceMailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The final fields must exist before initView, which attaches them to the view and to each
        // other.
        recyclerView = new RecyclerView(new ContextThemeWrapper(getContext(), R.style.ZmPhoneTabRecyclerViewStyle), null);
        adapter = new PhoneTabAdapter(getContext(), this);
        layoutManager = new LinearLayoutManager(getContext());
        initView();
    }

    /**
     * Static entry points that let outside callers reach the private refresh, trash-header and
     * load-more handlers. The Unit returns fit Kotlin function types.
     */
    public static void performRefresh(PhonePBXVoiceMailListView view) {
        view.requestRefreshData();
    }

    public static Unit performTrashHeaderClick(PhonePBXVoiceMailListView view) {
        return view.onTrashHeaderClick();
    }

    public static Unit performLoadMoreClick(PhonePBXVoiceMailListView view) {
        return view.onLoadMoreClick();
    }

    @Override
    public void onViewCacheReady() {
        // Pull-to-refresh goes to requestRefreshData, which may start a server sync.
        setOnRefreshListener(() -> performRefresh(this));
        // The trash header is set up front from the configured retention days, which fill both the
        // plural count and the string argument.
        int retentionDays = (int) PBXConfigHelper.getTrashRetentionDays();
        BasePhoneTabHistoryAdapter baseAdapter = adapter;
        baseAdapter.setHeader((CharSequence) getResources()
                .getQuantityString(R.plurals.zm_pbx_trash_reminder_232709, retentionDays, retentionDays));
        adapter.setTrashRetentionDays(retentionDays);
        // Each of these ten listeners is removed again in release.
        CallHistoryManager.getInstance().addListener(repositoryListener);
        CmmSIPCallManager.getInstance().addListener(serverListener);
        ZMPhoneSearchHelper.getInstance().addListener(searchListener);
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener);
        MessengerModule.getMessengerInst().getMessengerUIListenerMgr().addListener(messengerListener);
        VoicemailCryptoManager.INSTANCE.addListener(decryptListener);
        BuddyManager.getInstance().addListener(contactsCacheListener);
        MessengerModule.getMessengerInst().getBuddySyncInstance().addListener(buddyListListener);
        CmmSIPAICompanionManager.getInstance().addEventListener(aiCompanionListener);
        CmmPBXVoicemailManager.getInstance().addListener(serviceListener);
    }

    public void initView() {
        // -1 by -1 is match_parent in both directions.
        addView(recyclerView, -1, -1);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setOnDataItemClickListener(this);
        // The byte argument tells AdapterItemListener which callback it stands for, the trash
        // header or the load-more footer.
        adapter.setTrashHeaderCallback(new AdapterItemListener(this, (byte) 0));
        adapter.setLoadMoreCallback(new AdapterItemListener(this, (byte) 1));
        recyclerView.addOnScrollListener(scrollListener);
        if (ZmDeviceUtils.isTabletNew()) {
            recyclerView.getRecycledViewPool().setMaxRecycledViews(adapter.getPromptViewType(), RECYCLER_POOL_SIZE_TABLET);
        } else {
            recyclerView.getRecycledViewPool().setMaxRecycledViews(adapter.getPromptViewType(), RECYCLER_POOL_SIZE_PHONE);
            // On phones, 104 dp of bottom padding with clipToPadding off lets the last rows scroll
            // up past whatever covers the bottom of the screen.
            recyclerView.setPadding(0, 0, 0, UiUtils.dpToPx(104.0F));
            recyclerView.setClipToPadding(false);
        }

        // With no item animator, the many notifyItemChanged and notifyDataSetChanged calls redraw
        // rows in place.
        recyclerView.setItemAnimator(null);
        phoneTabHelper = new PhoneTabSelectHelper(recyclerView, adapter);
        // The listeners are not added here. ViewCacheManager calls onViewCacheReady on this
        // pending callback, and that method adds them.
        ViewCacheManager.Companion.getInstance().addPendingCallback(this);
    }

    private void addCheckDecryptMessage(long delayMillis) {
        // Queues a decrypt check only when the check is not turned off, the list is idle and has
        // rows, and none is already queued. The encrypted-voicemail module, provisioning and the
        // crypto manager must all be active too.
        if (!PBXConfigHelper.isDecryptCheckDisabled() && scrollState == 0
                && adapter.getDataCount() > 0 && !uiHandler.hasMessages(MSG_CHECK_DECRYPT)) {
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null
                    && mainService.isEncryptVoicemailModuleActive()
                    && mainService.isProvisioned()
                    && VoicemailCryptoManager.INSTANCE.isEnabled()) {
                uiHandler.sendEmptyMessageDelayed(MSG_CHECK_DECRYPT, delayMillis);
            }
        }
    }

    private void loadMoreData() {
        // Trash and main lists page the same way: the next local page first, then a server sync
        // only if the server has more and no sync of that kind is running.
        if (CmmPBXVoicemailManager.getInstance().isInTrash()) {
            if (hasMoreLocalTrashVoiceMails()) {
                loadTrashVoiceMailByPage();
                return;
            }

            if (CallHistoryManager.getInstance().hasMoreTrashVoiceMailsOnServer()
                    && !CallHistoryManager.getInstance().isSyncingTrashVoiceMails()) {
                hasMoreData = CallHistoryManager.getInstance().syncTrashVoiceMails(true, false, 0);
                updateLoadMoreViewState();
            }

            return;
        }

        if (hasMoreLocalVoiceMails()) {
            loadDataByPage();
            return;
        }

        if (CallHistoryManager.getInstance().hasMoreVoiceMailsOnServer()
                && !CallHistoryManager.getInstance().isVoicemailSyncing()) {
            // A sync started here passes true as its first argument, where refresh paths pass
            // false. Its return becomes hasMoreData, which shows the footer.
            hasMoreData = CallHistoryManager.getInstance().syncVoiceMails(true, false, 0, 14);
            updateLoadMoreViewState();
        }
    }

    public void closeContextMenu() {
        dismissContextMenu();
    }

    private void requestRefreshData() {
        // While a sync is still pending, the pull gesture just stops the spinner and starts
        // nothing.
        if (hasMoreData) {
            setRefreshState(false);
            return;
        }

        if (CmmSIPCallManager.getInstance().isPBXInactive()) {
            setRefreshState(false);
            return;
        }

        if (CmmPBXVoicemailManager.getInstance().isInTrash()) {
            // When a sync starts, the spinner stays on until a sync-finished handler calls
            // setRefreshState(false). When no sync starts, it is stopped below.
            if (CallHistoryManager.getInstance().syncTrashVoiceMails(false, false, 0)) {
                return;
            }
        } else {
            if (CallHistoryManager.getInstance().syncVoiceMails(false, false, 0, 14)) {
                return;
            }
        }

        setRefreshState(false);
    }

    public void postPullDownRefresh() {
        // Repeat calls within one second fold into one pull-down refresh.
        if (uiHandler.hasMessages(MSG_PULL_DOWN_REFRESH)) {
            return;
        }
        uiHandler.sendEmptyMessageDelayed(MSG_PULL_DOWN_REFRESH, 1000L);
    }

    private void saveFilterSnapshot() {
        // The filter set is copied. The line-id snapshot is replaced only when the store returns a
        // list, so a null keeps the previous snapshot.
        filterSnapshot = new HashSet<>(CmmPBXVoicemailManager.getInstance().getSelectedFilters());
        List<String> filterLineIds = CallHistoryManager.getInstance().getCheckedVoicemailSharedRelationships();
        if (filterLineIds != null) {
            buddySearchSet.clear();
            buddySearchSet.addAll(filterLineIds);
        }
    }

    public void resetExpandState() {
        // Closes any menu and redraws the rows so their expanded state is drawn again.
        dismissContextMenu();
        adapter.notifyDataSetChanged();
    }

    public void deleteSelectedFromTrash() {
        // No data network means an error toast and no change.
        if (!AudioTypeUtils.hasDataNetwork(getContext())) {
            CmmSIPCallManager.getInstance().showErrorToast(getResources().getString(R.string.zm_pbx_trash_tips_remove_network_error_232709));
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        // With nothing selected the id list stays empty, and deleteFromTrash treats an empty list
        // as the whole trash.
        if (getSelectedCount() > 0) {
            list.addAll(adapter.getSelectedIds());
            adapter.clearSelection();
        }

        deleteFromTrash(list);
    }

    public void recoverSelectedFromTrash() {
        if (!AudioTypeUtils.hasDataNetwork(getContext())) {
            CmmSIPCallManager.getInstance().showErrorToast(getResources().getString(R.string.zm_pbx_trash_tips_recover_network_error_232709));
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        // As in delete, an empty selection recovers the whole trash.
        if (getSelectedCount() > 0) {
            list.addAll(adapter.getSelectedIds());
            adapter.clearSelection();
        }

        recoverFromTrash(list);
    }

    public void reloadContactsIfNeeded() {
        // Reloads contacts only while a VIP add from action 31 is pending.
        if (addingVipContact) {
            BuddyManager.getInstance().reload();
        }
    }

    private void refreshParentStatus() {
        PbxHistoryCallback callback = getParentFragment();
        // Only the voicemail fragment has an encrypt panel; other hosts are skipped.
        if (callback instanceof PhonePBXVoiceMailFragment) {
            ((PhonePBXVoiceMailFragment) callback).updateEncryptPanel();
        }
    }

    private void updateUIFromMoreSyncCache() {
        LogHelper.i(TAG, "updateUIFromMoreSyncCache");
        List<PhoneTabItem> newList = null;
        // Each id group is run through the current filters before merging, so cached ids that no
        // longer match are dropped. Example: three cached updated ids of which one now fails the
        // filter yield two replacement rows.
        Set<String> newIds = syncCache.getHistoryIds();
        if (!newIds.isEmpty()) {
            newList = CallHistoryManager.getInstance().filterVoiceMailHistoryListByID(new ArrayList<>(newIds));
        }
        List<PhoneTabItem> pastList = null;
        Set<String> pastIds = syncCache.getRecentIds();
        if (!pastIds.isEmpty()) {
            pastList = CallHistoryManager.getInstance().filterVoiceMailHistoryListByID(new ArrayList<>(pastIds));
        }
        List<PhoneTabItem> updateList = null;
        Set<String> updateIds = syncCache.getPendingIds();
        if (!updateIds.isEmpty()) {
            updateList = CallHistoryManager.getInstance().filterVoiceMailHistoryListByID(new ArrayList<>(updateIds));
        }

        // With nothing to add, replace or delete, a foreground host only redraws the rows.
        if (newList == null && pastList == null && updateList == null
                && syncCache.getDeletedIds().isEmpty()) {
            if (getParentFragment() != null && !getParentFragment().isInBackground() && adapter.getDataCount() > 0) {
                adapter.notifyDataSetChanged();
            }
        } else {
            // The deleted-id set goes to the merge as it is, and the merge removes each id it
            // finds from that set. The cache is reset right after.
            updateUIFromMoreSync(newList, pastList, updateList, syncCache.getDeletedIds());
        }
        syncCache.resetSyncCache();
    }

    private void handleVoiceMailStateRefreshed() {
    }

    private Unit onTrashHeaderClick() {
        PbxHistoryCallback callback = parentFragment;
        // Assumes the host is a PhonePBXVoiceMailFragment and leaves the trash filter there.
        if (callback != null) {
            ((PhonePBXVoiceMailFragment) callback).leaveTrashFilter();
        }
        return Unit.INSTANCE;
    }

    private Unit onLoadMoreClick() {
        // Loads the next page or starts a sync, then recomputes the footer.
        loadMoreData();
        updateLoadMoreViewState();
        return Unit.INSTANCE;
    }

    private void markAllItemsNeedUpdate() {
        for (PhoneTabItem item : adapter.getDataList()) {
            item.setNeedUpdateData(true);
        }

        checkAdapterVisibleDatasetDisplayName(0L);
    }

    private void clearDisplaySearchNameOnBuddyInfoUpdate(List<String> buddyList) {
        boolean refreshData = false;
        LogHelper.i(TAG, "[clearDisplaySearchNameOnBuddyInfoUpdate]");
        for (PhoneTabItem item : adapter.getDataList()) {
            if (item == null) {
                continue;
            }
            LogHelper.i(TAG, "[clearDisplaySearchNameOnBuddyInfoUpdate] hasSearchedDisplayName:%b, hasDisplayAvatar:%b, getPeerPhoneNumber:%s",
                    item.hasSearchedDisplayName(), item.hasDisplayAvatar(), item.getNumber());
            // Only rows whose peer jid is in the updated buddy list drop their name and avatar. A
            // check is queued only if at least one row changed.
            if (buddyList.contains(item.getPeerJid())) {
                item.clearSearchedDisplayName();
                item.clearDisplayAvatar();
                refreshData = true;
            }
        }

        if (refreshData) {
            checkAdapterVisibleDatasetDisplayName(DELAY_SHORT_MS);
        }
    }

    private void onBuddyPresenceChanged(String jid) {
        if (adapter.getDataCount() <= 0 || StringUtils.isEmptyOrNull(jid)) {
            return;
        }

        // The first bound turns the first visible adapter position into a data index by
        // subtracting the header count, clamped at 0. The last bound uses the raw last visible
        // position.
        for (int index = Math.max(getFirstVisiblePosition() - adapter.getHeaderCount(), 0);
             index <= getLastVisiblePosition(); index++) {
            PhoneTabItem phoneTabItem = adapter.getDataItem(index);
            if (phoneTabItem != null && phoneTabItem.getBuddyMetaInfo() != null
                    && StringUtils.isSameString(jid, phoneTabItem.getBuddyMetaInfo().getJid())) {
                // Each matching row is redrawn, and the host's detail pane is shown again for it,
                // in case it shows that buddy.
                adapter.notifyDataItemChanged(index);
                if (getParentFragment() != null) {
                    getParentFragment().showItemDetail(phoneTabItem);
                }
            }
        }
    }

    // Moves the given voicemails back out of the trash.
    private void recoverFromTrash(List<String> pbxCallIds) {
        // The last argument is 1 when the list is empty, meaning the whole trash, and 0 otherwise.
        // Op 1 is what onTrashOperationDone reads as recover.
        CallHistoryManager.getInstance().operateTrash(pbxCallIds, 1, 2,
                CollectionUtils.isCollectionEmpty((Collection) pbxCallIds) ? 1 : 0);
        boolean isAll = CollectionUtils.isCollectionEmpty((Collection) pbxCallIds);
        BasePhoneTabHistoryAdapter baseAdapter = adapter;
        // Rows are removed locally right away. A failure reported in onTrashOperationDone reloads
        // or resyncs.
        if (isAll) {
            baseAdapter.clearAll();
            return;
        }
        baseAdapter.removeItemsByIds(pbxCallIds);
    }

    private void onOnlineBuddiesChanged(List<String> jidList) {
        if (adapter.getDataCount() > 0 && !CollectionUtils.isCollectionEmpty((Collection) jidList)
                && getParentFragment() != null && !getParentFragment().isInBackground()) {
            // The first visible row whose buddy jid is in the list triggers one full redraw, and
            // the scan stops there.
            for (int index = getFirstVisiblePosition(); index <= getLastVisiblePosition(); index++) {
                PhoneTabItem phoneTabItem = adapter.getDataItem(index);
                String jid = null;
                if (phoneTabItem != null && phoneTabItem.getBuddyMetaInfo() != null) {
                    jid = phoneTabItem.getBuddyMetaInfo().getJid();
                }

                if (jid != null && jidList.contains(jid)) {
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    private int getFirstVisiblePosition() {
        return layoutManager.findFirstVisibleItemPosition();
    }

    private int getLastVisiblePosition() {
        return layoutManager.findLastVisibleItemPosition();
    }

    private void unmarkSpam(PhoneTabItem item) {
        if (getContext() == null || item == null) {
            return;
        }

        // The params carry the voicemail id, number and name, with 1 and true as the remaining
        // arguments. They are the same params unblockNumber builds.
        CallDetailParams params = new CallDetailParams(item.getId(), item.getNumber(), item.getDisplayName(), 1, true);
        if (CallHistoryManager.getInstance().markPhoneNumbersNotSpam(params)) {
            // On success the row's block status is set to 1 locally and the rows are redrawn. On
            // failure a toast names the number.
            item.setBlockStatus(1);
            adapter.notifyDataSetChanged();
            return;
        }
        String errMsg = getContext().getString(R.string.zm_sip_unmark_spam_number_fail_183009, params.getPhoneNumber());
        CmmSIPCallManager.getInstance().showErrorToast(errMsg);
    }

    /**
     * Checks the visible items and refreshes the ones whose display name, avatar or data changed.
     */
    private void doCheckAdapterVisibleDatasetDisplayName() {
        LogHelper.i(TAG, "[doCheckAdapterVisibleDatasetDisplayName]scrollState:%d", scrollState);
        if (scrollState != 0 || adapter.getDataCount() <= 0) {
            return;
        }

        int start = getFirstVisiblePosition();
        int end = getLastVisiblePosition();
        ArrayList<String> jidList = new ArrayList<>();
        ArrayList<String> numberList = new ArrayList<>();
        for (int i = start; i <= end; ++i) {
            PhoneTabItem item = adapter.getDataItem(i);
            if (item == null) {
                continue;
            }
            // A row is redrawn when its name or avatar changed, or when it was flagged for fresh
            // data, which is loaded here and the flag cleared.
            boolean needUpdateUI = item.checkDisplayNameUpdated();
            if (item.checkAvatarUpdated()) {
                LogHelper.i(TAG, "[doCheckAdapterVisibleDatasetDisplayName] update avatar position: %d, displayName: %s", i, item.getDisplayName());
                needUpdateUI = true;
            }
            if (item.needUpdateData()) {
                LogHelper.i(TAG, "[doCheckAdapterVisibleDatasetDisplayName] update data position: %d, displayName: %s", i, item.getDisplayName());
                item.updateData();
                item.setNeedUpdateData(false);
                needUpdateUI = true;
            }

            if (needUpdateUI) {
                adapter.notifyItemChanged(i);
            }

            // Avatars are fetched by jid for rows that need one and have none. Rows without a peer
            // jid are looked up by number, so each visible row asks by at most one key.
            if (!item.hasLoadedAvatar() && item.needLoadAvatar()) {
                String jid = item.getPeerJid();
                if (!StringUtils.isEmptyOrNull(jid)) {
                    jidList.add(jid);
                }
            }

            if (StringUtils.isEmptyOrNull(item.getPeerJid())) {
                String number = item.getNumber();
                if (!StringUtils.isEmptyOrNull(number)) {
                    numberList.add(number);
                }
            }
        }
        if (!CollectionUtils.isCollectionEmpty(jidList)) {
            displayNameLoader.loadByJids(jidList);
        }
        if (!CollectionUtils.isCollectionEmpty(numberList)) {
            displayNameLoader.loadByNumbers(numberList);
        }
    }

    /**
     * Queues the visible voicemails for decryption once scrolling has stopped.
     */
    private void doCheckVoicemailCanDecrypt() {
        // The same module, provisioning and crypto checks run again here, since they may have
        // changed while the message waited.
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService == null
                || !mainService.isEncryptVoicemailModuleActive()
                || !mainService.isProvisioned()) {
            return;
        }
        VoicemailCryptoManager cryptoManager = VoicemailCryptoManager.INSTANCE;
        if (!cryptoManager.isEnabled()) {
            return;
        }

        LogHelper.i(TAG, "[doCheckVoicemailCanDecrypt] scrollState: %d", scrollState);

        if (scrollState != 0 || adapter.getDataCount() <= 0) {
            return;
        }

        refreshParentStatus();

        int firstVisiblePosition = getFirstVisiblePosition();
        int lastVisiblePosition = getLastVisiblePosition();
        // Adapter positions become data indices, clamped to the data list. Example: header count
        // 1, visible positions 0 to 10 and 30 rows give start max(-1, 0) = 0 and end min(30, 10) =
        // 10, so rows 0 to 9 are sent.
        int start = Math.max(firstVisiblePosition - adapter.getHeaderCount(), 0);
        int end = Math.min(adapter.getDataCount(), lastVisiblePosition - adapter.getHeaderCount() + 1);
        cryptoManager.requestCanDecryptItems(adapter.getDataList().subList(start, end));
    }

    private void showRecoverConfirmDialog(PhoneTabItem item) {
        Context activity = getContext();
        if (activity == null) {
            return;
        }

        // Recovery of a single row happens only after the user confirms.
        ConfirmAlertDialog.show(activity,
                activity.getString(R.string.zm_pbx_trash_title_recover_voice_mail_232709),
                activity.getString(R.string.zm_pbx_trash_msg_recover_voice_mail_232709),
                activity.getString(R.string.zm_pbx_trash_btn_recover_232709),
                activity.getString(R.string.zm_btn_cancel),
                new SimpleOnButtonClickListener() {

                    @Override
                    public void onPositiveClick() {
                        recoverItem(item);
                    }
                });
    }

    private String findPagingLoadId() {
        // Finds the page anchor by walking back from the end, skipping temporary deep-link rows.
        // Example: rows [a, b, c, t] with t temporary and pagingLoadId b: lastId becomes c, b is
        // found, and b is returned. With pagingLoadId empty, c is returned.
        List<PhoneTabItem> dataList = adapter.getDataList();
        String lastId = "";
        if (dataList.isEmpty()) {
            return "";
        }

        for (int i = dataList.size() - 1; i >= 0; i--) {
            PhoneTabItem item = dataList.get(i);

            if (item == null || item.isTemporary()) {
                continue;
            }

            if (StringUtils.isEmptyOrNull(lastId)) {
                lastId = item.getId();
            }

            if (StringUtils.isEmptyOrNull(pagingLoadId) && !StringUtils.isEmptyOrNull(lastId)) {
                return lastId;
            }

            if (StringUtils.isSameString(dataList.get(i).getId(), pagingLoadId)) {
                return pagingLoadId;
            }
        }
        // A pagingLoadId that is set but not in the list falls back to the last non-temporary row,
        // or "" if every row is temporary.
        return lastId;
    }

    private void scrollToAndExpandItem(PhoneTabItem tabItem) {
        if (tabItem == null || parentFragment == null) {
            return;
        }

        final String voicemailId = tabItem.getId();
        if (StringUtils.isEmptyOrNull(voicemailId)) {
            return;
        }
        final int position = adapter.indexOfId(voicemailId);
        if (position == -1) {
            return;
        }
        // In select mode the host's loading state is hidden before the jump.
        if (parentFragment.isInSelectMode()) {
            parentFragment.hideLoading();
        }
        autoJumpPending = true;
        // An instant scroll, then a posted runnable, so the row is laid out before getItemView
        // looks for it. The cover is shown only if the view exists by then.
        recyclerView.scrollToPosition(position);
        post(new Runnable() {
            @Override
            public void run() {
                parentFragment.openChat(voicemailId);
                if (tabItem.getMediaFiles() != null && !tabItem.getMediaFiles().isEmpty()) {
                    CallHistoryActionRequest request = new CallHistoryActionRequest(tabItem);
                    View view = getItemView(position);
                    if (view != null) {
                        parentFragment.showCoverMenu(request, view, tabItem.isUnread(), null);
                    }
                }
                autoJumpPending = false;
            }
        });
    }

    private boolean hasMoreLocalVoiceMails() {
        // The main list asks the store whether anything follows the paging anchor.
        String id = findPagingLoadId();
        return CallHistoryManager.getInstance().hasMoreLocalVoiceMails(id);
    }

    private boolean hasMoreLocalTrashVoiceMails() {
        List<PhoneTabItem> dataList = adapter.getDataList();
        // Unlike the main list, the trash uses the last row's id directly as its anchor, or null
        // when the list is empty.
        String id = dataList.isEmpty() ? null : ((PhoneTabItem) ListUtils.getFromEnd(1, dataList)).getId();
        return CallHistoryManager.getInstance().hasMoreLocalTrashVoiceMails(id);
    }

    private void loadTrashVoiceMailByPage() {
        LogHelper.i(TAG, "[loadTrashVoiceMailByPage]");
        List<PhoneTabItem> dataList = adapter.getDataList();
        // The anchor is the last row's id, or "" for an empty list. The log prints -100 when the
        // store returned null.
        String id = !dataList.isEmpty() ? ((PhoneTabItem) ListUtils.getFromEnd(1, dataList)).getId() : "";
        List<PhoneTabItem> list = CallHistoryManager.getInstance().loadTrashVoiceMails(id, PAGE_LOAD_COUNT);

        LogHelper.i(TAG, "[loadTrashVoiceMailByPage],list.size:%d", list != null ? list.size() : -100);

        // Rows go at the end. An empty page starts a trash sync only if the server has more and no
        // trash sync is running, then the footer is updated.
        if (list != null && !list.isEmpty()) {
            appendData(list);
            return;
        }

        if (!CallHistoryManager.getInstance().isSyncingTrashVoiceMails()
                && CallHistoryManager.getInstance().hasMoreTrashVoiceMailsOnServer()) {
            hasMoreData = CallHistoryManager.getInstance().syncTrashVoiceMails(true, false, 0);
        }

        updateLoadMoreViewState();
    }

    private void clearDisplaySearchNameOnBuddyListUpdated() {
        boolean refreshData = false;
        LogHelper.i(TAG, "[clearDisplaySearchNameOnBuddyListUpdated]");
        for (PhoneTabItem item : adapter.getDataList()) {
            if (item == null) {
                continue;
            }
            LogHelper.i(TAG, "[clearDisplaySearchNameOnBuddyListUpdated] isDisplaySearchNameInDefault:%b, getPeerPhoneNumber:%s",
                    item.isDisplaySearchNameInDefault(), item.getNumber());
            // After a buddy-list change, only rows whose searched name came from the default
            // lookup are cleared.
            if (item.isDisplaySearchNameInDefault()) {
                item.clearSearchedDisplayName();
                refreshData = true;
            }
        }

        if (refreshData) {
            checkAdapterVisibleDatasetDisplayName(DELAY_SHORT_MS);
        }
    }

    private void updateFilterOptions() {
        // Assumes the host is a PhonePBXVoiceMailFragment.
        if (getParentFragment() == null) {
            return;
        }
        ((PhonePBXVoiceMailFragment) getParentFragment()).updateFilterLayout();
    }

    private boolean canLoadMore() {
        // Paging needs an active, available PBX and a list that is not in edit mode.
        return !CmmSIPCallManager.getInstance().isPBXInactive()
                && !adapter.isEditMode()
                && !CmmSIPCallManager.getInstance().isPBXUnavailable();
    }

    public void updateLoadMoreViewState() {
        boolean isLoadMoreVisible = isLoadMoreVisible();
        LogHelper.i(TAG, BuilderFlagHelper.concat("[updateLoadMoreViewState] isLoadMoreVisible: ", isLoadMoreVisible));

        BasePhoneTabHistoryAdapter baseAdapter = adapter;
        // With nothing more to load the footer goes away. An empty list is set to null, and an
        // attached host gets showLoading.
        if (!isLoadMoreVisible) {
            baseAdapter.removeFooter();
            if (getDataCount() <= 0) {
                adapter.setDataList((List) null);
            }
            PbxHistoryCallback callback = parentFragment;
            if (callback != null) {
                callback.showLoading();
            }
            return;
        }
        // When more exists, the footer shows only while a sync is pending, which is what
        // hasMoreData tracks.
        baseAdapter.setFooterVisible(hasMoreData);
    }

    /**
     * Shows the context menu of the item at the given position.
     */
    @Override
    public boolean onExpandChanged(int localIndex, CoverExpandType expandType) {
        // Returns false with no menu when PBX is inactive, the view has no Context or there is no
        // row at that index.
        if (CmmSIPCallManager.getInstance().isPBXInactive() || getContext() == null) {
            return false;
        }

        // Only one menu is open at a time; the old one is dismissed before this one is built.
        dismissContextMenu();

        PhoneTabItem item = adapter.getDataItem(localIndex);
        if (item == null) {
            return false;
        }
        String id = item.getId();

        boolean isNetworkAvailable = AudioTypeUtils.hasDataNetwork(getContext());
        IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
        // Every action that needs the network or a web sign-on checks these two values. A missing
        // sign service counts as not signed on.
        boolean isLoginValid = false;
        LoginApp loginApp = null;
        if (signService != null) {
            loginApp = signService.getLoginApp();
            if (loginApp != null) {
                isLoginValid = loginApp.isWebSignedOn();
            }
        }

        // Each ContextMenuItem carries an action code, which onContextMenuItemClick switches on.
        // Codes not added here do nothing there.
        final ListAdapter2<ContextMenuItem> menuAdapter = new ListAdapter2<ContextMenuItem>(getContext()) {
            @Override
            public String getItemText(Object menuItem) {
                return BuddyAvatarHelper.getMenuItemText(MessengerModule.getMessengerInst(), menuItem);
            }
        };
        boolean isCallRestricted = CmmSIPCallManager.getInstance().isCallOutDisabled() || AsrEngineNames.shouldDisableDialpad();

        boolean rcvSms = PhoneSmsUtils.isSmsAllowed();
        ArrayList<ContextMenuItem> contextMenuItemList = new ArrayList<>();
        // Trashed rows get only recover (15) and delete (16), and only while online and signed on.
        // Offline, a network toast is shown and no menu opens.
        if (item.isInTrash()) {
            if (!isNetworkAvailable) {
                CmmSIPCallManager.getInstance().showErrorToast(getContext().getString(R.string.zm_msg_net_error_52777));
                return false;
            }

            if (!isLoginValid) {
                return false;
            }

            contextMenuItemList.add(new ContextMenuItem(getContext().getString(R.string.zm_pbx_trash_btn_recover_232709), 15));
            contextMenuItemList.add(new ContextMenuItem(getContext().getString(R.string.zm_lbl_delete), 16));

        } else {
            // Call back (0) needs network, sign-on, an unrestricted row and calling out not being
            // restricted.
            if (isNetworkAvailable && !item.isRestricted() && !isCallRestricted && isLoginValid) {
                contextMenuItemList.add(new ContextMenuItem(getContext().getString(R.string.zm_lbl_context_menu_call_back), 0));
            }

            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (!item.isRestricted()) {
                boolean isInitializedZoomMessenger = MessengerModule.getMessengerInst().hasZoomMessenger();
                String peerNumber = item.getNumber();
                // The buddy info is looked up by peer jid and number. Most contact actions below
                // need it to exist, which hasData records.
                ZmBuddyMetaInfo tempBuddyItem = ZMPhoneSearchHelper.getInstance().getBuddyMetaInfo(item.getPeerJid(), peerNumber);
                boolean hasData = tempBuddyItem != null;

                boolean isPhoneOnlyUser = loginApp != null && loginApp.isPhoneOnlyUser();
                if (isNetworkAvailable && isInitializedZoomMessenger && hasData && isLoginValid
                        && !isPhoneOnlyUser
                        && AsrEngineNames.isMeetingActionAllowed(tempBuddyItem)) {
                    // Meeting status 0 with a meeting license and a buddy who is a user of this
                    // service adds the video and no-video meeting items (17, 18). Status 2 without
                    // a face-to-face meeting adds invite (21).
                    int meetingStatus = ArgsBuilder.getMeetingStatus();
                    boolean isNoMeetingLicenseUser = loginApp.isNoMeetingLicenseUser();
                    if (meetingStatus == 0 && !isNoMeetingLicenseUser && tempBuddyItem.getIsZoomUser()) {
                        contextMenuItemList.add(new ContextMenuItem(getContext().getString(R.string.zm_sip_meet_with_video_284954), 17));
                        contextMenuItemList.add(new ContextMenuItem(getContext().getString(R.string.zm_sip_meet_without_video_284954), 18));
                    } else if (meetingStatus == 2
                            && (mainService == null || !mainService.hasF2fMeetingNow())) {
                        contextMenuItemList.add(new ContextMenuItem(getContext().getString(R.string.zm_sip_invite_to_meeting_284954), 21));
                    }

                    // Chat (19) is left out for room contacts, cloud contacts and when IM is
                    // turned off.
                    if (!tempBuddyItem.isZoomRoomContact()
                            && !tempBuddyItem.isCloudContact()
                            && !MessengerModule.getMessengerInst().isIMDisabled()) {
                        contextMenuItemList.add(new ContextMenuItem(getContext().getString(R.string.zm_sip_chat_284954), 19));
                    }
                }

                if (isNetworkAvailable && PhoneConfig.isSmsEnabled()
                        && rcvSms
                        && isLoginValid) {
                    // SMS (11) is offered for a phone-number peer. Otherwise it is offered for a
                    // known buddy that is not a room contact and has external cloud numbers or
                    // contact phone numbers.
                    boolean canSendSms = AsrEngineNames.isPhoneNumber(peerNumber);
                    if (!canSendSms && hasData) {
                        IBuddyExtendInfo buddyExtendInfo = tempBuddyItem.getBuddyExtendInfo();
                        boolean hasCloudNumbers = buddyExtendInfo != null
                                && !CollectionUtils.isCollectionEmpty(buddyExtendInfo.getExternalCloudNumbers());
                        boolean hasContactNumbers = tempBuddyItem.getContact() != null
                                && !CollectionUtils.isCollectionEmpty(tempBuddyItem.getContact().getPhoneNumberList());
                        canSendSms = (hasCloudNumbers || hasContactNumbers) && !tempBuddyItem.isZoomRoomContact();
                    }
                    if (canSendSms) {
                        contextMenuItemList.add(new ContextMenuItem(getContext().getString(R.string.zm_sip_send_message_117773), 11));
                    }
                }

                ZoomMessenger zoomMessenger = MessengerModule.getMessengerInst().getZoomMessenger();
                if (zoomMessenger != null
                        && isNetworkAvailable && isInitializedZoomMessenger && hasData && isLoginValid
                        && AsrEngineNames.canStarContact(tempBuddyItem, zoomMessenger)) {
                    // The star item shows unstar (23) or star (22) from the current star state of
                    // the buddy's session.
                    if (zoomMessenger.isStarSession(tempBuddyItem.getJid())) {
                        contextMenuItemList.add(new ContextMenuItem(getContext().getString(R.string.zm_lbl_unstar_contact_312668), 23));
                    } else {
                        contextMenuItemList.add(new ContextMenuItem(getContext().getString(R.string.zm_lbl_star_contact_312668), 22));
                    }
                }

                // Copy number (5) is added for every unrestricted row, even when the number is
                // empty. The click handler then does nothing.
                contextMenuItemList.add(new ContextMenuItem(getContext().getString(R.string.zm_sip_copy_number_85339), 5));

                // Forward (24) needs a forwardable, unencrypted voicemail whose forward
                // restriction is not 2, plus network, sign-on and calling out not being
                // restricted.
                if (isNetworkAvailable && item.canForward() && item.getForwardRestriction() != 2
                        && !isCallRestricted && isLoginValid
                        && !item.isEncrypted()) {
                    contextMenuItemList.add(new ContextMenuItem(getContext().getString(R.string.zm_pbx_voicemail_forward_btn_share_330349), 24));
                }
                // With voicemail status on and the network up, each row gets one read toggle (28
                // or 27) and one follow-up toggle (26 or 25), both from its current state.
                if (isNetworkAvailable && PhoneConfig.isVoicemailStatusEnabled()) {
                    if (item.isUnread()) {
                        contextMenuItemList.add(new ContextMenuItem(
                                getContext().getString(R.string.zm_sip_voicemail_mark_as_read_332852),
                                28));
                    } else {
                        contextMenuItemList.add(new ContextMenuItem(
                                getContext().getString(R.string.zm_sip_voicemail_mark_as_unread_332852),
                                27));
                    }

                    if (item.isFollowUp()) {
                        contextMenuItemList.add(new ContextMenuItem(
                                getContext().getString(R.string.zm_sip_voicemail_mark_as_done_332852),
                                26));
                    } else {
                        contextMenuItemList.add(new ContextMenuItem(
                                getContext().getString(R.string.zm_sip_voicemail_mark_as_follow_up_332852),
                                25));
                    }
                }

                if (isInitializedZoomMessenger && hasData) {
                    contextMenuItemList.add(new ContextMenuItem(getContext().getString(R.string.zm_sip_view_profile_94136), 6));
                }

                // Add (29) and remove (30) follow the VIP groups the buddy can join or leave. A
                // number in neither and unknown to cloud search may get the assistant VIP add
                // (31).
                if (isInitializedZoomMessenger && isNetworkAvailable && CmmSIPCallManager.getInstance().isVipContactEnabled()) {
                    List<ZoomBuddyGroup> addableVipGroups = CmmSIPCallManager.getInstance().getAddableVipGroups(tempBuddyItem);
                    List<ZoomBuddyGroup> removableVipGroups = CmmSIPCallManager.getInstance().getRemovableVipGroups(tempBuddyItem);
                    if (!CollectionUtils.isCollectionEmpty(addableVipGroups)) {
                        contextMenuItemList.add(new ContextMenuItem(
                                getContext().getString(R.string.zm_mi_add_vip_contact_362284),
                                29));
                    }

                    if (!CollectionUtils.isCollectionEmpty(removableVipGroups)) {
                        contextMenuItemList.add(new ContextMenuItem(
                                getContext().getString(R.string.zm_mi_remove_vip_contact_362284),
                                30));
                    }

                    if (CollectionUtils.isCollectionEmpty(addableVipGroups) && CollectionUtils.isCollectionEmpty(removableVipGroups)
                            && ZMPhoneSearchHelper.getInstance().getBuddyByPhoneNumber(peerNumber) == null
                            && CmmSIPCallManager.getInstance().canAddAssistantVip()) {
                        contextMenuItemList.add(new ContextMenuItem(
                                getContext().getString(R.string.zm_mi_add_vip_contact_362284),
                                31));
                    }
                }

                // Contact, invite and block items apply only to peers that are phone numbers, and
                // only while online.
                if (isNetworkAvailable && AsrEngineNames.isPhoneNumber(peerNumber)) {
                    if (zoomMessenger != null) {
                        boolean canCreatePersonalContact = zoomMessenger.personalContactsGetOption() == 1
                                && zoomMessenger.enableCreatePersonalContacts()
                                && !PersonalContactSearchHelper.INSTANCE.hasPersonalContact(peerNumber);
                        boolean notInCloudContacts = ZMPhoneSearchHelper.getInstance().getBuddyByPhoneNumber(peerNumber) == null;
                        // Create (8) and add-to-contact (9) are added together when any of the
                        // three conditions holds.
                        if (canCreatePersonalContact || notInCloudContacts || (mainService != null && mainService.enableCloudContact())) {
                            contextMenuItemList.add(new ContextMenuItem(getContext().getString(R.string.zm_mm_contact_menu_item_create_title_836058), 8));
                            contextMenuItemList.add(new ContextMenuItem(getContext().getString(R.string.zm_mm_contact_menu_item_add_to_contact_859197), 9));
                        }
                    }
                    // Invite (10) applies when there is no buddy info or the buddy is not yet a
                    // contact.
                    if (isInitializedZoomMessenger && (!hasData || !tempBuddyItem.isMyContact()) && isLoginValid) {
                        contextMenuItemList.add(new ContextMenuItem(getContext().getString(R.string.zm_im_invite_as_zoom_contact_221346), 10));
                    }
                    if (!isCallRestricted && isLoginValid
                            && (mainService == null || !mainService.policyHideZoomPhoneBlockNumber())) {
                        boolean spamBlockEnabled = PhoneConfig.isSpamBlockEnabled();
                        boolean blockNumberEnabled = PhoneConfig.isBlockNumberEnabled();
                        boolean autoBlockEnabled = PhoneConfig.isAutoBlockEnabled();
                        boolean isSpamNumber = false;
                        // Spam levels 2 and 3 both count as spam for the block items.
                        if ((item.getSpamLevel() == 2) || (item.getSpamLevel() == 3)) {
                            isSpamNumber = true;
                        }

                        int blockStatus = item.getBlockStatus();
                        // Block status 0 or 1 offers block (3), plus not-spam (14) for spam.
                        // Status 2 or 3 offers unblock (4), gated by the spam setting for spam and
                        // by the block setting otherwise. Status 5 needs both block and
                        // auto-block, and other statuses get nothing.
                        switch (blockStatus) {
                            case 0:
                            case 1:
                                if (blockNumberEnabled || spamBlockEnabled) {
                                    contextMenuItemList.add(new ContextMenuItem(getContext()
                                            .getString(R.string.zm_sip_block_number_233217), 3));
                                }

                                if (spamBlockEnabled && isSpamNumber) {
                                    contextMenuItemList.add(new ContextMenuItem(getContext()
                                            .getString(R.string.zm_sip_mark_not_spam_183009), 14));
                                }

                                break;
                            case 2:
                            case 3:
                                if (isSpamNumber) {
                                    if (spamBlockEnabled) {
                                        contextMenuItemList.add(new ContextMenuItem(getContext()
                                                .getString(R.string.zm_sip_unblock_number_233217), 4));
                                    }

                                    break;
                                }

                                if (blockNumberEnabled) {
                                    contextMenuItemList.add(new ContextMenuItem(getContext()
                                            .getString(R.string.zm_sip_unblock_number_233217), 4));
                                }

                                break;
                            case 5:
                                if (blockNumberEnabled && autoBlockEnabled) {
                                    contextMenuItemList.add(new ContextMenuItem(getContext()
                                            .getString(R.string.zm_sip_unblock_number_233217), 4));
                                }

                                break;
                            default:
                                break;
                        }
                    }
                }

                List<String> transcriptLanguages = PBXConfigHelper.getTranscriptLanguages();
                // Transcribe-to (32) needs more than one transcript language, transcription
                // allowed for the row, and a stored voicemail whose transcript status is not 6.
                if (isNetworkAvailable && transcriptLanguages != null && transcriptLanguages.size() > 1 && !item.isTranscribeDisabled()) {
                    CmmSIPVoiceMailItem mailItem = CallHistoryManager.getInstance().getVoicemailItem(id);
                    if (mailItem != null && mailItem.getTranscriptStatus() != 6) {
                        contextMenuItemList.add(new ContextMenuItem(getContext().getString(R.string.zm_pbx_voicemail_transcribe_to_511356), 32, true));
                    }
                }
            }

            // Delete (1) sits outside the restricted block, so restricted rows can still be
            // deleted. It is drawn in the error text color.
            if (isNetworkAvailable && item.isAllowDelete() && isLoginValid) {
                contextMenuItemList.add(new ContextMenuItem(getContext().getString(R.string.zm_sip_delete_item_61381),
                        1, getResources().getColor(R.color.text_text_alternative_error)));
            }
        }
        menuAdapter.addAll(contextMenuItemList);

        // The host opens the voicemail's chat before the menu appears.
        if (getParentFragment() != null) {
            getParentFragment().openChat(id);
        }
        // The cast assumes the view lives in a ZMActivity.
        FragmentManager fm = ((ZMActivity) getContext()).getSupportFragmentManager();
        ArrayList<String> extraInfoList = new ArrayList<>();
        // The header shows the duration of the first media file only.
        if (item.getMediaFiles() != null && !item.getMediaFiles().isEmpty()) {
            extraInfoList.add(getContext().getString(R.string.zm_pbx_info_call_duration_179220,
                    TimeFormatUtils.formatDuration(item.getMediaFiles().get(0).getFileDuration())));
        }

        String name = item.getDisplayName();
        // Unless the spam label was overridden, spam levels 2 and 3 show a spam or maybe-spam
        // label in place of the name. An empty result falls back to the default display name.
        if (!item.isSpamOverridden()) {
            switch (item.getSpamLevel()) {
                case 2:
                    name = getContext().getString(R.string.zm_sip_history_spam_183009);
                    break;
                case 3:
                    name = getContext().getString(R.string.zm_sip_history_maybe_spam_183009);
                    break;
                default:
                    break;
            }
        }
        if (StringUtils.isEmptyOrNull(name)) {
            name = item.getDefaultDisplayName();
        }

        View headerView = ContextMenuUtils.createHeaderView(getContext(), extraInfoList, name);
        // The spam icon goes next to the header name when SpamLabelUtils asks for it for this
        // number, type and level.
        if (headerView != null && SpamLabelUtils.shouldShowSpamIcon(item.getNumber(), item.getPeerNumberType(), item.getSpamLevel())) {
            SpamLabelUtils.appendSpamIcon(getContext(), (TextView) headerView.findViewById(R.id.txtName), R.dimen.zm_padding_normal);
        }

        BaseContextMenuDialog contextMenuDialog =
                SimpleContextMenuDialog.builder(getContext())
                        .setAdapter(menuAdapter, new AdapterListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                ContextMenuItem menuItem = (ContextMenuItem) menuAdapter.getItem(position);
                                if (menuItem != null) {
                                    // Only the index is captured, and the click handler fetches
                                    // the row again. If rows shift while the menu is open, the
                                    // action applies to whatever row then sits at that index.
                                    onContextMenuItemClick(menuItem, localIndex);
                                }
                            }
                        }).setHeaderView(item.isInTrash() ? null : headerView).build();
        contextMenuDialog.show(fm);
        // The weak handle lets a later menu or dismissContextMenu close this dialog without
        // holding on to it.
        contextMenuRef = new WeakReference<>(contextMenuDialog);
        return true;
    }

    /**
     * Handles the selected context menu action.
     */
    private void onContextMenuItemClick(ContextMenuItem menuItem, int localIndex) {
        // Disabled items and a vanished row are ignored.
        if (menuItem == null || menuItem.isDisabled()) {
            return;
        }
        PhoneTabItem item = adapter.getDataItem(localIndex);
        if (item == null) {
            return;
        }
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        String peerNumber = item.getNumber();
        // The buddy info is looked up again at click time, so it reflects changes made while the
        // menu was open.
        ZmBuddyMetaInfo tempBuddyItem = ZMPhoneSearchHelper.getInstance().getBuddyMetaInfo(item.getPeerJid(), peerNumber);
        switch (menuItem.getAction()) {
            case 0:
                if (CmmSIPCallManager.getInstance().checkIsCallAllowed(getContext())) {
                    makeCallBack(peerNumber, item.getDisplayName());
                }
                break;
            case 1:
                // Delete goes through checkIsCallAllowed like call back. It also needs a non-empty
                // id and a deletable row.
                if (CmmSIPCallManager.getInstance().checkIsCallAllowed(getContext())) {
                    String id = item.getId();
                    if (!TextUtils.isEmpty(id) && item.isAllowDelete()) {
                        deleteVoiceMail(id);
                        return;
                    }
                }
                break;
            case 2:
                // Action 2 closes the host panel and toggles the row's checkbox.
                if (getParentFragment() != null) {
                    getParentFragment().dismissPanel(true);
                }
                performItemCheck(localIndex);
                return;
            case 3:
                blockNumber(item);
                return;
            case 4:
                unblockNumber(item);
                return;
            case 5:
                // Copy shows the toast before copying, and does nothing for an empty number.
                if (!StringUtils.isEmptyOrNull(peerNumber)) {
                    ToastUtils.show(getContext().getString(R.string.zm_sip_copy_number_toast_85339), 0);
                    ZmMimeTypeUtils.copyText(getContext(), (CharSequence) peerNumber);
                    return;
                }
                break;
            case 6: {
                PbxHistoryCallback callback = parentFragment;
                // Profile needs the host to be a Fragment; its activity hosts the details screen.
                if (callback instanceof Fragment) {
                    mainService.showBookItemDetailsActivity(((Fragment) callback).getActivity(), tempBuddyItem);
                    return;
                }
                break;
            }
            case 8:
                createContact(peerNumber);
                return;
            case 9:
                addToContact(peerNumber);
                return;
            case 10: {
                PbxHistoryCallback callback = parentFragment;
                if (callback instanceof Fragment) {
                    MMAddBuddySearchFragment.show((Fragment) callback);
                    return;
                }
                break;
            }
            case 11:
                // SMS is checked again at click time. A peer with no buddy info gets a thread to
                // its number. For a buddy, cloud and contact numbers are gathered: one number
                // opens a thread, several open the label sheet, and none does nothing.
                if (PhoneSmsUtils.isSmsAllowed()) {
                    PbxHistoryCallback callback = parentFragment;
                    if (callback instanceof Fragment) {
                        FragmentActivity activity = ((Fragment) callback).getActivity();
                        if (activity instanceof ZMActivity) {
                            if (tempBuddyItem == null) {
                                PBXSMSActivity.showAsToNumbers((ZMActivity) activity, new ArrayList<>(Collections.singletonList(peerNumber)));
                                return;
                            }
                            ArrayList<String> extraList = new ArrayList<>();
                            IBuddyExtendInfo buddyExtendInfo = tempBuddyItem.getBuddyExtendInfo();
                            List<String> externalCloudNumbers;
                            if (buddyExtendInfo != null) {
                                externalCloudNumbers = buddyExtendInfo.getExternalCloudNumbers();
                            } else {
                                externalCloudNumbers = null;
                            }
                            if (!CollectionUtils.isCollectionEmpty(externalCloudNumbers)) {
                                extraList.addAll(externalCloudNumbers);
                            }
                            if (tempBuddyItem.getContact() != null) {
                                List<String> phoneNumberList = tempBuddyItem.getContact().getPhoneNumberList();
                                if (!CollectionUtils.isCollectionEmpty((Collection) phoneNumberList)) {
                                    extraList.addAll(phoneNumberList);
                                }
                            }

                            if (!CollectionUtils.isCollectionEmpty((Collection) extraList)) {
                                if (extraList.size() == 1) {
                                    PBXSMSActivity.showAsToNumbers((ZMActivity) activity, extraList);
                                    return;
                                }
                                mainService.showPhoneLabelActionSheetFragment(((Fragment) parentFragment).getChildFragmentManager(), tempBuddyItem, true);
                                return;
                            }
                        }
                    }
                }
                break;
            case 14:
                unmarkSpam(item);
                return;
            case 15:
                showRecoverConfirmDialog(item);
                return;
            case 16:
                showDeleteFromTrashConfirmDialog(item);
                return;
            case 17: {
                PbxHistoryCallback callback = parentFragment;
                if (callback instanceof Fragment && tempBuddyItem != null) {
                    // The third argument is 1 for the video item and 0 for the no-video item. Each
                    // case also records its join location when the main service exists.
                    AsrEngineNames.startMeetingWithVideo(((Fragment) callback).getActivity(), tempBuddyItem.getJid(), 1);
                    if (mainService != null) {
                        mainService.setJoinMeetingScenarioLocation(23);
                        return;
                    }
                }
                break;
            }
            case 18: {
                PbxHistoryCallback callback = parentFragment;
                if (callback instanceof Fragment && tempBuddyItem != null) {
                    AsrEngineNames.startMeetingWithVideo(((Fragment) callback).getActivity(), tempBuddyItem.getJid(), 0);
                    if (mainService != null) {
                        mainService.setJoinMeetingScenarioLocation(24);
                        return;
                    }
                }
                break;
            }
            case 19: {
                PbxHistoryCallback callback = parentFragment;
                if (callback instanceof Fragment && tempBuddyItem != null) {
                    AsrEngineNames.startChat(((Fragment) callback).getActivity(), tempBuddyItem);
                    return;
                }
                break;
            }
            case 21:
                if (parentFragment instanceof Fragment && tempBuddyItem != null) {
                    AsrEngineNames.inviteToMeeting(getContext(), tempBuddyItem.getJid());
                    if (mainService != null) {
                        mainService.setJoinMeetingScenarioLocation(3);
                        return;
                    }
                }
                break;
            case 22:
            case 23:
                // Star and unstar share a handler that flips the current state, so the item's code
                // only sets its label.
                if (tempBuddyItem != null) {
                    toggleStar(tempBuddyItem);
                    return;
                }
                break;
            case 24: {
                // On tablets the forward screen opens in the tablet phone tab's fragment manager
                // of type 2. Elsewhere it opens from the host fragment.
                if (ZmDeviceUtils.isTabletNew(getContext())) {
                    if (mainService != null) {
                        Fragment tabletPhoneTabFragment = mainService.getTabletPhoneTabFragment();
                        if (tabletPhoneTabFragment instanceof PhoneTabFragment) {
                            PBXVoicemailForwardFragment.show(
                                    ((PhoneTabFragment) tabletPhoneTabFragment).getFragmentManagerByType(2),
                                    item.getId(),
                                    item.getBuddyMetaInfo());
                            return;
                        }
                    }
                    break;
                }
                PbxHistoryCallback callback = parentFragment;
                if (callback != null) {
                    PBXVoicemailForwardFragment.show((Fragment) callback, item.getId(), item.getBuddyMetaInfo());
                    return;
                }
                break;
            }
            case 25:
            case 26:
                toggleFollowUp(item);
                return;
            case 27:
            case 28:
                toggleReadStatus(item);
                return;
            case 29:
                showVipGroupMenu(tempBuddyItem, true);
                return;
            case 30:
                showVipGroupMenu(tempBuddyItem, false);
                return;
            case 31:
                // Remembers the number and listens for a contacts-cache update, which adds the VIP
                // item once the device contact exists. On Android M and later, missing contacts
                // permissions are asked for first, and onRequestPermissionResult goes on from
                // there.
                pendingContactJid = peerNumber;
                addingVipContact = true;
                BuddyManager.getInstance().addListener(contactsCacheListener);
                if (parentFragment instanceof ZMDialogFragment) {
                    if (ZmOsUtils.isAtLeastM()
                            && (((ZMDialogFragment) parentFragment).checkSelfPermission("android.permission.WRITE_CONTACTS") != 0
                            || ((ZMDialogFragment) parentFragment).checkSelfPermission("android.permission.READ_CONTACTS") != 0)) {
                        ((ZMDialogFragment) parentFragment).zm_requestPermissions(
                                new String[]{"android.permission.WRITE_CONTACTS", "android.permission.READ_CONTACTS"},
                                REQUEST_CODE_CONTACTS);
                        return;
                    }
                    AsrEngineNames.openDeviceContact(((Fragment) parentFragment).getActivity(), peerNumber, false);
                    return;
                }
                break;
            case 32:
                showTranscribeLanguageMenu(item);
                return;
            default:
                break;
        }
    }

    private void blockNumber(PhoneTabItem item) {
        if (getContext() == null || item == null) {
            return;
        }

        // Blocking goes through the host, which builds the block flow from the request.
        CallHistoryActionRequest request = new CallHistoryActionRequest(item);
        if (getParentFragment() != null) {
            getParentFragment().blockNumber(request);
        }
    }

    private void unblockNumber(PhoneTabItem item) {
        if (getContext() == null || item == null) {
            return;
        }

        CallDetailParams params = new CallDetailParams(item.getId(), item.getNumber(), item.getDisplayName(), 1, true);
        // On success the row's spam and block status are both set to 1 locally and the list is
        // redrawn. On failure a toast names the number.
        if (CallHistoryManager.getInstance().unblockPhoneNumber(params)) {
            item.setSpamStatus(1);
            item.setBlockStatus(1);
            adapter.notifyDataSetChanged();
            return;
        }
        String errMsg = getContext().getString(R.string.zm_sip_unblock_number_fail_183009, params.getPhoneNumber());
        CmmSIPCallManager.getInstance().showErrorToast(errMsg);
    }

    private void showTranscribeLanguageMenu(PhoneTabItem item) {
        if (item == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        // The language menu replaces the context menu and takes over the weak handle. A null
        // dialog from the builder shows nothing.
        dismissContextMenu();
        FragmentManager fragmentManager = ((ZMActivity) context).getSupportFragmentManager();

        BaseContextMenuDialog contextMenuDialog =
                new TranscriptionLanguageMenu(context).buildLanguageMenu(0, item.getId(), item.getTranscriptionLanguage());
        if (contextMenuDialog != null) {
            contextMenuDialog.show(fragmentManager);
            contextMenuRef = new WeakReference<>(contextMenuDialog);
        }
    }

    public void deleteSelected() {
        // Works on the current selection; the selection is not cleared here.
        ArrayList<String> idList = new ArrayList<>(adapter.getSelectedIds());
        if (idList.isEmpty()) {
            return;
        }
        // The fallback anchor is found before the rows leave, so the next page still starts after
        // a surviving row. It is stored only when the selection has something deletable.
        String previousPagingLoadId = findPreviousPagingLoadIdBeforeDelete(idList);
        if (adapter.hasSelectedDeletable()) {
            updatePagingLoadId(previousPagingLoadId);
            // The rows are not removed here; onVoiceMailDeleted records the ids in syncCache and
            // the next merge removes them.
            if (CallHistoryManager.getInstance().deleteVoiceMails(idList)) {
                LogHelper.i(TAG, "onDeleteHistoryCall success");
                return;
            }
            LogHelper.i(TAG, "onDeleteHistoryCall fail");
        }
    }

    private void onReadStatusChanged(String id, boolean isUnread) {
        ArrayList<String> list = new ArrayList<>(1);
        list.add(id);
        onReadStatusChanged(list, isUnread);
    }

    private void performItemCheck(int position) {
        View view = getItemView(position);
        if (view == null) {
            return;
        }
        CheckBox checkSelectItem = (CheckBox) view.findViewById(R.id.checkSelectItem);
        if (checkSelectItem == null) {
            return;
        }

        // The click is posted, so it runs after the event that asked for it, and goes through the
        // checkbox's own listener.
        post(new Runnable() {
            @Override
            public void run() {
                checkSelectItem.performClick();
            }
        });
    }

    private void showNotFoundToast(int mediaType) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        String toast;
        // Media type 2 uses the videomail not-found text and 1 the voicemail text. Other types
        // show no toast.
        if (mediaType == 2) {
            toast = context.getString(R.string.zm_sip_voicemail_deep_link_jump_to_videomail_not_find_text_791737);
        } else if (mediaType == 1) {
            toast = context.getString(R.string.zm_sip_voicemail_deep_link_jump_to_voicemail_not_find_text_791737);
        } else {
            toast = "";
        }
        if (!StringUtils.isEmptyOrNull(toast)) {
            CmmSIPCallManager.getInstance().showErrorToast(toast);
        }
    }

    public void deleteVoiceMail(String id) {
        // With recently-deleted on, the voicemail is deleted at once. Otherwise a confirm dialog
        // comes first. Both paths select only this id on top of any selection, run deleteSelected,
        // then checkLoadMore.
        if (PhoneConfig.isRecentlyDeletedEnabled()) {
            adapter.selectId(id);
            deleteSelected();
            checkLoadMore();
            return;
        }
        Context activity = getContext();
        if (activity == null) {
            return;
        }

        ConfirmAlertDialog.show(activity,
                activity.getString(R.string.zm_pbx_trash_title_delete_voice_mail_232709),
                activity.getString(R.string.zm_sip_msg_delete_voicemail_169819),
                activity.getString(R.string.zm_btn_delete),
                activity.getString(R.string.zm_btn_cancel),
                new SimpleOnButtonClickListener() {

                    @Override
                    public void onPositiveClick() {
                        adapter.selectId(id);
                        deleteSelected();
                        checkLoadMore();
                    }
                });
    }

    public void updateReadStatus(String id, boolean isUnread) {
        // The local row state follows only a successful store update.
        if (CallHistoryManager.getInstance().updateVoiceMailReadStatus(id, isUnread)) {
            onReadStatusChanged(id, isUnread);
        }
    }

    private void recoverItem(PhoneTabItem item) {
        ArrayList<String> list = new ArrayList<>();
        list.add(item.getId());
        recoverFromTrash(list);
    }

    // Removes the given voicemails from the trash for good.
    private void deleteFromTrash(List<String> pbxCallIds) {
        CallHistoryManager.getInstance().operateTrash(pbxCallIds, 2, 2,
                CollectionUtils.isCollectionEmpty((Collection) pbxCallIds) ? 1 : 0);
        boolean isAll = CollectionUtils.isCollectionEmpty((Collection) pbxCallIds);
        BasePhoneTabHistoryAdapter baseAdapter = adapter;
        if (isAll) {
            baseAdapter.clearAll();
            return;
        }
        baseAdapter.removeItemsByIds(pbxCallIds);
    }

    private void deleteItemFromTrash(PhoneTabItem item) {
        ArrayList<String> list = new ArrayList<>();
        list.add(item.getId());
        deleteFromTrash(list);
    }

    public void updateRequestData(String requestId, String callId) {
        // The 1 passed with the ids is the same for every request from this list.
        adapter.updateRequestData(new RequestIdCallLogData(requestId, callId, 1));
    }

    private void showDeleteFromTrashConfirmDialog(PhoneTabItem item) {
        Context activity = getContext();
        if (activity == null) {
            return;
        }

        // Permanent deletion of a single trashed row needs confirmation.
        ConfirmAlertDialog.show(activity,
                activity.getString(R.string.zm_pbx_trash_title_delete_voice_mail_232709),
                activity.getString(R.string.zm_pbx_trash_msg_delete_voice_mail_232709),
                activity.getString(R.string.zm_btn_delete),
                activity.getString(R.string.zm_btn_cancel),
                new SimpleOnButtonClickListener() {

                    @Override
                    public void onPositiveClick() {
                        deleteItemFromTrash(item);
                    }
                });
    }

    /**
     * Drops the temporarily inserted deep-link items once the synced copy is in the list.
     */
    private void removeAutoJumpDuplicates(List<PhoneTabItem> fullList) {
        if (autoJumpItems.isEmpty() || CollectionUtils.isCollectionEmpty(fullList)) {
            return;
        }

        Iterator<Map.Entry<String, PhoneTabItem>> iterator = autoJumpItems.entrySet().iterator();
        while (iterator.hasNext()) {
            // Null entries stay in the map. For the rest, a copy is a different object with the
            // same non-empty id, and finding one drops the temporary row from the list and the
            // entry from the map.
            PhoneTabItem currentItem = iterator.next().getValue();
            if (currentItem == null) {
                continue;
            }

            for (PhoneTabItem item : fullList) {
                if (item != null && item != currentItem
                        && StringUtils.isSameStringNonEmpty(item.getId(), currentItem.getId())
                        && fullList.contains(currentItem)) {
                    fullList.remove(currentItem);
                    iterator.remove();
                    break;
                }
            }
        }
    }

    private void updateTrashReminder(int retentionDays) {
        // Header text and the adapter's retention value change together, as in onViewCacheReady.
        adapter.setHeader((CharSequence) getResources()
                .getQuantityString(R.plurals.zm_pbx_trash_reminder_232709, retentionDays, Integer.valueOf(retentionDays)));
        adapter.setTrashRetentionDays(retentionDays);
    }

    public void makeCallBack(String number, String label) {
        // Needs both call checks, and passes the number and label to the host.
        if (CmmSIPCallManager.getInstance().checkIsCallAllowed(getContext()) && CmmSIPCallManager.getInstance().checkCallPermission(getContext())) {
            PbxHistoryCallback callback = parentFragment;
            if (callback != null) {
                callback.makeCall(number, label);
            }
        }
    }

    private boolean checkItemAvailable(PhoneTabItem tabItem) {
        // Trashed voicemails fail and show the not-found toast for their media type.
        if (tabItem == null || StringUtils.isEmptyOrNull(tabItem.getId())) {
            return false;
        }
        if (tabItem.isInTrash()) {
            showNotFoundToast(tabItem.getMediaType());
            return false;
        }
        return true;
    }

    private void onReadStatusChanged(List<String> ids, boolean isUnread) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        // Read changes matter only while the unread filter (2) is on. Example: marking a voicemail
        // read there queues it as deleted, so it leaves the list. Marking it unread queues it as
        // new.
        if (CmmPBXVoicemailManager.getInstance().isFilterChecked(2)) {
            if (isUnread) {
                syncCache.addSyncedCalls(ids, null, null);
            } else {
                syncCache.recordDeleted(ids);
            }
        }
        if (getParentFragment() != null && !getParentFragment().isInBackground()) {
            updateUIFromMoreSyncCache();
        }
    }

    private void onFollowUpChanged(String id, boolean isFollowUp) {
        ArrayList<String> list = new ArrayList<>(1);
        list.add(id);
        onFollowUpChanged(list, isFollowUp);
    }

    private void createContact(String peerNumber) {
        ArrayList<Integer> entryList = new ArrayList<>();
        ZoomMessenger zoomMessenger = MessengerModule.getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        // Entries 1001, 1000 and 1002 are added when their conditions hold. Create and
        // add-to-contact use the same three tests.
        if (zoomMessenger.personalContactsGetOption() == 1 && zoomMessenger.enableCreatePersonalContacts()
                && !PersonalContactSearchHelper.INSTANCE.hasPersonalContact(peerNumber)) {
            entryList.add(1001);
        }

        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null && mainService.enableCloudContact()) {
            entryList.add(1000);
        }

        if (peerNumber != null && ZMPhoneSearchHelper.getInstance().getBuddyByPhoneNumber(peerNumber) == null) {
            entryList.add(1002);
        }
        ContactMenuHelper.showCreateContactMenu(getContext(), entryList, peerNumber);
    }

    private void addCheckDecryptMessageIfIdle(long delayMillis) {
        addCheckDecryptMessage(delayMillis);
    }

    public void setRefreshState(boolean refreshing) {
        // Controls only the pull spinner of this layout.
        setRefreshing(refreshing);
    }

    private void toggleReadStatus(PhoneTabItem item) {
        if (item == null) {
            return;
        }
        // The voicemail's read state is flipped and the filters are updated to match.
        updateReadStatus(item.getId(), !item.isUnread());
    }

    private void onMoreSyncFinished(List<PhoneTabItem> newItems, List<PhoneTabItem> pastItems,
                                    List<PhoneTabItem> updatedItems, boolean needSort) {
        // No deleted ids; used by the trash sync path, which asks for sorting.
        onMoreSyncFinished(newItems, pastItems, updatedItems, null, needSort);
    }

    private void onMoreSyncFinished(List<PhoneTabItem> newItems,
                                    List<PhoneTabItem> pastItems,
                                    List<PhoneTabItem> updatedItems,
                                    Set<String> deletedIds,
                                    boolean needSort) {
        // Builds a new list from a copy and hands it to the adapter only if something changed. New
        // items are merged first, sorted when needSort is true.
        List<PhoneTabItem> fullList = new ArrayList<>(adapter.getDataList());
        boolean needRefreshUI = false;

        if (!CollectionUtils.isCollectionEmpty((Collection) newItems)) {
            fullList = HistoryListUtils.mergeNewItems(newItems, fullList, needSort);
            needRefreshUI = true;
        }
        // Temporary rows are checked right after the merge, so a synced copy that just arrived
        // replaces its placeholder.
        removeAutoJumpDuplicates(fullList);

        if (!CollectionUtils.isCollectionEmpty((Collection) updatedItems)) {
            fullList = HistoryListUtils.replaceUpdatedItems(fullList, updatedItems);
            needRefreshUI = true;
        }

        if (fullList == null) {
            fullList = new ArrayList<>();
        }

        boolean pagingLoadIdUpdated = false;
        if (!CollectionUtils.isCollectionEmpty((Collection) pastItems)) {
            // Past items are older, so they go at the end and move the paging anchor.
            fullList.addAll(pastItems);
            needRefreshUI = true;
            pagingLoadIdUpdated = true;
        }

        if (!CollectionUtils.isCollectionEmpty(deletedIds)) {
            for (int i = 0; i < fullList.size(); i++) {
                String id = fullList.get(i).getId();
                // Each found id is removed from the set and i is stepped back so the next row is
                // not skipped. Example: rows [a, b, c] with deleted {b} remove b at index 1, then
                // i returns to 1 and checks c. The loop stops once the set is empty.
                if (deletedIds.contains(id)) {
                    deletedIds.remove(id);
                    fullList.remove(i);
                    i--;
                    needRefreshUI = true;
                    if (deletedIds.isEmpty()) {
                        break;
                    }
                }
            }
        }

        if (needRefreshUI) {
            // An empty result clears the anchor. Appended past items move it to the new last row.
            if (CollectionUtils.isCollectionEmpty((Collection) fullList)) {
                LogHelper.i(TAG, "[onMoreSyncFinished] resultList is empty, reset pagingLoadId to null.");
                updatePagingLoadId((String) null);
            } else if (pagingLoadIdUpdated && !CollectionUtils.isCollectionEmpty((Collection) fullList)) {
                LogHelper.i(TAG, "[onMoreSyncFinished] Add past data, update pagingLoadId.");
                updatePagingLoadId(fullList.get(fullList.size() - 1).getId());
            } else if (!CollectionUtils.isCollectionEmpty(deletedIds)) {
                LogHelper.i(TAG, "[onMoreSyncFinished] Before delete, try to find new pagingLoadId.");
                updatePagingLoadId(findPreviousPagingLoadIdBeforeDelete(deletedIds));
            }
            setDataList(fullList);
            // New rows may need names and decryption, so both checks are asked for.
            checkAdapterVisibleDatasetDisplayName(0L);
            addCheckDecryptMessage(DELAY_SHORT_MS);
        }
    }

    @Override
    public void onItemClick(View view, int position, PhoneTabItem item) {
        if (CmmSIPCallManager.getInstance().isPBXInactive()) {
            return;
        }

        // In select mode a tap toggles the checkbox instead of opening anything.
        if (getParentFragment() != null && getParentFragment().isInSelectMode()) {
            performItemCheck(position);
            return;
        }

        if (item.isInTrash()) {
            return;
        }

        // Trashed rows ignore taps. Others open their chat, and voicemails with media also open
        // the cover with its transcription section.
        PbxHistoryCallback callback = parentFragment;
        if (callback != null) {
            callback.openChat(item.getId());
        }
        if (item.getMediaFiles() != null && !item.getMediaFiles().isEmpty()) {
            CallHistoryActionRequest request = new CallHistoryActionRequest(item);
            View itemView = getItemView(position);
            parentFragment.showCoverMenu(request, itemView, item.isUnread(), CoverExpandType.TYPE_TRANSCRIPTION);
        }
    }

    public void refreshData(boolean reload) {
        // Clearing first makes loadData load the first page and save a new filter snapshot.
        adapter.clearAll();
        loadData();
        List<PhoneTabItem> itemList = adapter.getDataList();
        if (!CollectionUtils.isCollectionEmpty((Collection) itemList) && !CmmPBXVoicemailManager.getInstance().isInTrash()) {
            // The anchor is the last loaded row on the main list and null in the trash.
            updatePagingLoadId(((PhoneTabItem) ListUtils.getFromEnd(1, itemList)).getId());
        } else {
            updatePagingLoadId((String) null);
        }
        // Only a reload also starts a server sync, and its return becomes hasMoreData.
        if (!reload) {
            return;
        }
        if (CmmPBXVoicemailManager.getInstance().isInTrash()) {
            hasMoreData = CallHistoryManager.getInstance().syncTrashVoiceMails(false, false, 0);
            return;
        }
        hasMoreData = CallHistoryManager.getInstance().syncVoiceMails(false, false, 0, 14);
    }

    private void appendData(List<PhoneTabItem> list) {
        adapter.appendItems(list);
    }

    private String findPreviousPagingLoadIdBeforeDelete(Collection<String> deletedIds) {
        String newPagingLoadId = pagingLoadId;
        // Walks back from the anchor while it is being deleted. Example: rows [a, b, c, d], anchor
        // d, deleting {c, d}: d yields c, c yields b, and b is returned. The result is null when
        // no earlier row is returned.
        while (!StringUtils.isEmptyOrNull(newPagingLoadId) && deletedIds.contains(newPagingLoadId)) {
            int index = adapter.indexOfId(newPagingLoadId);
            PhoneTabItem item = adapter.getDataItem(index - 1);
            if (item == null) {
                newPagingLoadId = null;
                continue;
            }
            newPagingLoadId = item.getId();
        }
        LogHelper.i(TAG, "[findPreviousPagingLoadIdBeforeDelete] old id: %s, new id: %s", pagingLoadId, newPagingLoadId);
        return newPagingLoadId;
    }

    public void makeCall(String number, String label) {
        // Unlike makeCallBack, also refuses when AsrEngineNames reports the dialpad turned off.
        if (!AsrEngineNames.shouldDisableDialpad() && CmmSIPCallManager.getInstance().checkIsCallAllowed(getContext())
                && CmmSIPCallManager.getInstance().checkCallPermission(getContext())) {
            PbxHistoryCallback callback = parentFragment;
            if (callback != null) {
                callback.makeCall(number, label);
            }
        }
    }

    public void jumpToVoiceMailItemDelayed(String voiceMailId, boolean needRequest, long delayTime) {
        if (StringUtils.isEmptyOrNull(voiceMailId)) {
            return;
        }

        // The jump waits for delayTime on the UI handler. needRequest rides in arg1 as 1 or 0.
        Message message = uiHandler.obtainMessage(MSG_JUMP_TO_ITEM);
        message.arg1 = needRequest ? 1 : 0;
        message.obj = voiceMailId;
        uiHandler.sendMessageDelayed(message, delayTime);
    }

    public void jumpToVoiceMailItem(String voiceMailId, boolean needRequest) {
        if (StringUtils.isEmptyOrNull(voiceMailId)) {
            return;
        }

        LogHelper.d(TAG, "jumpToVoiceMailItem: voiceMailId\uff1a%s", voiceMailId);
        // A listed voicemail is scrolled to and opened at once, unless it is trashed.
        if (adapter.indexOfId(voiceMailId) != -1) {
            LogHelper.d(TAG, "jumpToVoiceMailItem: get voiceMail by UI\uff1a%s", voiceMailId);
            PhoneTabItem item = adapter.findItemById(voiceMailId);
            if (checkItemAvailable(item)) {
                scrollToAndExpandItem(item);
            }
            return;
        }

        ArrayList<String> pendingIds = Lists.newArrayList(voiceMailId);
        // Next, the local store is checked for the voicemail.
        List<PhoneTabItem> voicemailItemList = CallHistoryManager.getInstance().getVoiceMailHistoryListByID(pendingIds);
        if (!CollectionUtils.isCollectionEmpty(voicemailItemList)) {
            PhoneTabItem listItem = voicemailItemList.get(0);
            if (checkItemAvailable(listItem)) {
                // A voicemail that passes the current filters becomes a temporary row.
                // findPagingLoadId skips temporary rows, and removeAutoJumpDuplicates later swaps
                // in the synced copy.
                if (isMatchCurrentFilter(listItem)) {
                    LogHelper.d(TAG, "jumpToVoiceMailItem: get voiceMail by common, VoiceMailMatchFilter");
                    listItem.setTemporary(true);
                    PhoneTabItem firstItem = adapter.getDataItem(0);
                    // A voicemail newer than the first row goes on top, and anything else is
                    // appended at the end.
                    if (firstItem != null && firstItem.getCreateTime() < listItem.getCreateTime()) {
                        ArrayList<PhoneTabItem> dataItemList = new ArrayList<>(adapter.getDataList());
                        dataItemList.add(0, listItem);
                        setDataList(dataItemList);
                    } else {
                        appendData(voicemailItemList);
                    }

                    autoJumpItems.put(voiceMailId, listItem);
                    scrollToAndExpandItem(listItem);
                    return;
                }
                LogHelper.d(TAG, "jumpToVoiceMailItem: get voiceMail by common, but not Match current Filter");
                // When it fails the filters and the snapshot is not empty, the host resets to all
                // filters and the jump is tried again after 500 ms with no server request. With an
                // empty snapshot nothing more happens.
                if (!filterSnapshot.equals(new HashSet<>(1))) {
                    PbxHistoryCallback callback = parentFragment;
                    if (callback != null) {
                        ((PhonePBXVoiceMailFragment) callback).resetToAllFilter();
                        jumpToVoiceMailItemDelayed(voiceMailId, false, DELAY_DEFAULT_MS);
                    }
                }
            }
            return;
        }

        // A trashed voicemail only gets the not-found toast.
        CmmSIPVoiceMailItem trashedItem = CallHistoryManager.getInstance().getTrashVoiceMailItem(voiceMailId);
        if (trashedItem != null) {
            LogHelper.d(TAG, "jumpToVoiceMailItem: voiceMail is trashed\uff1a%s", needRequest);
            showNotFoundToast(trashedItem.getMediaType());
            return;
        }

        LogHelper.d(TAG, "jumpToVoiceMailItem: requestVoiceMailByID\uff1a%s", needRequest);
        // Found nowhere, a server request goes out only when allowed. Its reply reaches
        // onRequestVoiceMailByIdDone, matched on requestVoiceMailId.
        if (needRequest) {
            requestVoiceMailId = CallHistoryManager.getInstance().requestVoiceMailById(voiceMailId);
            LogHelper.d(TAG, "jumpToVoiceMailItem: mRequestVoiceMailReqId\uff1a%s: ", requestVoiceMailId);
        }
    }

    private boolean isMatchCurrentFilter(PhoneTabItem tabItem) {
        if (tabItem == null || StringUtils.isEmptyOrNull(tabItem.getId())) {
            return false;
        }
        ArrayList<String> list = new ArrayList<>();
        list.add(tabItem.getId());
        // Match test: the store's filter returns this same id when the voicemail passes the
        // current filters.
        List<PhoneTabItem> filteredVoicemailList = CallHistoryManager.getInstance().filterVoiceMailHistoryListByID(list);
        if (CollectionUtils.isCollectionEmpty(filteredVoicemailList)) {
            return false;
        }
        PhoneTabItem filteredItem = filteredVoicemailList.get(0);
        return filteredItem != null && StringUtils.isSameString(filteredItem.getId(), tabItem.getId());
    }

    private void onFollowUpChanged(List<String> ids, boolean isFollowUp) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        // Follow-up changes matter only while filter 4 is on. A voicemail marked for follow-up
        // there is queued as new, and one marked done is queued as deleted.
        if (CmmPBXVoicemailManager.getInstance().isFilterChecked(4)) {
            if (isFollowUp) {
                syncCache.addSyncedCalls(ids, null, null);
            } else {
                syncCache.recordDeleted(ids);
            }
        }
        if (getParentFragment() != null && !getParentFragment().isInBackground()) {
            updateUIFromMoreSyncCache();
        }
    }

    private void updateItemsExtraData(List<String> ids, String data) {
        if (ids != null && !ids.isEmpty()) {
            for (String id : ids) {
                adapter.setItemText(id, data);
            }
        }
    }

    private void addToContact(String peerNumber) {
        ArrayList<Integer> entryList = new ArrayList<>();
        ZoomMessenger zoomMessenger = MessengerModule.getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        // The same three tests as createContact pick the entries, but the add-to-contact menu is
        // shown.
        if (zoomMessenger.personalContactsGetOption() == 1 && zoomMessenger.enableCreatePersonalContacts()
                && !PersonalContactSearchHelper.INSTANCE.hasPersonalContact(peerNumber)) {
            entryList.add(1001);
        }

        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null && mainService.enableCloudContact()) {
            entryList.add(1000);
        }

        if (peerNumber != null && ZMPhoneSearchHelper.getInstance().getBuddyByPhoneNumber(peerNumber) == null) {
            entryList.add(1002);
        }
        ContactMenuHelper.showAddToContactMenu(getContext(), entryList, peerNumber);
    }

    public void onRequestPermissionResult(int requestCode, boolean isGranted) {
        // A grant syncs contacts and opens the device contact for the pending number. A denial
        // clears the pending flag, so the cache listener does nothing further.
        if (requestCode == REQUEST_CODE_CONTACTS) {
            if (isGranted) {
                BuddyManager.getInstance().syncContacts();
                AsrEngineNames.openDeviceContact(getContext(), pendingContactJid, false);
                return;
            }
            addingVipContact = false;
        }
    }

    public void showVipGroupMenu(ZmBuddyMetaInfo itemInfo, boolean isAdd) {
        dismissContextMenu();

        CmmSIPCallManager manager = CmmSIPCallManager.getInstance();
        List<ZoomBuddyGroup> vipGroups;
        // Add lists the groups the buddy can join, and remove the groups it belongs to. An empty
        // list shows no menu.
        if (isAdd) {
            vipGroups = manager.getAddableVipGroups(itemInfo);
        } else {
            vipGroups = manager.getRemovableVipGroups(itemInfo);
        }

        FragmentManager fragmentManager = ((ZMActivity) getContext()).getSupportFragmentManager();

        if (CollectionUtils.isCollectionEmpty((Collection) vipGroups)) {
            return;
        }

        ListAdapter2<ContextMenuItem> menuAdapter = new ListAdapter2<ContextMenuItem>(getContext()) {
            @Override
            public String getItemText(Object item) {
                return BuddyAvatarHelper.getMenuItemText(MessengerModule.getMessengerInst(), item);
            }
        };

        for (ZoomBuddyGroup group : vipGroups) {
            String name = ZMPhoneSearchHelper.getInstance().getDisplayName(group.getName(), "");
            if (name == null) {
                name = "";
            }
            String text = getContext().getString(R.string.zm_mi_operate_someones_vip_contact_362284, name);
            // Each entry is tagged 29, but the click handler uses its position to pick the group.
            menuAdapter.addItem(new ContextMenuItem(text, 29));
        }

        final List<ZoomBuddyGroup> groups = vipGroups;
        BaseContextMenuDialog contextMenuDialog =
                SimpleContextMenuDialog.builder(getContext())
                        .setAdapter(menuAdapter, new AdapterListener() {
                            @Override
                            public void onItemClick(View view, int which) {
                                ZoomMessenger zoomMessenger = MessengerModule.getMessengerInst().getZoomMessenger();
                                if (zoomMessenger == null || itemInfo == null) {
                                    return;
                                }

                                IMProtos.VipGroupItem.Builder itemBuilder;
                                // Adding a phone contact sends its labelled numbers as type 34.
                                // Any other add or remove identifies the member by jid.
                                if (itemInfo.isFromPhoneContacts() && isAdd) {
                                    Map phoneNumbers = itemInfo.getBuddyExtendInfo() != null
                                            ? itemInfo.getBuddyExtendInfo().getLabelledPhoneNumbersForInterface() : new HashMap<>();
                                    itemBuilder = IMProtos.VipGroupItem.newBuilder()
                                            .setFirstName(itemInfo.getScreenName())
                                            .putAllLabelPhones(phoneNumbers)
                                            .setType(34);
                                } else {
                                    itemBuilder = IMProtos.VipGroupItem.newBuilder()
                                            .setJid(itemInfo.getJid())
                                            .setFirstName(itemInfo.getScreenName());
                                }

                                IMProtos.VipGroup.Builder groupBuilder = IMProtos.VipGroup.newBuilder()
                                        .setGroupId(new ArrayList<>(groups).get(which).getXmppGroupID())
                                        .addItems((IMProtos.VipGroupItem) itemBuilder.build());

                                if (isAdd) {
                                    zoomMessenger.requestVipGroupAddItems((IMProtos.VipGroup) groupBuilder.build());
                                    return;
                                }
                                zoomMessenger.requestVipGroupRemoveItems((IMProtos.VipGroupList) IMProtos.VipGroupList.newBuilder()
                                        .addVipGroupList((IMProtos.VipGroup) groupBuilder.build()).build());
                            }
                        }).build();
        contextMenuDialog.show(fragmentManager);
        contextMenuRef = new WeakReference<>(contextMenuDialog);
    }

    public boolean isLoadMoreVisible() {
        // Edit mode always hides load-more. Otherwise more exists when the server has more or the
        // store has rows after the current anchor.
        if (adapter.isEditMode()) {
            LogHelper.i(TAG, "[isLoadMoreVisible]isSelectMode");
            return false;
        }

        boolean hasMore;
        if (CmmPBXVoicemailManager.getInstance().isInTrash()) {
            hasMore = CallHistoryManager.getInstance().hasMoreTrashVoiceMailsOnServer() || hasMoreLocalTrashVoiceMails();
        } else {
            hasMore = CallHistoryManager.getInstance().hasMoreVoiceMailsOnServer() || hasMoreLocalVoiceMails();
        }
        LogHelper.i(TAG, "[isLoadMoreVisible]hasMore:%b", hasMore);
        return hasMore;
    }

    private void clearDisplaySearchName(Set<String> searchedPhoneNumber) {
        boolean refreshData = false;
        LogHelper.i(TAG, "[clearDisplaySearchName]");
        for (PhoneTabItem item : adapter.getDataList()) {
            if (item == null) {
                continue;
            }
            LogHelper.i(TAG, "[clearDisplaySearchName] hasSearchedDisplayName:%b, hasDisplayAvatar:%b, getPeerPhoneNumber:%s",
                    item.hasSearchedDisplayName(), item.hasDisplayAvatar(), item.getNumber());
            // Rows whose number is in the updated search set drop their searched name and avatar
            // independently, and a check is queued if any row changed.
            if (item.hasSearchedDisplayName() && searchedPhoneNumber.contains(item.getNumber())) {
                item.clearSearchedDisplayName();
                refreshData = true;
            }

            if (item.hasDisplayAvatar() && searchedPhoneNumber.contains(item.getNumber())) {
                item.clearDisplayAvatar();
                refreshData = true;
            }
        }

        if (refreshData) {
            checkAdapterVisibleDatasetDisplayName(DELAY_SHORT_MS);
        }
    }

    private void checkAdapterVisibleDatasetDisplayName(long msgTimeout) {
        LogHelper.i(TAG, "[checkAdapterVisibleDatasetDisplayName]scrollState:%d", scrollState);
        // Posts only while idle with rows and nothing queued. A request while scrolling is
        // dropped, and the idle state change queues one later.
        if (scrollState == 0 && adapter.getDataCount() > 0 && !uiHandler.hasMessages(MSG_CHECK_DISPLAY_NAME)) {
            uiHandler.sendEmptyMessageDelayed(MSG_CHECK_DISPLAY_NAME, msgTimeout);
        }
    }

    private void toggleStar(ZmBuddyMetaInfo info) {
        ZoomMessenger zoomMessenger = MessengerModule.getMessengerInst().getZoomMessenger();
        if (zoomMessenger != null) {
            // Flips the session's current star state. AAD contacts with extend info also pass
            // their add-to-database params.
            Bundle bundle = info.isAADContact() && info.getBuddyExtendInfo() != null
                    ? info.getBuddyExtendInfo().getAddAADContactToDBParams() : null;
            zoomMessenger.starSessionSetStarV2(info.getJid(), !zoomMessenger.isStarSession(info.getJid()), bundle);
        }
    }

    public View getItemView(int index) {
        // Header, footer and other non-data positions, and rows not laid out, give null.
        if (!adapter.isDataPosition(index)) {
            return null;
        }
        return layoutManager.findViewByPosition(index);
    }

    private void updateUIFromMoreSync(List<PhoneTabItem> newItems,
                                      List<PhoneTabItem> pastItems,
                                      List<PhoneTabItem> updatedItems,
                                      Set<String> deletedIds) {
        LogHelper.i(TAG, "updateUIFromMoreSync");
        // Nothing to change means no merge. Otherwise the merge runs without sorting.
        if (CollectionUtils.isCollectionEmpty((Collection) newItems) && CollectionUtils.isCollectionEmpty((Collection) pastItems)
                && CollectionUtils.isCollectionEmpty((Collection) updatedItems) && CollectionUtils.isCollectionEmpty(deletedIds)) {
            return;
        }
        onMoreSyncFinished(newItems, pastItems, updatedItems, deletedIds, false);
    }

    public void onFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> optionBits) {
        // Option bit 78 or 81 redraws the rows. Only when neither changed does bit 40 update the
        // host's filter layout.
        if (!PhoneConfig.isFeatureOptionChanged(optionBits, 78)
                && !PhoneConfig.isFeatureOptionChanged(optionBits, 81)) {
            if (PhoneConfig.isFeatureOptionChanged(optionBits, 40)) {
                updateFilterOptions();
            }
        } else {
            adapter.notifyDataSetChanged();
        }

        // Bit 46 closes any open menu, since its items may no longer apply.
        if (PhoneConfig.isFeatureOptionChanged(optionBits, 46)) {
            dismissContextMenu();
        }

        // Bits 18, 129 and 130 rebuild the list from the local store without a sync.
        if (!PhoneConfig.isFeatureOptionChanged(optionBits, 18)
                && !PhoneConfig.isFeatureOptionChanged(optionBits, 129)
                && !PhoneConfig.isFeatureOptionChanged(optionBits, 130)) {
            return;
        }
        refreshData(false);
        adapter.notifyDataSetChanged();
    }

    public PhoneTabAdapter getDataAdapter() {
        return adapter;
    }

    public int getDataCount() {
        return adapter.getDataCount();
    }

    @Nullable
    public PbxHistoryCallback getParentFragment() {
        return parentFragment;
    }

    public int getSelectedCount() {
        return adapter.getSelectedCount();
    }

    @Override
    public void onDataSetChanged() {
        PbxHistoryCallback callback = getParentFragment();
        if (callback != null) {
            // Every data change calls showLoading on the host. For an empty main list in select
            // mode it is then hidden again. In trash select mode, delete-all is enabled only while
            // rows exist.
            callback.showLoading();
            if (adapter.getDataCount() <= 0 && callback.isInSelectMode() && !CmmPBXVoicemailManager.getInstance().isInTrash()) {
                callback.hideLoading();
            }
            if (callback.isInSelectMode() && CmmPBXVoicemailManager.getInstance().isInTrash()) {
                callback.setDeleteAllEnabled(adapter.getDataCount() > 0);
            }
        }

        checkAdapterVisibleDatasetDisplayName(DELAY_SHORT_MS);
    }

    public boolean isNeedReloadForFilter() {
        List<Integer> selectedFilters = CmmPBXVoicemailManager.getInstance().getSelectedFilters();
        // Needs a reload when the selected filters or the checked lines differ from the snapshot.
        // Example: snapshot lines {x, y} and checked [x, z] have equal sizes, but z is missing, so
        // the result is true.
        if (!filterSnapshot.equals(new HashSet<>(selectedFilters))) {
            return true;
        }
        List<String> filterLineIds = CallHistoryManager.getInstance().getCheckedVoicemailSharedRelationships();
        if (CollectionUtils.isCollectionEmpty((Collection) filterLineIds) && !CollectionUtils.isCollectionEmpty(buddySearchSet)) {
            return true;
        }
        if (CollectionUtils.isCollectionEmpty(buddySearchSet) && !CollectionUtils.isCollectionEmpty((Collection) filterLineIds)) {
            return true;
        }
        if (filterLineIds != null && buddySearchSet != null) {
            if (filterLineIds.size() != buddySearchSet.size()) {
                return true;
            }
            for (String lineId : filterLineIds) {
                if (!buddySearchSet.contains(lineId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void loadData() {
        LogHelper.i(TAG, "[LoadData]%s", this);

        // A list that already has rows is not reloaded; only a decrypt check is queued.
        if (adapter.getDataCount() > 0) {
            addCheckDecryptMessage(DELAY_SHORT_MS);
            return;
        }

        if (CmmPBXVoicemailManager.getInstance().isInTrash()) {
            // The trash shows the retention header and pages trash rows. The main list removes the
            // header. Either way the filter snapshot is saved afterwards.
            int retentionDays = (int) PBXConfigHelper.getTrashRetentionDays();
            BasePhoneTabHistoryAdapter baseAdapter = adapter;
            baseAdapter.showHeader((CharSequence) getResources()
                    .getQuantityString(R.plurals.zm_pbx_trash_reminder_232709, retentionDays, retentionDays));
            loadTrashVoiceMailByPage();
        } else {
            adapter.removeHeader();
            loadDataByPage();
        }

        saveFilterSnapshot();
    }

    public void loadDataByPage() {
        int insertIndex = 0;
        LogHelper.i(TAG, "[loadDataByPage]");
        String id = findPagingLoadId();

        // Loads up to 50 rows after the anchor. An empty page only recomputes the footer.
        List<PhoneTabItem> list = CallHistoryManager.getInstance().getVoicemailPage(id, PAGE_LOAD_COUNT);

        if (list == null || list.isEmpty()) {
            LogHelper.i(TAG, "[loadDataByPage] No more data.");
            updateLoadMoreViewState();
            return;
        }

        List<PhoneTabItem> dataList = adapter.getDataList();
        // The page goes right after the anchor row. Example: rows [a, b, c, x] with anchor c and
        // page [x, d] give insertIndex 3. x in the tail is a duplicate and is removed, and the
        // result is [a, b, c, x, d].
        if (!StringUtils.isEmptyOrNull(id)) {
            for (int i = dataList.size() - 1; i >= 0; i--) {
                if (StringUtils.isSameString(dataList.get(i).getId(), id)) {
                    insertIndex = i + 1;
                    break;
                }
            }
        }

        LogHelper.i(TAG, "[loadDataByPage] insertIndex: %d, dataList size: %d", insertIndex, dataList.size());

        if (insertIndex >= dataList.size()) {
            appendData(list);
        } else {
            // The tail is a view of dataList, so removing from it removes from dataList. Temporary
            // jump entries for removed duplicates go too.
            List<PhoneTabItem> dataTailList = dataList.subList(insertIndex, dataList.size());
            for (int i = dataTailList.size() - 1; i >= 0; --i) {
                String dataId = dataTailList.get(i).getId();
                for (PhoneTabItem item : list) {
                    if (StringUtils.isSameString(dataId, item.getId())) {
                        LogHelper.i(TAG, "[loadDataByPage] remove duplicate data, id: %s", dataId);
                        dataTailList.remove(i);
                        autoJumpItems.remove(dataId);
                        break;
                    }
                }
            }

            dataList.addAll(insertIndex, list);
            setDataList(dataList);
        }

        // The new anchor is the page's last row, which the next page load starts from.
        updatePagingLoadId(((PhoneTabItem) ListUtils.getFromEnd(1, list)).getId());
        addCheckDecryptMessage(DELAY_SHORT_MS);
    }

    public void setAccessibilityListener(OnAccessibilityListener listener) {
        accessibilityListener = listener;
    }

    /**
     * Cancels the cover view once for a pending deep-link request.
     */
    public void setCancelDisplayCoverViewForDeepLink(boolean cancelDisplayOnce) {
        // The flag only sticks while a by-id request is pending; with no pending request it is
        // cleared.
        cancelCoverForDeepLink = cancelDisplayOnce && !StringUtils.isEmptyOrNull(requestVoiceMailId);
    }

    public void setParentFragment(@Nullable PbxHistoryCallback parentFragment) {
        this.parentFragment = parentFragment;
    }

    public void setPullDownRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void setSelectMode(boolean enable) {
        // The adapter is redrawn only when the mode actually changes. Pull-to-refresh is turned
        // off in select mode, and the footer and select helper follow the new mode.
        if (adapter.isEditMode() != enable) {
            adapter.setEditMode(enable);
            adapter.notifyDataSetChanged();
        }
        setPullDownRefreshEnabled(!enable);
        updateLoadMoreViewState();
        PhoneTabSelectHelper helper = phoneTabHelper;
        if (helper != null) {
            helper.setSelectMode(enable);
        }
    }

    /** In select mode, selects every row that may be deleted (or clears the selection when all are). */
    public void selectAll() {
        adapter.toggleSelectAll();
        adapter.notifyDataSetChanged();
    }

    /** Clears the selection of select mode. */
    public void unselectAll() {
        adapter.clearSelection();
        adapter.notifyDataSetChanged();
    }

    /** The texts the list shows when it has no voicemail. */
    public void setEmptyViewText(String title, String description) {
        adapter.setEmptyItem(new PhoneTabEmptyItem(title, description, 1));
    }

    /** Scrolls to the newest listed voicemail from this number and opens it after the delay. */
    public void locateItem(String phoneNumber, boolean needRequest, long delayTime) {
        for (PhoneTabItem item : adapter.getDataList()) {
            if (AsrEngineNames.isSameNumber(phoneNumber, item.getNumber())) {
                jumpToVoiceMailItemDelayed(item.getId(), needRequest, delayTime);
                return;
            }
        }
    }

    /** Rows can be selected while the page is in select mode. */
    @Override
    public boolean canSelect() {
        return adapter.isEditMode();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void setVoiceMailMediaFileDownloadComplete(PhoneProtos.CmmSIPMediaFileItemProto fileProto) {
        if (fileProto == null) {
            return;
        }
        // Updates the first media bean with the proto's id and stops, without redrawing any row.
        for (PhoneTabItem item : adapter.getDataList()) {
            List<CmmSIPMediaFileItemBean> mediaFileItemBeanList = item.getMediaFiles();
            int listSize;
            if (mediaFileItemBeanList != null) {
                listSize = item.getMediaFiles().size();
            } else {
                listSize = 0;
            }
            if (listSize <= 0) {
                continue;
            }
            List<CmmSIPMediaFileItemBean> list = item.getMediaFiles();
            for (int index = 0; index < listSize; index++) {
                CmmSIPMediaFileItemBean fileItemBean = list.get(index);
                if (fileItemBean != null && StringUtils.isSameString(fileItemBean.getId(), fileProto.getId())) {
                    fileItemBean.fromProto(fileProto);
                    return;
                }
            }
        }
    }

    public void refreshFromSyncCache() {
        // Applies everything cached while the host was away, turns the scroll bar back on and
        // recomputes the footer.
        updateUIFromMoreSyncCache();
        setVerticalScrollBarEnabled(true);
        updateLoadMoreViewState();
    }

    public void release() {
        // Queued messages go first, so no delayed check or jump runs after release. The menu is
        // closed and the host cleared before the listeners are removed.
        uiHandler.removeCallbacksAndMessages(null);
        dismissContextMenu();
        parentFragment = null;
        CmmSIPCallManager.getInstance().removeListener(serverListener);
        CallHistoryManager.getInstance().removeListener(repositoryListener);
        ZMPhoneSearchHelper.getInstance().removeListener(searchListener);
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener);
        MessengerModule.getMessengerInst().getMessengerUIListenerMgr().removeListener(messengerListener);
        VoicemailCryptoManager.INSTANCE.removeListener(decryptListener);
        BuddyManager.getInstance().removeListener(contactsCacheListener);
        MessengerModule.getMessengerInst().getBuddySyncInstance().removeListener(buddyListListener);
        CmmSIPAICompanionManager.getInstance().removeEventListener(aiCompanionListener);
        CmmPBXVoicemailManager.getInstance().removeListener(serviceListener);
    }

    private void updateFollowUp(String id, boolean isFollowUp) {
        // The local row state follows only a successful store update, as in updateReadStatus.
        if (CallHistoryManager.getInstance().updateVoiceMailFollowUp(id, isFollowUp)) {
            onFollowUpChanged(id, isFollowUp);
        }
    }

    public void checkLoadMore() {
        LogHelper.i(TAG, "checkLoadMore()");
        // Posted, so the count is read after the current work. It loads only when the list is
        // empty and paging is allowed, for example after the last rows were removed.
        post(new Runnable() {
            @Override
            public void run() {
                int count = adapter.getDataCount();
                boolean canLoadMore = canLoadMore();
                LogHelper.i(TAG, "checkLoadMore().run, count:%d,canLoadMore:%b", count, canLoadMore);
                if (count == 0 && canLoadMore) {
                    loadMoreData();
                }
            }
        });
    }

    public boolean showContextMenuById(String id) {
        int position = adapter.indexOfId(id);
        if (position >= 0) {
            // Opens the context menu with a null expand type.
            return onExpandChanged(position, null);
        }
        return false;
    }

    public void scrollToPosition(int index) {
        // A smooth scroll, unlike the instant scroll in scrollToAndExpandItem.
        recyclerView.smoothScrollToPosition(index);
    }

    /** Scrolls to the voicemail with the id, when the list holds it. */
    public void scrollToItemById(String id) {
        int position = adapter.indexOfId(id);
        if (position >= 0) {
            scrollToPosition(position);
        }
    }

    /** Marks the voicemail as spam or not spam, and redraws the list when the call history took it. */
    public void markSpamStatus(String id, boolean isSpam) {
        boolean done = isSpam ? CallHistoryManager.getInstance().markVoicemailSpam(id)
                : CallHistoryManager.getInstance().markVoicemailNotSpam(id);
        if (done) {
            adapter.notifyDataSetChanged();
        }
    }

    private void doPullDownToRefresh() {
        LogHelper.i(TAG, "doPullDownToRefresh");
        // Runs only when the host is in edit mode. The spinner is turned on here, and
        // requestRefreshData may turn it straight off.
        if (getParentFragment() != null && getParentFragment().isInEditMode()) {
            setRefreshState(true);
            requestRefreshData();
        }
    }

    public void reloadData() {
        refreshData(false);
    }

    public void dismissContextMenu() {
        WeakReference<BaseContextMenuDialog> ref = contextMenuRef;
        // A collected dialog leaves the stale handle in place until the next menu replaces it.
        if (ref != null && ref.get() != null) {
            contextMenuRef.get().dismiss();
            contextMenuRef = null;
        }
    }

    private void setDataList(List<PhoneTabItem> list) {
        // All whole-list replacements go through here to the adapter.
        adapter.setDataList(list);
    }

    public void clearAllData() {
        // Clears both the rows and the locally stored voicemails.
        adapter.clearAll();
        CallHistoryManager.getInstance().clearLocalVoicemails();
    }

    private void updatePagingLoadId(String id) {
        LogHelper.i(TAG, "[updatePagingLoadId] id: %s", id);
        // The anchor is logged on each change, since paging and delete handling both move it.
        pagingLoadId = id;
    }

    private void toggleFollowUp(PhoneTabItem item) {
        if (item == null) {
            return;
        }
        // Flips follow-up and updates the filters through updateFollowUp.
        updateFollowUp(item.getId(), !item.isFollowUp());
    }
}
