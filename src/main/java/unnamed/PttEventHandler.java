/*
 * Routes observed events to a push-to-talk channel detail fragment, with one branch per kind byte,
 * so this one class serves as each of the fragment's observer callbacks. Each branch casts the
 * event to the shape its source sends, updates the fragment's fields, views or dialogs, and
 * returns Unit. Kinds 0 to 7 have their own branches, and any other value falls to the headset
 * branch.
 */
package unnamed;

import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;

import com.belrozo.videobox.repository.other.LiveDataValue;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.prism.dialog.PrismDialogBuilder;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ptt.CmmPttManager;
import us.zoom.zphone.zpbx.ptt.PttChannelBean;
import us.zoom.zphone.zpbx.ui.p2t.PttDropdownAdapter;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class PttEventHandler extends Lambda implements Function1 {
    /**
     * Set once by the creator and must match the event source, since each branch casts obj to a
     * different type and a mismatch throws ClassCastException.
     */
    public final byte kind;
    public final PttChannelDetailFragment fragment;

    public PttEventHandler(PttChannelDetailFragment fragment, byte kind) {
        // Arity 1 for Kotlin's Lambda base, matching Function1.
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        PttChannelDetailFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                // A channel picked from the dropdown becomes the fragment's channel, and the list
                // popup is closed if there is one.
                PttChannelBean it = (PttChannelBean) obj;
                fragment.setChannelId(it.getChannelId());
                PopupWindow popupWindow = fragment.channelListPopup;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                return unit;
            case 1:
                LiveDataValue liveDataValue = (LiveDataValue) obj;
                // The event value is not read; any emission just refreshes the fragment.
                fragment.updateUI();
                return unit;
            case 2:
                Pair it2 = (Pair) obj;
                // A second element of 2 shows a channel-full dialog whose message is formatted
                // with the integer 50; any other value shows the generic start-error dialog. Both
                // have a single OK button with no action.
                if (((Number) it2.getSecond()).intValue() == 2) {
                    new PrismDialogBuilder(Objects.requireNonNull(fragment.requireContext())).setTitle(fragment.getString(R.string.zm_ptt_join_channel_full_error_title_745941)).setMessage(fragment.getString(R.string.zm_ptt_join_channel_full_error_des_745941, Integer.valueOf(50))).setPositiveButton(fragment.getString(R.string.zm_lobby_result_ok_335919), null).show();
                } else {
                    new PrismDialogBuilder(Objects.requireNonNull(fragment.requireContext())).setTitle(fragment.getString(R.string.zm_ptt_channel_start_error_during_call_title_570522)).setMessage(fragment.getString(R.string.zm_ptt_channel_start_callback_error_content_570522)).setPositiveButton(fragment.getString(R.string.zm_lobby_result_ok_335919), null).show();
                }
                return unit;
            case 3:
                LiveDataValue liveDataValue1 = (LiveDataValue) obj;
                // Moves accessibility focus to the channel name at the top.
                AccessibilityUtils.sendFocusedEvent(fragment.channelNameTop);
                return unit;
            case 4:
                Triple talkEndState = (Triple) obj;
                int iIntValue = ((Number) talkEndState.getFirst()).intValue();
                String str = (String) talkEndState.getSecond();
                ((Number) talkEndState.getThird()).longValue();
                TextView textView = fragment.selfSpeakingStatus;
                // Only the first element is used: non-zero shows the live status, and zero shows
                // the talking status and announces it for accessibility; a missing status view
                // skips the text but not the announcement.
                if (iIntValue != 0) {
                    if (textView != null) {
                        textView.setText(fragment.getString(R.string.zm_ptt_detail_self_speaking_status_live_570522));
                    }
                } else {
                    if (textView != null) {
                        textView.setText(fragment.getString(R.string.zm_ptt_detail_self_speaking_status_talking_570522));
                    }
                    AccessibilityUtils.sendFocusedEvent(fragment.selfSpeakingStatus);
                }
                return unit;
            case 5:
                Triple releaseMicResult = (Triple) obj;
                int iIntValue2 = ((Number) releaseMicResult.getFirst()).intValue();
                String str2 = (String) releaseMicResult.getSecond();
                ((Number) releaseMicResult.getThird()).longValue();
                // Only a zero result resets the status to live; other results leave the text as it
                // is.
                if (iIntValue2 == 0) {
                    TextView textView2 = fragment.selfSpeakingStatus;
                    if (textView2 != null) {
                        textView2.setText(fragment.getString(R.string.zm_ptt_detail_self_speaking_status_live_570522));
                    }
                }
                return unit;
            case 6:
                LiveDataValue liveDataValue2 = (LiveDataValue) obj;
                // A null or empty channel id makes this a no-op. Otherwise a channel the manager
                // no longer knows opens the deleted-by-admin dialog, and a known one refreshes the
                // dropdown if its popup is showing, fetches the channel again and redraws.
                if (!StringUtils.isEmptyOrNull(fragment.channelId)) {
                    String channelId = fragment.channelId;
                    if (CmmPttManager.INSTANCE.getChannelById(channelId) == null) {
                        fragment.showDeletedByAdminDialog();
                    } else {
                        List<PttChannelBean> channelList = CmmPttManager.INSTANCE.getChannelList();
                        PopupWindow popupWindow2 = fragment.channelListPopup;
                        if (popupWindow2 != null && popupWindow2.isShowing()) {
                            PttDropdownAdapter dropListAdapter = fragment.dropListAdapter;
                            if (dropListAdapter != null) {
                                dropListAdapter.submitList(channelList);
                            }
                        }
                        String str3 = fragment.channelId;
                        if (str3 != null) {
                            fragment.pttChannel = CmmPttManager.INSTANCE.getOrFetchChannel(str3);
                        }
                        fragment.updateUI();
                    }
                }
                return unit;
            case 7:
                Integer allMembersCount = (Integer) obj;
                TextView textView3 = fragment.memberListView;
                if (textView3 != null) {
                    // String.valueOf takes the Integer as an Object, so a null count shows as
                    // "null".
                    textView3.setText(String.valueOf(allMembersCount));
                }
                // Refreshes the member list icon with argument 4 whether or not the text view
                // exists.
                fragment.updateMemberListImage(4);
                return unit;
            default:
                LiveDataValue liveDataValue3 = (LiveDataValue) obj;
                // Any other kind reads the wired headset flag from the shared controller; the
                // event value is ignored.
                BluetoothScoController controller = BluetoothScoController.getInstance();
                fragment.onHeadsetStatusChanged(controller.isWiredHeadsetOn);
                return unit;
        }
    }
}
