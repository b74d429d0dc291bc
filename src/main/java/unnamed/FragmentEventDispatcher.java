/*
 * Forwards callbacks from the player, fragment manager, input method, swipe-to-refresh and message
 * views to static handlers on the object held in target. Each instance pairs one target with one
 * kind. execute, invoke and onRefresh choose their handler by switching on kind, and each other
 * callback has one fixed handler. onCommitContent does the most work itself: it turns content
 * committed by an input method into a ContentInfoCompat and hands it to the target edit text.
 */
package unnamed;

import android.content.ClipData;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.FragmentResultListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;

import com.belrozo.videobox.InviteActivity;
import com.belrozo.videobox.JoinConfActivity;
import com.belrozo.videobox.fragment.ContactListFragment;
import com.belrozo.videobox.fragment.FeedbackFragment;
import com.belrozo.videobox.fragment.ForgetPasswordFragment;
import com.belrozo.videobox.fragment.IMAddrBookSettingFragment;
import com.belrozo.videobox.fragment.InviteFragment;
import com.belrozo.videobox.fragment.JoinConfFragment;
import com.belrozo.videobox.fragment.MMSSOLoginFragment;
import com.belrozo.videobox.login.view.LoginView;
import com.belrozo.videobox.view.InviteBuddyListView;

import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.prism.menu.MenuItem2;
import us.zoom.prism.menu.MenuPopup;
import us.zoom.zimmsg.chats.MMBookmarkFragment;
import us.zoom.zimmsg.chats.MMBookmarkFragment$messengerUIListener$1;
import us.zoom.zimmsg.contacts.MMExternalRequestsFragment;
import us.zoom.zimmsg.contacts.external.ExternalContactsRecyclerView;
import us.zoom.zimmsg.filecontent.MMContentSearchFilesListView;
import us.zoom.zimmsg.filecontent.MMContentSearchFragment;
import us.zoom.zimmsg.filecontent.MMContentSearchMessagesListView;
import us.zoom.zimmsg.fragment.IMCommentsFragment;
import us.zoom.zimmsg.teamchat.drafts.IMDraftsFragment;
import us.zoom.zimmsg.teamchat.drafts.IMDraftsSubDraftFragment;
import us.zoom.zimmsg.teamchat.drafts.IMDraftsSubScheduleFragment;
import us.zoom.zimmsg.teamchat.external.IMExternalContactsFragment;
import us.zoom.zimmsg.teamchat.sent.MMRecentSentMessagesFragment;
import us.zoom.zimmsg.view.mm.MessageItemListener;
import us.zoom.zmsg.fragment.comm.MMCommMsgListFragment;
import us.zoom.zmsg.message.core.MMCommMsgInputFragment;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.pinhistory.MMPinHistoryFragment;
import us.zoom.zmsg.view.adapter.BaseMessageAdapter;
import us.zoom.zmsg.view.mm.MMMessageTemplateItemView;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.MessageItemBase;
import us.zoom.zmsg.view.mm.ZMScheduledMessageBannerView;
import us.zoom.zmsg.view.mm.message.AbsMessageView;
import us.zoom.zmsg.view.mm.message.MMMessageTemplateSectionView;

/**
 * One adapter for many single-method listener interfaces. target is cast to the type each method
 * expects, so a dispatcher built around another type throws ClassCastException when that method
 * runs. Only execute, invoke and onRefresh read kind; the other methods ignore it.
 */
