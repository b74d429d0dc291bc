/*
 * Holds references to the twenty views of one call-history row, so a renderer can bind a row
 * without looking views up again. One constructor takes each view from the generated
 * ZmSipPbxHistoryItemBinding. The other receives the root view and every child view as arguments.
 * All fields are final, so a holder always points at the same views it was built with, and the
 * getters just return them.
 */
package us.zoom.zphone.zpbx.ui.phonetab;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.databinding.ZmSipPbxHistoryItemBinding;
import us.zoom.zmsg.view.PresenceStateView;

public final class CallHistoryViewHolder extends RecyclerView.ViewHolder {
    public static final int $stable = 8;
    private final TextView buddyName;
    private final TextView callNo;
    /**
     * Bound from binding.checkSelectItem.
     */
    private final CheckBox checkSelect;
    private final TextView date;
    private final ImageView imgOutCall;
    /**
     * Typed as a plain View, so callers can only use View methods such as visibility on it.
     */
    private final View indicatorsPanel;
    /**
     * Bound from binding.showDialog.
     */
    private final ImageView showDialogIcon;
    private final TextView slaInfo;
    private final TextView spamInfo;
    private final TextView time;
    private final TextView trashLeftDay;
    /**
     * Bound from binding.txtZRA.
     */
    private final TextView zraInfo;
    private final AvatarView avatarView;
    /**
     * Bound from binding.ivPlayRecording and kept as a plain View rather than an ImageView.
     */
    private final View playRecordingIcon;
    /**
     * Bound from binding.ivVideomail.
     */
    private final ImageView videomailIcon;
    /**
     * Bound from binding.ivViewSummary and kept as a plain View.
     */
    private final View viewSummaryIcon;
    private final TextView emergencyInfo;
    /**
     * Bound from binding.imgPresence.
     */
    private final PresenceStateView presenceView;
    /**
     * Bound from binding.ivBubble.
     */
    private final ImageView bubbleIcon;
    private final TextView voicemailTopics;

    /**
     * The row's item view is the binding root. Reading every child into a local first and then
     * assigning the fields gives the same result as assigning them directly.
     */
    public CallHistoryViewHolder(ZmSipPbxHistoryItemBinding binding) {
        super(binding.getRoot());
        ImageView imageView = binding.imgOutCall;
        ImageView imageView2 = binding.showDialog;
        TextView textView = binding.txtBuddyName;
        TextView textView2 = binding.txtCallNo;
        TextView textView3 = binding.txtDate;
        TextView textView4 = binding.txtTime;
        CheckBox checkBox = binding.checkSelectItem;
        TextView textView5 = binding.txtSlaInfo;
        TextView textView6 = binding.txtSpamInfo;
        TextView textView7 = binding.txtZRA;
        TextView textView8 = binding.txtTrashLeftDay;
        ImageView imageView3 = binding.ivVideomail;
        View view = binding.ivPlayRecording;
        View view2 = binding.ivViewSummary;
        TextView textView9 = binding.txtEmergencyInfo;
        AvatarView avatarView = binding.avatarView;
        PresenceStateView presenceStateView = binding.imgPresence;
        ImageView imageView4 = binding.ivBubble;
        View view3 = binding.indicatorsPanel;
        TextView textView10 = binding.tvVoicemailTopics;
        this.imgOutCall = imageView;
        this.showDialogIcon = imageView2;
        this.buddyName = textView;
        this.callNo = textView2;
        this.date = textView3;
        this.time = textView4;
        this.checkSelect = checkBox;
        this.slaInfo = textView5;
        this.spamInfo = textView6;
        this.zraInfo = textView7;
        this.trashLeftDay = textView8;
        this.videomailIcon = imageView3;
        this.playRecordingIcon = view;
        this.viewSummaryIcon = view2;
        this.emergencyInfo = textView9;
        this.avatarView = avatarView;
        this.presenceView = presenceStateView;
        this.bubbleIcon = imageView4;
        this.indicatorsPanel = view3;
        this.voicemailTopics = textView10;
    }

    /**
     * The parameter order (imgOutCall, showDialogIcon, buddyName, callNo, date, time, and so on)
     * differs from the field declaration order. Swapping two arguments of the same type, such as
     * date and time, compiles without error and binds the wrong view.
     */
    public CallHistoryViewHolder(View itemView, ImageView imgOutCall, ImageView showDialogIcon, TextView buddyName, TextView callNo, TextView date, TextView time, CheckBox checkSelect, TextView slaInfo, TextView spamInfo, TextView zraInfo, TextView trashLeftDay, ImageView videomailIcon, View playRecordingIcon, View viewSummaryIcon, TextView emergencyInfo, AvatarView avatarView, PresenceStateView presenceView, ImageView bubbleIcon, View indicatorsPanel, TextView voicemailTopics) {
        super(itemView);
        this.imgOutCall = imgOutCall;
        this.showDialogIcon = showDialogIcon;
        this.buddyName = buddyName;
        this.callNo = callNo;
        this.date = date;
        this.time = time;
        this.checkSelect = checkSelect;
        this.slaInfo = slaInfo;
        this.spamInfo = spamInfo;
        this.zraInfo = zraInfo;
        this.trashLeftDay = trashLeftDay;
        this.videomailIcon = videomailIcon;
        this.playRecordingIcon = playRecordingIcon;
        this.viewSummaryIcon = viewSummaryIcon;
        this.emergencyInfo = emergencyInfo;
        this.avatarView = avatarView;
        this.presenceView = presenceView;
        this.bubbleIcon = bubbleIcon;
        this.indicatorsPanel = indicatorsPanel;
        this.voicemailTopics = voicemailTopics;
    }

    public final TextView getBuddyName() {
        return this.buddyName;
    }

    public final TextView getCallNo() {
        return this.callNo;
    }

    public final CheckBox getCheckSelect() {
        return this.checkSelect;
    }

    public final TextView getDate() {
        return this.date;
    }

    public final ImageView getImgOutCall() {
        return this.imgOutCall;
    }

    public final ImageView getShowDialogIcon() {
        return this.showDialogIcon;
    }

    public final TextView getSlaInfo() {
        return this.slaInfo;
    }

    public final TextView getSpamInfo() {
        return this.spamInfo;
    }

    public final TextView getTime() {
        return this.time;
    }

    public final TextView getTrashLeftDay() {
        return this.trashLeftDay;
    }

    public final TextView getZraInfo() {
        return this.zraInfo;
    }

    public final AvatarView getAvatarView() {
        return this.avatarView;
    }

    public final ImageView getVideomailIcon() {
        return this.videomailIcon;
    }

    public final TextView getEmergencyInfo() {
        return this.emergencyInfo;
    }

    public final PresenceStateView getPresenceView() {
        return this.presenceView;
    }

    public final TextView getVoicemailTopics() {
        return this.voicemailTopics;
    }

    public final ImageView getBubbleIcon() {
        return this.bubbleIcon;
    }

    /**
     * Returns a View, not an ImageView, because the field is stored that way.
     */
    public final View getPlayRecordingIcon() {
        return this.playRecordingIcon;
    }

    public final View getViewSummaryIcon() {
        return this.viewSummaryIcon;
    }

    public final View getIndicatorsPanel() {
        return this.indicatorsPanel;
    }
}
