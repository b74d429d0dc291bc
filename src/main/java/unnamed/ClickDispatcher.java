/*
 * Routes each click by a kind byte fixed at construction. Most kinds cast the target to one view,
 * fragment or dialog type and pass it with the clicked view to that type's static handler. Kind 18
 * calls a target function, and kinds 14, 28 and the default run their logic inline: kind 14
 * toggles password masking on a text field, kind 28 removes audio track overrides on a media
 * player panel, and any other kind value opens a settings submenu or closes the settings window.
 * The target's runtime type must match what its kind expects, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.pelteza.app.R;
import com.belrozo.videobox.fragment.MeetingVideoSettingAdvancedV2Fragment;
import com.belrozo.videobox.fragment.SettingAboutFragment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;

import us.zoom.feature.shareout.ui.fragment.ShareOutUiFragment;
import us.zoom.zimmsg.chats.session.MMSelectRecentSessionAndBuddyFragment;
import us.zoom.zimmsg.teamchat.more.MoreTabListFragment;
import us.zoom.zimmsg.teamchat.tabreorder.ReorderTabBarAdapter;
import us.zoom.zmeetingmsg.view.mm.MeetingSubgroupItemView;
import us.zoom.zmsg.view.mm.message.MMScheduleMeetingViewV2;
import us.zoom.zmsg.view.mm.message.PendingContactView;
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog;
import us.zoom.zphone.zpbx.ui.MergeSelectCallListItemView;
import us.zoom.zphone.zpbx.ui.PbxHistorySummaryShareHistoryFragment;
import us.zoom.zphone.zpbx.ui.SipConnectAlertView;
import us.zoom.zphone.zpbx.ui.SipIndiaKYCConnectZMAlertView;
import us.zoom.zphone.zpbx.ui.SipIndicatorAdapter;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxHistoryFragment;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxNumberSelectDialog;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageGroupDirectoryListView;
import us.zoom.zphone.zpbx.ui.sms.SmsScheduleMsgListFragment;
import us.zoom.zphone.zpbx.ui.sms.SmsScheduledMessageBannerView;
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXVoicemailForwardSelectListView;
import us.zoom.zphone.zpbx.ui.voicemail.prioritization.PBXVoicemailPrioritizationAddFragment;
import us.zoom.zphone.zpsi.fragment.SipIntergreatedPhoneFragment;
import us.zoom.zphone.zpsi.ui.mitel.MitelCallForwardDropdownContextMenuDialog;
import us.zoom.zphone.zpsi.ui.mitel.MitelPhoneCallFragment;

public final class ClickDispatcher implements View.OnClickListener {
        /**
         * Chooses the branch in onClick; because it is final, this instance always selects the
         * same handler.
         */
        public final byte kind;
        /**
         * Receiver of the click, typed only as Object; for example kind 11 needs a
         * PBXMessageGroupDirectoryListView and kind 21 any View.
         */
        public final Object target;

        /**
         * Target comes first and kind second, the reverse of the field order.
         */
        public ClickDispatcher(Object obj, byte b) {
            this.kind = b;
            this.target = obj;
        }

        @Override
        public final void onClick(View view) {
            byte b = this.kind;
            // Used only by kind 14, as a flag that becomes 1 when the field is masked.
            int i = 0;
            Object obj = this.target;
            switch (b) {
                case 0:
                    MMScheduleMeetingViewV2.onScheduleMeetingClick((MMScheduleMeetingViewV2) obj, view);
                    return;
                case 1:
                    MMSelectRecentSessionAndBuddyFragment.onRecentSessionClick((MMSelectRecentSessionAndBuddyFragment) obj, view);
                    return;
                case 2:
                    ((ClickActionFragment) obj).onActionClick();
                    throw null;
                case 3:
                    MeetingSubgroupItemView.onSubgroupItemClick((MeetingSubgroupItemView) obj, view);
                    return;
                case 4:
                    MeetingVideoSettingAdvancedV2Fragment.onVideoSettingClick((MeetingVideoSettingAdvancedV2Fragment) obj, view);
                    return;
                case 5:
                    MergeSelectCallListItemView.onMergeCallItemClick((MergeSelectCallListItemView) obj, view);
                    return;
                case 6:
                    MitelCallForwardDropdownContextMenuDialog.onCallForwardMenuClick((MitelCallForwardDropdownContextMenuDialog) obj, view);
                    return;
                case 7:
                    MitelPhoneCallFragment.onPhoneCallClick((MitelPhoneCallFragment) obj, view);
                    return;
                case 8:
                    MoreTabListFragment.onMoreTabClick((MoreTabListFragment) obj, view);
                    return;
                case 9:
                    PBXFaxHistoryFragment.onFaxHistoryClick((PBXFaxHistoryFragment) obj, view);
                    return;
                case 10:
                    PBXFaxNumberSelectDialog.onFaxNumberClick((PBXFaxNumberSelectDialog) obj, view);
                    return;
                // Kind 11 ignores the clicked view and only calls removeLoadMoreView on the list.
                case 11:
                    ((PBXMessageGroupDirectoryListView) obj).removeLoadMoreView();
                    return;
                case 12:
                    PBXVoicemailForwardSelectListView.onVoicemailForwardClick((PBXVoicemailForwardSelectListView) obj, view);
                    return;
                case 13:
                    PBXVoicemailPrioritizationAddFragment.onPrioritizationAddClick((PBXVoicemailPrioritizationAddFragment) obj, view);
                    return;
                case 14:
                    // Kind 14: swap the field between masked and plain text while keeping the
                    // caret in place.
                    PasswordToggleDelegate toggle = (PasswordToggleDelegate) obj;
                    TextView textView = toggle.textField;
                    // A delegate with no field ignores the click.
                    if (textView != null) {
                        // Captured before the transformation changes so it can be restored
                        // afterwards; -1 means no selection.
                        int selectionEnd = textView.getSelectionEnd();
                        TextView textView2 = toggle.textField;
                        // Masked means the current transformation is a
                        // PasswordTransformationMethod; for example a hidden password sets i to 1
                        // and the next branch shows it as plain text.
                        if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                            i = 1;
                        }
                        TextView textView3 = toggle.textField;
                        if (i != 0) {
                            textView3.setTransformationMethod(null);
                        } else {
                            // Unmasked text gets the shared password transformation instance.
                            textView3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                        // Only a non-negative position is restored; -1 means the field had no
                        // selection.
                        if (selectionEnd >= 0) {
                            toggle.textField.setSelection(selectionEnd);
                        }
                        // Runs after the masking change, so the delegate sees the new state.
                        toggle.refreshEndIcon();
                        return;
                    }
                    return;
                case 15:
                    PbxHistorySummaryShareHistoryFragment.onShareHistoryClick((PbxHistorySummaryShareHistoryFragment) obj, view);
                    return;
                case 16:
                    PendingContactView.onPendingContactClick((PendingContactView) obj, view);
                    return;
                case 17:
                    ReactionContextMenuDialog.onReactionMenuClick((ReactionContextMenuDialog) obj, view);
                    return;
                // Kind 18: the target is any one-argument function and receives the clicked view.
                case 18:
                    ((Function1) obj).invoke(view);
                    return;
                case 19:
                    SettingAboutFragment.onAboutSettingClick((SettingAboutFragment) obj, view);
                    return;
                case 20:
                    ShareOutUiFragment.onShareOutClick((ShareOutUiFragment) obj, view);
                    return;
                // Kind 21 casts the target to a plain View and uses a different static handler
                // from kind 20.
                case 21:
                    ShareOutUiFragment.onShareOutViewClick((View) obj, view);
                    return;
                case 22:
                    SipConnectAlertView.onConnectAlertClick((SipConnectAlertView) obj, view);
                    return;
                case 23:
                    SipIndiaKYCConnectZMAlertView.onKycAlertClick((SipIndiaKYCConnectZMAlertView) obj, view);
                    return;
                case 24:
                    SipIndicatorAdapter.onIndicatorClick((SipIndicatorAdapter) obj, view);
                    return;
                case 25:
                    SipIntergreatedPhoneFragment.dispatchCallForwardClick((SipIntergreatedPhoneFragment) obj, view);
                    return;
                case 26:
                    SmsScheduleMsgListFragment.onScheduledMessageListClick((SmsScheduleMsgListFragment) obj, view);
                    return;
                case 27:
                    SmsScheduledMessageBannerView.onScheduledBannerClick((SmsScheduledMessageBannerView) obj, view);
                    return;
                case 28:
                    // Kind 28: the target is the audio track adapter, and all work goes through
                    // its control panel's player.
                    PlayerControlPanel controlView = ((AudioTrackAdapter) obj).controlView;
                    PlayerHandle player = controlView.player;
                    // Without a player nothing changes and the settings window stays open.
                    if (player != null) {
                        TrackSelectionParams params = player.getTrackSelectionParameters();
                        OverrideMap overrideMap = params.trackOverrides.overrideMap;
                        // The override map is copied so filtering does not touch the parameters
                        // read from the player.
                        HashMap hashMap = new HashMap(overrideMap);
                        // drop every override of track type 1
                        Iterator it = hashMap.values().iterator();
                        while (it.hasNext()) {
                            // A track override's type comes from the mime type of the first format
                            // in its track group.
                            if (MimeTypeUtils.getTrackType(((TrackOverride) it.next()).trackGroup.formats[0].sampleMimeType) == 1) {
                                it.remove();
                            }
                        }
                        TrackOverrides newOverrides = new TrackOverrides(hashMap);
                        // Type 1 is also taken out of the disabled types, so after this update
                        // that type has neither overrides nor a disable flag.
                        HashSet hashSet = new HashSet(params.disabledTrackTypes);
                        hashSet.remove(1);
                        PlayerHandle currentPlayer = controlView.player;
                        int sdkInt = MathUtils2.SDK_INT;
                        // The builder starts from the current parameters, so fields other than
                        // overrides and disabled types carry over unchanged.
                        TrackSelectionParamsBuilder builder = new TrackSelectionParamsBuilder(params);
                        builder.trackOverrides = newOverrides;
                        builder.setDisabledTrackTypes(hashSet);
                        currentPlayer.setTrackSelectionParameters(builder.build());
                        SettingsAdapter settings = controlView.settingsAdapter;
                        // Row 1 of the settings list then shows the auto track-selection label as
                        // its sub text.
                        String string = controlView.getResources().getString(R.string.exo_track_selection_auto);
                        settings.subTexts[1] = string;
                        controlView.settingsWindow.dismiss();
                        return;
                    }
                    return;
                default:
                    // Any other kind value, including negatives: the target is a settings row
                    // holder whose list position picks the action.
                    SettingViewHolder holder = (SettingViewHolder) obj;
                    PlayerControlPanel panel = holder.controlView;
                    int adapterPosition = holder.getAdapterPosition();
                    float[] speeds = PlayerControlPanel.PLAYBACK_SPEEDS;
                    // Position 0 opens the playback speed submenu and 1 the audio track submenu;
                    // any other position, including -1 for a holder not bound to a row, closes the
                    // window.
                    if (adapterPosition == 0) {
                        panel.showSettingsSubmenu(panel.playbackSpeedAdapter);
                        return;
                    } else if (adapterPosition == 1) {
                        panel.showSettingsSubmenu(panel.audioTrackAdapter);
                        return;
                    } else {
                        panel.settingsWindow.dismiss();
                        return;
                    }
            }
        }
    }