public final class FragmentEventDispatcher implements ListenerSet.Event<Player.Listener>, FragmentActionDispatcher.FragmentAction, g10,
    ZMScheduledMessageBannerView.BannerListener, FragmentResultListener, ExternalContactsRecyclerView.Listener, InputConnectionCompat.OnCommitContentListener,
    BaseMessageAdapter.MessageFilter, MenuPopup.MenuItemClickListener, MessageItemListener, SwipeRefreshLayout.OnRefreshListener,
    AbsMessageView.Callback, MMMessageTemplateItemView.OnActionListener, BaseMessageAdapter.OnLoadMoreClickListener {
  /**
   * Selects the branch in the switching methods, and its value must match the runtime type of
   * target for that branch.
   */
  public final byte kind;
  public final /* synthetic */ Object target;

  /**
   * Both fields are final, so kind and target are fixed here and the matching kind must be chosen
   * when the dispatcher is built.
   */
  public /* synthetic */ FragmentEventDispatcher(Object target, byte kind) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * Twelve kinds have explicit cases. Any other value falls to the default and casts target to
   * MMSSOLoginFragment.
   */
  @Override
  public final void execute(FragmentOps fragmentOps) {
    switch (this.kind) {
      case 2:
        FeedbackFragment.attachFragmentTransaction((FeedbackFragment) this.target, fragmentOps);
        break;
      case 4:
        ForgetPasswordFragment.attachFragmentTransaction((ForgetPasswordFragment) this.target, fragmentOps);
        break;
      case 5:
        IMAddrBookSettingFragment.attachFragmentTransaction((IMAddrBookSettingFragment) this.target, fragmentOps);
        break;
      case 7:
        IMDraftsFragment.Companion.attachFragmentTransaction((IMDraftsFragment) this.target, fragmentOps);
        break;
      case 12:
        InviteActivity.attachInviteFragmentTransaction((InviteFragment) this.target, fragmentOps);
        break;
      case 13:
        InviteActivity.attachContactListFragmentTransaction((ContactListFragment) this.target, fragmentOps);
        break;
      // Kinds 14, 16, 20 and 22 call removeHostPage on a view, while the other cases call attach
      // methods.
      case 14:
        InviteBuddyListView.removeHostPage((InviteBuddyListView) this.target, fragmentOps);
        break;
      case 15:
        JoinConfActivity.attachFragmentTransaction((JoinConfFragment) this.target, fragmentOps);
        break;
      case 16:
        LoginView.removeHostPage((LoginView) this.target, fragmentOps);
        break;
      case 18:
        MMCommMsgInputFragment.attachFragmentTransaction((MMCommMsgInputFragment) this.target, fragmentOps);
        break;
      case 20:
        MMContentSearchFilesListView.removeHostPage((MMContentSearchFilesListView) this.target, fragmentOps);
        break;
      case 22:
        MMContentSearchMessagesListView.removeHostPage((MMContentSearchMessagesListView) this.target, fragmentOps);
        break;
      default:
        MMSSOLoginFragment.attachFragmentTransaction((MMSSOLoginFragment) this.target, fragmentOps);
        break;
    }
  }

  /**
   * Kind 0 passes target as a DeviceInfo and every other kind passes it as a VideoSize, so a
   * video-size dispatcher may use any kind but 0.
   */
  @Override
  public final void invoke(Player.Listener listener) {
    switch (this.kind) {
      case 0:
        listener.onDeviceInfoChanged((DeviceInfo) this.target);
        break;
      default:
        listener.onVideoSizeChanged((VideoSize) this.target);
        break;
    }
  }

  // Converts a time in microseconds to a clamped sample index
  @Override
  public final long d(long timeUs) {
    // timeUs is multiplied by the e field before dividing by 1,000,000, so the product must fit in
    // a long. With timeUs = 500000 and e = 48000 the value is 24000, which goes to ra6.j together
    // with 0 and j - 1.
    ou1 metadata = (ou1) this.target;
    return ra6.j((timeUs * metadata.e) / 1000000L, 0L, metadata.j - 1L);
  }

  @Override
  public final boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle bundle) {
    boolean committed;
    Bundle extras;
    // Flag value 1 is InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, and only when
    // it is set is the permission requested before the content is used.
    if ((flags & 1) != 0) {
      try {
        ((InputContentInfo) inputContentInfo.unwrap()).requestPermission();
      } catch (Exception e) {
        // A failed request logs a warning and rejects the commit at once, so no content reaches
        // the view.
        Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
        return false;
      }
      InputContentInfo info = (InputContentInfo) inputContentInfo.unwrap();
      // The caller's bundle is copied rather than changed, and a null bundle becomes an empty one,
      // so the extras are non-null whenever the flag is set.
      if (bundle == null) {
        extras = new Bundle();
      } else {
        extras = new Bundle(bundle);
      }
      // The platform InputContentInfo is stored in the extras, and bundle is then replaced so that
      // setExtras below receives them.
      extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
      bundle = extras;
    }
    InputContentInfo infoHolder = (InputContentInfo) inputContentInfo.unwrap();
    ClipData clipData = new ClipData(infoHolder.getDescription(), new ClipData.Item(infoHolder.getContentUri()));
    // The clip goes out with source value 2 (an input method); ContentInfoCompat.Builder picks the
    // API 31 platform builder itself.
    ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2);
    builder.setLinkUri(infoHolder.getLinkUri());
    // Without the permission flag, the incoming bundle is passed through as given and may be null.
    builder.setExtras(bundle);
    // A null result from performReceiveContent counts as the content having been taken. Any
    // non-null result makes the commit return false.
    if (ViewCompat.performReceiveContent((AppCompatEditText) this.target, builder.build()) == null) {
      committed = true;
    } else {
      committed = false;
    }
    return committed;
  }

  @Override
  public final void onFragmentResult(String requestKey, Bundle bundle) {
    MMExternalRequestsFragment.handleFragmentResult((MMExternalRequestsFragment) this.target, requestKey, bundle);
  }

  /**
   * Kinds 8, 9 and 27 have their own handlers. Any other kind goes to the draft.sentmessage
   * MMRecentSentMessagesFragment, which shares its simple name with the kind 27 class but is a
   * different type, so it is written out in full.
   */
  @Override
  public final void onRefresh() {
    switch (this.kind) {
      case 8:
        IMDraftsSubDraftFragment.onRefreshRequested((IMDraftsSubDraftFragment) this.target);
        break;
      case 9:
        IMDraftsSubScheduleFragment.refreshSchedule((IMDraftsSubScheduleFragment) this.target);
        break;
      case 27:
        MMRecentSentMessagesFragment.reloadFromStart((MMRecentSentMessagesFragment) this.target);
        break;
      default:
        us.zoom.zimmsg.draft.sentmessage.MMRecentSentMessagesFragment.handleRefresh((us.zoom.zimmsg.draft.sentmessage.MMRecentSentMessagesFragment) this.target);
        break;
    }
  }

  /**
   * Forwards position and view unchanged, and kind is not read here or in any callback below.
   */
  @Override
  public final void onViewAction(int position, View view) {
    IMCommentsFragment.handleViewAction((IMCommentsFragment) this.target, position, view);
  }

  @Override
  public final void onLoadMoreClicked(View view) {
    MMPinHistoryFragment.onLoadMoreClick((MMPinHistoryFragment) this.target, view);
  }

  @Override
  public final void onAction() {
    MMContentSearchFragment.handleAction((MMContentSearchFragment) this.target);
  }

  @Override
  public final void onMenuItemClick(MenuItem2 menuItem) {
    MMCommMsgListFragment.handleMenuItemClick((MMCommMsgListFragment) this.target, menuItem);
  }

  @Override
  public final void onFileSelected(MessageItem messageItem, MMZoomFile zoomFile) {
    MMMessageTemplateSectionView.handleFileSelected((MMMessageTemplateSectionView) this.target, messageItem, zoomFile);
  }

  @Override
  public final void setEnabledState(boolean enabled) {
    IMExternalContactsFragment.applyEnabledState((IMExternalContactsFragment) this.target, enabled);
  }

  /**
   * The handler's boolean is returned unchanged, so the caller sees exactly what the template item
   * view decides.
   */
  @Override
  public final boolean onActionSelected(MessageItemAction messageItemAction, MessageItemBase messageItemBase) {
    return MMMessageTemplateItemView.handleActionSelected((MMMessageTemplateItemView) this.target, messageItemAction, messageItemBase);
  }

  /**
   * The filter's answer is whatever the bookmark handler returns for this message item.
   */
  @Override
  public final boolean matches(MessageItem messageItem) {
    return MMBookmarkFragment$messengerUIListener$1.handleMessageSelected((MMBookmarkFragment) this.target, messageItem);
  }
}
