/*
 * Shows contact requests as an embedded list with an empty state and keeps that list in step with
 * messenger events. Event-bus subscriptions last from onCreateView to onDestroyView; they forward
 * request events to the list, send accept and decline telemetry, and open chats. The buddy-group
 * callback is created once, added on each resume and removed on pause; it applies invitation
 * deletions, status changes and fetch results to the recycler view. Each resume fetches pending
 * requests when the messenger says a fetch is needed, otherwise it reloads the list. When requests
 * are unread, it also cancels the contact-request notification.
 */
package us.zoom.zimmsg.teamchat.external;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;

import unnamed.AppHelper;
import com.google.common.eventbus.Subscribe;

import us.zoom.business.utils.NotificationHelper;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMContactRequestRecyclerView;
import us.zoom.zimmsg.contacts.MMExternalRequestsFragment;
import us.zoom.zimmsg.event.ContactRequestEvent;
import us.zoom.zimmsg.event.InvitationEvent;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.single.BuddyGroupUISingleton;
import us.zoom.zmsg.chat.ChatLauncher;
import us.zoom.zmsg.eventbus.OpenChatEvent;
import us.zoom.zmsg.list.ListChangeListener;
import us.zoom.zmsg.list.ListItem;
import us.zoom.zmsg.list.ListSorter;
import us.zoom.zmsg.list.MMListEmptyView;
import us.zoom.zmsg.ptapp.callback.ZoomMessengerExternalBuddyGroupUI;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.ptapp.trigger.ZoomMessengerExternalBuddyGroup;
import us.zoom.zmsg.util.telemetry.ChatInteractTelemetryBasic;

public class ContactRequestsFragment extends ZMDialogFragment implements ListChangeListener<String> {

    public static final String TAG = "ContactRequestsFragment";
    /**
     * Created on the first resume and then reused, so the same instance is added in onResume and
     * removed in onPause.
     */
    private ZoomMessengerExternalBuddyGroupUI.ZoomMessengerExternalBuddyGroupUICallback callback;
    private MMListEmptyView emptyView;
    private MMContactRequestRecyclerView mRecyclerView;
    /**
     * Id of the last pending-request fetch. On_FetchPendingContactRequests reloads the list only
     * for this id with a result of 0.
     */
    private String pendingRequestId;

    private void refreshRequestList() {
        MMContactRequestRecyclerView mMContactRequestRecyclerView = this.mRecyclerView;
        if (mMContactRequestRecyclerView != null) {
            mMContactRequestRecyclerView.reload();
        }
    }

    @Subscribe
    public void onContactRequestEvent(ContactRequestEvent event) {
        if (event != null) {
            MMContactRequestRecyclerView mMContactRequestRecyclerView = this.mRecyclerView;
            if (mMContactRequestRecyclerView != null) {
                mMContactRequestRecyclerView.onContactRequestEvent(event);
            }
            // The recycler view is updated first, then telemetry is sent for an accepted or
            // declined request. An event that is neither sends nothing.
            if (event.isAccepted()) {
                ChatInteractTelemetryBasic.sendEvent129(MessengerModule.getInstance());
            } else if (event.isDeclined()) {
                ChatInteractTelemetryBasic.sendEvent157(MessengerModule.getInstance());
            }
        }
    }

    @Override
    public void dismiss() {
        // Dismissal goes to finishFragment(true) instead of the dialog's own dismiss, which fits
        // the setShowsDialog(false) set in onCreate.
        finishFragment(true);
    }

