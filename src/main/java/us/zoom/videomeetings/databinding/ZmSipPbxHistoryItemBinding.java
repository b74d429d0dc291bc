package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.PresenceStateView;

/**
 * Binding for zm_sip_pbx_history_item: one call history / voicemail row (CallHistoryViewHolder).
 */
public final class ZmSipPbxHistoryItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView imgOutCall;
    public final ImageView showDialog;
    public final TextView txtBuddyName;
    public final TextView txtCallNo;
    public final TextView txtDate;
    public final TextView txtTime;
    public final CheckBox checkSelectItem;
    public final TextView txtSlaInfo;
    public final TextView txtSpamInfo;
    public final TextView txtZRA;
    public final TextView txtTrashLeftDay;
    public final ImageView ivVideomail;
    public final ImageView ivPlayRecording;
    public final ImageView ivViewSummary;
    public final TextView txtEmergencyInfo;
    public final AvatarView avatarView;
    public final PresenceStateView imgPresence;
    public final ImageView ivBubble;
    public final LinearLayout indicatorsPanel;
    public final TextView tvVoicemailTopics;

    private ZmSipPbxHistoryItemBinding(LinearLayout rootView, ImageView imgOutCall, ImageView showDialog, TextView txtBuddyName, TextView txtCallNo, TextView txtDate, TextView txtTime, CheckBox checkSelectItem, TextView txtSlaInfo, TextView txtSpamInfo, TextView txtZRA, TextView txtTrashLeftDay, ImageView ivVideomail, ImageView ivPlayRecording, ImageView ivViewSummary, TextView txtEmergencyInfo, AvatarView avatarView, PresenceStateView imgPresence, ImageView ivBubble, LinearLayout indicatorsPanel, TextView tvVoicemailTopics) {
        this.rootView = rootView;
        this.imgOutCall = imgOutCall;
        this.showDialog = showDialog;
        this.txtBuddyName = txtBuddyName;
        this.txtCallNo = txtCallNo;
        this.txtDate = txtDate;
        this.txtTime = txtTime;
        this.checkSelectItem = checkSelectItem;
        this.txtSlaInfo = txtSlaInfo;
        this.txtSpamInfo = txtSpamInfo;
        this.txtZRA = txtZRA;
        this.txtTrashLeftDay = txtTrashLeftDay;
        this.ivVideomail = ivVideomail;
        this.ivPlayRecording = ivPlayRecording;
        this.ivViewSummary = ivViewSummary;
        this.txtEmergencyInfo = txtEmergencyInfo;
        this.avatarView = avatarView;
        this.imgPresence = imgPresence;
        this.ivBubble = ivBubble;
        this.indicatorsPanel = indicatorsPanel;
        this.tvVoicemailTopics = tvVoicemailTopics;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ZmSipPbxHistoryItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ZmSipPbxHistoryItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attach) {
        View inflate = layoutInflater.inflate(R.layout.zm_sip_pbx_history_item, viewGroup, false);
        if (attach) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /** id holds the view being looked up, so a failure names the first missing one. */
    public static ZmSipPbxHistoryItemBinding bind(View view) {
        int id;
        id = R.id.imgOutCall;
        ImageView imgOutCall = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgOutCall == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.showDialog;
        ImageView showDialog = (ImageView) ViewBindings.findChildViewById(view, id);
        if (showDialog == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.txtBuddyName;
        TextView txtBuddyName = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtBuddyName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.txtCallNo;
        TextView txtCallNo = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtCallNo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.txtDate;
        TextView txtDate = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtDate == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.txtTime;
        TextView txtTime = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtTime == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.checkSelectItem;
        CheckBox checkSelectItem = (CheckBox) ViewBindings.findChildViewById(view, id);
        if (checkSelectItem == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.txtSlaInfo;
        TextView txtSlaInfo = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtSlaInfo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.txtSpamInfo;
        TextView txtSpamInfo = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtSpamInfo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.txtZRA;
        TextView txtZRA = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtZRA == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.txtTrashLeftDay;
        TextView txtTrashLeftDay = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtTrashLeftDay == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.ivVideomail;
        ImageView ivVideomail = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivVideomail == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.ivPlayRecording;
        ImageView ivPlayRecording = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivPlayRecording == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.ivViewSummary;
        ImageView ivViewSummary = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivViewSummary == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.txtEmergencyInfo;
        TextView txtEmergencyInfo = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtEmergencyInfo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.avatarView;
        AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(view, id);
        if (avatarView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.imgPresence;
        PresenceStateView imgPresence = (PresenceStateView) ViewBindings.findChildViewById(view, id);
        if (imgPresence == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.ivBubble;
        ImageView ivBubble = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivBubble == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.indicatorsPanel;
        LinearLayout indicatorsPanel = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (indicatorsPanel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.tvVoicemailTopics;
        TextView tvVoicemailTopics = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvVoicemailTopics == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new ZmSipPbxHistoryItemBinding((LinearLayout) view, imgOutCall, showDialog, txtBuddyName, txtCallNo, txtDate, txtTime, checkSelectItem, txtSlaInfo, txtSpamInfo, txtZRA, txtTrashLeftDay, ivVideomail, ivPlayRecording, ivViewSummary, txtEmergencyInfo, avatarView, imgPresence, ivBubble, indicatorsPanel, tvVoicemailTopics);
    }
}
