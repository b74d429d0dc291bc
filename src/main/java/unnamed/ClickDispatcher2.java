package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelteza.app.R;
import com.pelteza.app.model.EventDto;
import com.pelteza.app.ui.LoginActivity;
import com.pelteza.app.ui.ZoomMeetingActivity;
import com.belrozo.videobox.fragment.settings.ringtone.SettingRingtoneConfigFragment;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;

import us.zoom.android.navigation.DragLinearLayout;
import us.zoom.android.navigation.ZmNavigationMoreMenuReorderFragment;
import us.zoom.android.navigation.ZmNavigationMoreSheetController;
import us.zoom.docs.ui.view.ZmDocsWebErrorView;
import us.zoom.feature.shareout.ui.view.NormalWebViewShareOutView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.chip.ZMPrismChipLayout;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.prism.navigationbar.ZMPrismNavigationBar;
import us.zoom.prism.prismswitch.ZMPrismSwitch;
import us.zoom.prism.segmentedcontrol.ZMPrismSegmentedControl;
import us.zoom.uicommon.widget.popwindow.ZMPopupWindow;
import us.zoom.unite.widget.ZmUniteWebErrorView;
import us.zoom.videomeetings.databinding.NavigationMoreSheetBinding;
import us.zoom.zimmsg.chatlist.MMChatsListFragment;
import us.zoom.zimmsg.chatlist.module.MMCLFilterTool;
import us.zoom.zimmsg.chatlist.panel.MMChatListPanelAdapter;
import us.zoom.zimmsg.teamchat.sent.MMRecentSentMessagesAdapter;
import us.zoom.zmsg.chatapp.model.ChatAppInfo;
import us.zoom.zmsg.fragment.comm.MMCommMsgListFragment;
import us.zoom.zmsg.list.AbsMMListFragment;
import us.zoom.zmsg.list.AbsMultiModeFragment;
import us.zoom.zmsg.list.MMListFilterBar;
import us.zoom.zmsg.view.adapter.composeBox.adapter.CustomizeShortcutsAdapter;
import us.zoom.zmsg.view.mm.MMCommentsFragment;
import us.zoom.zmsg.view.mm.message.MMScheduleMeetingViewV2;
import us.zoom.zmsg.view.mm.message.MessagePMCUnSupportView;
import us.zoom.zphone.zpbx.fragment.tablet.SettingVoicemailTranscriptionFragment;
import us.zoom.zphone.zpbx.ui.SipDialKeyboardFragment;
import us.zoom.zphone.zpsi.ui.avaya.AvayaPhoneCallFragment;

/**
 * One listener class serves many click sites. The kind value picks the branch and fixes which
 * types target and handler must hold. A wrong pairing only fails, with ClassCastException, when
 * the click happens, not at construction.
 */
public final class ClickDispatcher2 implements View.OnClickListener {
    public final byte kind;
    public final Object target;
    public final Object handler;

    /**
     * Always kind 27: a click removes the overlay layout and then runs the function. The activity
     * argument is not stored.
     */
    public ClickDispatcher2(ZoomMeetingActivity activity, FrameLayout layout, Function0 function) {
        kind = 27;
        target = layout;
        handler = function;
    }