    @Override
    public void notifyScrollToTheTop() {
        RecyclerView recyclerView = this.mRecyclerView;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setShowsDialog(false);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.zm_contact_requests_v2, viewGroup, false);
        this.mRecyclerView = inflate.findViewById(R.id.systemNotificationListView);
        this.emptyView = inflate.findViewById(R.id.emptyView);
        int i = R.drawable.zm_ic_contact_request_empty;
        int i2 = R.string.zm_mm_requests_empty_tips_title_966808;
        int i3 = R.string.zm_mm_requests_empty_tips_description_966808;
        MMListEmptyView mMListEmptyView = this.emptyView;
        if (mMListEmptyView != null) {
            mMListEmptyView.setContent(i, i2, i3, 0, null);
        }
        // From here on mRecyclerView is used without a null check, so the layout must contain
        // systemNotificationListView.
        this.mRecyclerView.setEmptyView(this.emptyView);
        this.mRecyclerView.setParentFragment(this);
        // The dismiss route is read from the arguments under the key defined by
        // MMExternalRequestsFragment. It is null when there are no arguments or the key is absent.
        this.mRecyclerView.setDismissRoute(getArguments() != null ? getArguments().getString(MMExternalRequestsFragment.Companion.getDismissRouteKey()) : null);
        // Registers the @Subscribe methods. onDestroyView unregisters them before the view is torn
        // down.
        EventBus.getInstance().addSubscriberMethods(this);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        EventBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onFilterChanged(ListItem<String> listItem) {

    }

