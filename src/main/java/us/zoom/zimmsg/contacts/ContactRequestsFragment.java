/*
 * Shows the pending contact requests as an embedded fragment, not a dialog, and keeps that list in
 * step with the messenger. Creating the view wires the MMContactRequestRecyclerView to this
 * fragment, an empty-state view and a dismiss route from the arguments, and registers with the
 * event bus until the view is destroyed. Each resume adds a buddy-group callback that stays
 * registered until the next pause, then either starts a fetch of pending requests, remembering its
 * id, or reloads the list at once. Callback events then add, update or remove single invitations,
 * while bus events send telemetry or open a chat.
 */
package us.zoom.zimmsg.contacts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;

import unnamed.AppHelper;
import unnamed.BundleFactory;
import com.google.common.eventbus.Subscribe;

import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.event.ChatEvent;
import us.zoom.zimmsg.event.ContactRequestEvent;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.single.BuddyGroupUISingleton;
import us.zoom.zmsg.ptapp.callback.ZoomMessengerExternalBuddyGroupUI;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.ptapp.trigger.ZoomMessengerExternalBuddyGroup;
import us.zoom.zmsg.chat.ChatUtils;
import us.zoom.zmsg.chat.ChatLauncher;
import us.zoom.zmsg.eventbus.SessionEvent;
import us.zoom.zmsg.util.telemetry.ChatInteractTelemetryBasic;
import us.zoom.core.helper.LogHelper;
import us.zoom.business.utils.NotificationHelper;
import us.zoom.uicommon.widget.ToastUtils;

public class ContactRequestsFragment extends ZMDialogFragment
{
  private MMContactRequestRecyclerView recyclerView;
  /**
   * Id returned by the last fetchPendingContactRequests call; On_FetchPendingContactRequests
   * compares the completed request's id against this one before reloading, so replies to other
   * fetches are ignored.
   */
  private String pendingFetchId;
  @Nullable
  private ZMPrismDefaultTopBar topBar;
  /**
   * Argument key read in onViewCreated to decide whether the top bar is shown; both show methods
   * put it in the bundle.
   */
  private static final String ARG_SHOW_TITLE = "showTitle";
  