    /**
     * The caller must pair i with objects of the exact types its case casts to. Any value with no
     * case of its own falls through to the default branch.
     */
    public ClickDispatcher2(Object onClickHandler1, Object onClickHandler2, byte i) {
        kind = i;
        target = onClickHandler1;
        handler = onClickHandler2;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        Object target = this.target;
        Object handler = this.handler;
        switch (kind) {
            case 0:
                AbsMMListFragment.d6((MMListFilterBar) target, (AbsMMListFragment) handler, view);
                return;
            case 1:
                AbsMultiModeFragment.onSortButtonClick((ZMPrismButton) target, (AbsMultiModeFragment) handler, view);
                return;
            case 2:
                ((AvayaPhoneCallFragment) target).onCallForwardSettingsClick((ZMPrismChipTabLayout) handler, view);
                return;
            case 3:
                CustomizeShortcutsAdapter.I((CustomizeShortcutsAdapter) target, (CustomizeShortcutsAdapter.c) handler, view);
                return;
            case 4:
                // The item is passed to the holder's item-click callback. The clicked view is not
                // used.
                EventCallbackHolder holder = (EventCallbackHolder) target;
                EventDto item = (EventDto) handler;
                holder.onItemClick.invoke(item);
                return;
            case 5:
                LoginActivity activity = (LoginActivity) handler;
                // In this case target holds the raw phone text and handler holds the activity.
                String s = (String) target;
                int flag = LoginActivity.DEFAULT_VALUE;
                try {
                    // keep only digits and '+' for the dialer
                    Pattern p = Pattern.compile("[^0-9+]");
                    // For example "(555) 123-4567" becomes "5551234567", and "+1 555-0100" becomes
                    // "+15550100".
                    String number = p.matcher(s).replaceAll("");
                    Uri u = Uri.parse("tel:".concat(number));
                    // ACTION_DIAL only opens the dialer with the number filled in. It does not
                    // place the call, so no call permission is involved.
                    Intent i = new Intent(Intent.ACTION_DIAL, u);
                    activity.startActivity(i);
                } catch (Exception e) {
                    // Any failure, such as no activity to handle the dial intent, shows a short
                    // toast instead of propagating.
                    Toast.makeText(activity, activity.getString(R.string.dialer_not_available), Toast.LENGTH_SHORT).show();
                }
                return;
            case 6:
                MMCLFilterTool.L((androidx.fragment.app.Fragment) target, (MMCLFilterTool) handler, view);
                return;
            case 7:
                MMChatListPanelAdapter.I((MMChatListPanelAdapter) target, (us.zoom.zimmsg.chatlist.panel.b) handler, view);
                return;
            case 8:
                MMChatsListFragment.c6((MMChatsListFragment) target, (ZMPopupWindow) handler, view);
                return;
            case 9:
                MMCommMsgListFragment.c6((MMListFilterBar) target, (MMCommMsgListFragment) handler, view);
                return;
            case 10:
                MMCommentsFragment.C6((MMCommentsFragment) target, (ChatAppInfo) handler, view);
                return;
            case 11:
                ((MMRecentSentMessagesAdapter) handler).handleItemClick((MMRecentSentMessagesAdapter.MessageVH) target, (MMRecentSentMessagesAdapter) handler, view);
                return;
            case 12:
                ((MMScheduleMeetingViewV2) target).onAiClick(target, (us.zoom.zmsg.msgapp.MessengerInstance) handler);
                return;
            case 13:
                MessagePMCUnSupportView.y((MessagePMCUnSupportView) target, (us.zoom.zmsg.view.mm.v) handler, view);
                return;
            case 14:
                NormalWebViewShareOutView.q((NormalWebViewShareOutView) target, (ImageView) handler, view);
                return;
            case 15:
                SettingRingtoneConfigFragment.HeaderHolder.u((SettingRingtoneConfigFragment.HeaderHolder) target, (us.zoom.uicommon.widget.recyclerview.a.d) handler, view);
                return;
            case 16:
                SettingVoicemailTranscriptionFragment.c6((SettingVoicemailTranscriptionFragment) target, (String) handler, view);
                return;
            case 17:
                SipDialKeyboardFragment.e6((SipDialKeyboardFragment) target, (ZMPrismSwitch) handler, view);
                return;
            case 19:
                ZMPrismChipLayout.h((ZMPrismChipLayout) target, (ZMPrismChipLayout.a) handler, view);
                return;
            case 20:
                ((ZMPrismNavigationBar) target).selectItem((ZMPrismNavigationBar.NavigationItem) handler);
                return;
            case 21:
                ZMPrismSegmentedControl.g((ZMPrismSegmentedControl) target, (ZMPrismSegmentedControl.d) handler, view);
                return;
            case 22:
                ZmDocsWebErrorView.C((Runnable) target, (ZmDocsWebErrorView) handler, view);
                return;
            case 23:
                ((ZmNavigationMoreMenuReorderFragment) target).onReorderClick((DragLinearLayout) handler);
                return;
            case 24:
                ((ZmNavigationMoreSheetController) target).showReorderSheet((NavigationMoreSheetBinding) handler, view);
                return;
            case 25:
                ZmNavigationMoreSheetController.e.I((us.zoom.android.navigation.u1) target, (ZmNavigationMoreSheetController) handler, view);
                return;
            case 26:
                ZmUniteWebErrorView.B((ZmUniteWebErrorView) target, (Runnable) handler, view);
                return;
            case 27:
                // The overlay is removed before the callback runs, so the callback never runs
                // while the overlay is still in place.
                ZoomMeetingActivity.removeOverlay((FrameLayout) target);

                ((Function0) handler).invoke();
                return;
            case 28:
                us.zoom.zimmsg.draft.sentmessage.a.I((us.zoom.zimmsg.draft.sentmessage.a.e) target, (us.zoom.zimmsg.draft.sentmessage.a) handler, view);
                return;
            // Reached by every kind outside 0 to 28, so such a kind must come with objects of this
            // branch's types.
            default:
                us.zoom.zmsg.view.adapter.composeBox.adapter.a.I((us.zoom.zmsg.view.adapter.composeBox.adapter.a) target, (us.zoom.zmsg.view.adapter.composeBox.adapter.a.b) handler, view);
        }
    }
}