    @Subscribe
    public void onMessageEvent(OpenChatEvent event) {
        // On tablets only, the request page closes and the chat opens. On other devices this
        // fragment ignores the event.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            dismiss();
            ChatLauncher.launch(requireContext(), event.getData());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While the fragment is paused, buddy-group callbacks are not delivered. Changes made
        // during that time are picked up by the fetch or reload in the next onResume.
        BuddyGroupUISingleton.getInstance().removeListener(this.callback);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.callback == null) {
            this.callback = new ZoomMessengerExternalBuddyGroupUI.ZoomMessengerExternalBuddyGroupUICallback() {

                @Override
                public void On_ContactInvitaionDeleted(IMProtos.ContactInvitation contactInvitation, int i) {
                    if (contactInvitation != null) {
                        // A code of 1 shows the cancellation toast. The invitation is removed from
                        // the list whatever the code is.
                        if (1 == i) {
                            ToastUtils.show(R.string.zm_contact_request_cancel_successfully_858508, 1);
                        }
                        MMContactRequestRecyclerView recyclerView = ContactRequestsFragment.this.mRecyclerView;
                        if (recyclerView != null) {
                            recyclerView.removeInvitation(contactInvitation);
                        }
                    }
                }

                @Override
                public void On_ContactInvitationReceiveNewUnread() {
                    ZoomMessenger zoomMessenger2 = AppHelper.logAndGetZoomMessenger("NewContactRequest ContactRequestsFragment", "On_ContactInvitationReceiveNewUnread", new Object[0]);
                    if (zoomMessenger2 != null) {
                        ZoomMessengerExternalBuddyGroup zoomMessengerExternalBuddyGroup = zoomMessenger2.getZoomMessengerExternalBuddyGroup();
                        // Refreshes only when the messenger still reports unread requests;
                        // otherwise the notification is ignored.
                        if (zoomMessengerExternalBuddyGroup != null && zoomMessengerExternalBuddyGroup.isContactRequestUnread()) {
                            ContactRequestsFragment.this.refreshRequestList();
                        }
                    }
                }

                @Override
                public void On_FetchPendingContactRequests(String str, long j) {
                    LogHelper.logWithArgs("NewContactRequest ContactRequestsFragment", "On_FetchPendingContactRequests", new Object[0]);
                    // Ignores results for other fetches and any non-zero result code.
                    if (StringUtils.isSameString(str, ContactRequestsFragment.this.pendingRequestId) && j == 0) {
                        MMContactRequestRecyclerView recyclerView = ContactRequestsFragment.this.mRecyclerView;
                        if (recyclerView != null) {
                            recyclerView.reload();
                        }
                    }
                }

                @Override
                public void On_PendingContactInvitationStatusChanged(IMProtos.ContactInvitation contactInvitation, IMProtos.ContactInvitation contactInvitation2) {
                    LogHelper.logWithArgs("NewContactRequest ContactRequestsFragment", "On_PendingContactInvitationStatusChanged", new Object[0]);
                    if ((contactInvitation != null || contactInvitation2 != null) && ContactRequestsFragment.this.mRecyclerView != null) {
                        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                        if (zoomMessenger != null) {
                            ZoomMessengerExternalBuddyGroup zoomMessengerExternalBuddyGroup = zoomMessenger.getZoomMessengerExternalBuddyGroup();
                            // Marks all requests as read only while the fragment is resumed and
                            // something is unread, so requests that change while the list is
                            // visible do not stay unread.
                            if (!(zoomMessengerExternalBuddyGroup == null || !zoomMessengerExternalBuddyGroup.isContactRequestUnread() || !ContactRequestsFragment.this.isResumed())) {
                                zoomMessengerExternalBuddyGroup.setAllContactRequestReaded();
                            }
                            // A null old invitation means a new one, which is added with flag
                            // false. A null new invitation means it was removed. When both are
                            // present, the new one is passed with flag true.
                            if (contactInvitation == null) {
                                ContactRequestsFragment.this.mRecyclerView.addOrUpdateInvitation(contactInvitation2, false);
                            } else if (contactInvitation2 == null) {
                                ContactRequestsFragment.this.mRecyclerView.removeInvitation(contactInvitation);
                            } else {
                                ContactRequestsFragment.this.mRecyclerView.addOrUpdateInvitation(contactInvitation2, true);
                            }
                        }
                    }
                }
            };
        }
        // Added on every resume. Because the instance is reused, this stays paired with the
        // removeListener call in onPause.
        BuddyGroupUISingleton.getInstance().addListener(this.callback);
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            ZoomMessengerExternalBuddyGroup zoomMessengerExternalBuddyGroup = zoomMessenger.getZoomMessengerExternalBuddyGroup();
            if (zoomMessengerExternalBuddyGroup != null) {
                fetchPendingRequests(zoomMessengerExternalBuddyGroup);
                if (zoomMessengerExternalBuddyGroup.isContactRequestUnread()) {
                    // Cancels the system notification for the contact-requests session, but only
                    // when requests are unread.
                    NotificationHelper.cancelNotification(1000000, zoomMessenger.getContactRequestsSessionID());
                }
            }
        }
    }

    @Override
    public void onSortChanged(ListSorter<String> listSorter) {

    }

    @Subscribe
    public void onInvitationEvent(InvitationEvent event) {
        // Opens the chat for any invitation event, unlike OpenChatEvent, which this fragment acts
        // on only on tablets.
        ChatLauncher.launch(requireContext(), event.getData());
    }

    /**
     * Both show helpers start SimpleActivity hosting this fragment by class name, with an empty
     * bundle and the same fixed arguments. The caller's int is passed through unchanged, and the
     * helpers differ only in the host they start from.
     */
    public static void showFromFragment(ZMFragment zMFragment, int i) {
        Bundle bundle = new Bundle();
        SimpleActivity.show(zMFragment, ContactRequestsFragment.class.getName(), bundle, i, 3, false, 1);
    }

    public static void showFromActivity(ZMActivity zMActivity, int i) {
        Bundle bundle = new Bundle();
        SimpleActivity.show(zMActivity, ContactRequestsFragment.class.getName(), bundle, i, 3, false, 1);
    }

    private void fetchPendingRequests(ZoomMessengerExternalBuddyGroup zoomMessengerExternalBuddyGroup) {
        // Either starts a fetch and keeps its id for the callback match, or reloads the list
        // straight from data already held.
        if (zoomMessengerExternalBuddyGroup.isNeedFetchPendingContactRequests()) {
            this.pendingRequestId = zoomMessengerExternalBuddyGroup.fetchPendingContactRequests();
        } else if (this.mRecyclerView != null) {
            this.mRecyclerView.reload();
        }
    }
}