  @Override
  public void dismiss()
  {
    // Closes through the fragment finish path instead of dialog dismissal, since onCreate turns
    // dialog mode off; the top bar's back action and onMessageEvent both call this.
    finishFragment(true);
  }
  
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Makes the fragment place its view in the host instead of a dialog window.
    setShowsDialog(false);
  }

  @Override
  public View onCreateView(
    LayoutInflater inflater,
    @Nullable ViewGroup container,
    @Nullable Bundle savedInstanceState
  )
  {
    View root = inflater.inflate(R.layout.zm_contact_requests, container, false);
    this.recyclerView = root.findViewById(R.id.systemNotificationListView);
    this.topBar = root.findViewById(R.id.panelTitleBar);
    this.recyclerView.setEmptyView(root.findViewById(R.id.panelNoItemMsg));
    this.recyclerView.setParentFragment(this);
    Bundle args = this.getArguments();
    // The route, or null without arguments, is stored by the list and later handed to each row
    // view it creates.
    this.recyclerView.setDismissRoute(args != null ? args.getString(MMExternalRequestsFragment.Companion.getDismissRouteKey()) : null);
    // Registered here and unregistered in onDestroyView, so bus events reach the fragment only
    // while its view exists.
    EventBus.getInstance().register(this);
    return root;
  }

  @Override
  public void onDestroyView()
  {
    EventBus.getInstance().unregister(this);
    super.onDestroyView();
  }

  @Subscribe
  public void onContactRequestEvent(ContactRequestEvent e)
  {
    if (e != null) {
      if (this.recyclerView != null) {
        // The list inserts the event's item, replacing an older copy; telemetry below is still
        // sent when the view is gone.
        this.recyclerView.onContactRequestEvent(e);
      }

      if (e.isAccepted()) {
        ChatInteractTelemetryBasic.sendEvent129(MessengerModule.getInstance());
      } else if (e.isDeclined()) {
        ChatInteractTelemetryBasic.sendEvent157(MessengerModule.getInstance());
      }

    }
  }

  /**
   * Created on the first resume and reused, so the same instance is added in onResume and removed
   * in onPause; its methods read recyclerView and pendingFetchId at call time.
   */
  private ZoomMessengerExternalBuddyGroupUI.ZoomMessengerExternalBuddyGroupUICallback buddyGroupCallback;

  @Override
  public void onPause() {
    super.onPause();
    BuddyGroupUISingleton.getInstance().removeListener(this.buddyGroupCallback);
  }

  private void refreshPendingRequests(ZoomMessengerExternalBuddyGroup myExternalBuddyGroup) {
    // Either starts an asynchronous fetch, whose completion reloads the list through
    // On_FetchPendingContactRequests, or reloads right away from the invitations the messenger
    // already holds.
    if (myExternalBuddyGroup.isNeedFetchPendingContactRequests()) {
      this.pendingFetchId = myExternalBuddyGroup.fetchPendingContactRequests();
    } else if (this.recyclerView != null) {
      this.recyclerView.reload();
    }

  }

  private void vibrateForNewRequest() {
    if (this.recyclerView != null) {
      this.recyclerView.vibrateIfVisible();
    }
  }

  @Override
  public void onResume()
  {
    super.onResume();
    if (this.buddyGroupCallback == null) {
      this.buddyGroupCallback = new ZoomMessengerExternalBuddyGroupUI.ZoomMessengerExternalBuddyGroupUICallback() {

        @Override
        public void On_FetchPendingContactRequests(String requestId, long result) {
          
          LogHelper.info("NewContactRequest ContactRequestsFragment", "On_FetchPendingContactRequests", new Object[0]);
          // Reloads only for the fetch this fragment started and only when its result is 0; any
          // other result leaves the list as it is.
          if (StringUtils.isSameString(requestId, pendingFetchId) && result == 0L) {
            
            if (recyclerView != null) {
              recyclerView.reload();
            }
          }
        }

        @Override
        public void On_ContactInvitationReceiveNewUnread() {
          
          ZoomMessenger zoomMessenger = AppHelper.logAndGetZoomMessenger("NewContactRequest ContactRequestsFragment", "On_ContactInvitationReceiveNewUnread", new Object[0]);
          if (zoomMessenger != null) {
            ZoomMessengerExternalBuddyGroup zoomMessengerExternalBuddyGroup = zoomMessenger.getZoomMessengerExternalBuddyGroup();
            // Vibrates only while requests are still unread, and vibrateIfVisible adds the
            // condition that the fragment is resumed.
            if (zoomMessengerExternalBuddyGroup != null && zoomMessengerExternalBuddyGroup.isContactRequestUnread()) {
              vibrateForNewRequest();
            }
          }
        }

        @Override
        public void On_ContactInvitaionDeleted(IMProtos.ContactInvitation contactInvitation, int deletetype) {
          if (contactInvitation != null) {
            
            // Only delete type 1 shows the cancel toast; the invitation is removed from the list
            // for every type.
            if (deletetype == 1)
            {
              ToastUtils.show(R.string.zm_contact_request_cancel_successfully_858508, 1);
            }
            
            MMContactRequestRecyclerView recyclerView = ContactRequestsFragment.this.recyclerView;
            if (recyclerView != null) {
              recyclerView.removeInvitation(contactInvitation);
            }
          }
        }

        @Override
        public void On_PendingContactInvitationStatusChanged(IMProtos.ContactInvitation oldItem, IMProtos.ContactInvitation newItem) {
          LogHelper.info("NewContactRequest ContactRequestsFragment", "On_PendingContactInvitationStatusChanged", new Object[0]);
          // With both items null there is nothing to add or remove, so the event is ignored.
          if ((oldItem != null || newItem != null) && recyclerView != null) {
            
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
              ZoomMessengerExternalBuddyGroup zoomMessengerExternalBuddyGroup = zoomMessenger.getZoomMessengerExternalBuddyGroup();
              // Marks all requests read only while the fragment is resumed, that is while the list
              // is on screen.
              if (zoomMessengerExternalBuddyGroup != null
                  && zoomMessengerExternalBuddyGroup.isContactRequestUnread()
                  && ContactRequestsFragment.this.isResumed()) {
                zoomMessengerExternalBuddyGroup.setAllContactRequestReaded();
              }
              
              // No old item means a new invitation, appended without replacement; no new item
              // means a removal; with both, the new item replaces a matching older copy and moves
              // to the top.
              if (oldItem == null) {
                recyclerView.addOrUpdateInvitation(newItem, false);
              } else if (newItem == null) {
                recyclerView.removeInvitation(oldItem);
              } else {
                recyclerView.addOrUpdateInvitation(newItem, true);
              }
            }
          } 
        }
      };
    }
    
    // Added before the refresh below, so the completion of a fetch started there reaches this
    // callback.
    BuddyGroupUISingleton.getInstance().addListener(this.buddyGroupCallback);
    
    ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
    if (zoomMessenger != null) {
      ZoomMessengerExternalBuddyGroup zoomMessengerExternalBuddyGroup = zoomMessenger.getZoomMessengerExternalBuddyGroup();
      if (zoomMessengerExternalBuddyGroup != null) {
        refreshPendingRequests(zoomMessengerExternalBuddyGroup);
        if (zoomMessengerExternalBuddyGroup.isContactRequestUnread()) {
          // Clears the posted notification for the contact-requests session only while requests
          // are unread.
          NotificationHelper.cancelNotification(1000000, zoomMessenger.getContactRequestsSessionID());
        }
      } 
    } 
  }
  
  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      // Without arguments the top bar keeps its layout state and gets no title or back action;
      // with arguments it is hidden unless showTitle is true.
      boolean showTitle = args.getBoolean(ARG_SHOW_TITLE, false);
      if (topBar != null) {
        topBar.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        topBar.setTitle(getString(R.string.zm_lbl_contact_requests_14291));
        topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
          @Override
          public void onBack() {
            dismiss();
          }
        });
      }
    }
  }
  
  public static void showInFragment(ZMFragment targetFragment, boolean showTitle, int requestCode) {
    Bundle args = BundleFactory.newBundleWithBoolean(ARG_SHOW_TITLE, showTitle);
    // Both launchers open the fragment in a SimpleActivity with the same options and differ only
    // in whether a fragment or an activity starts it.
    SimpleActivity.show(targetFragment, ContactRequestsFragment.class.getName(), args, requestCode, 3, false, 1);
  }
  
  public static void showInActivity(ZMActivity activity, boolean showTitle, int requestCode) {
    Bundle args = BundleFactory.newBundleWithBoolean(ARG_SHOW_TITLE, showTitle);
    SimpleActivity.show(activity, ContactRequestsFragment.class.getName(), args, requestCode, 3, false, 1);
  }
  
  @Subscribe
  public void onMessageEvent(SessionEvent event) {
    // On tablets the list closes and the session opens through ChatLauncher; on other devices this
    // event does nothing.
    if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
      dismiss();
      ChatLauncher.openSession(requireContext(), event.getSessionId());
    } 
  }
  
  @Subscribe
  public void onChatEvent(ChatEvent event) {
    // Opens the event's chat from this fragment on every device, unlike onMessageEvent.
    ChatUtils.openChat(this, event.getSessionId(), false);
  }
  
  public static final String TAG = "ContactRequestsFragment";
}
