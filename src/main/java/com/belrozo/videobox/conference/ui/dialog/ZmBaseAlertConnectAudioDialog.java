/*
 * A dialog telling the user whether audio is connected, built in onCreateDialog from the
 * zm_alert_connect_audio layout. The user id comes from the fragment arguments. updateAudioState
 * styles the content from ConfAudioHelper.getAudioType(0): type 2 gives the not-connected text
 * with a highlighted attendee number, and any other value gives the connected text and image. The
 * raise-hand button sends a user command for the stored id and then closes the dialog.
 * refreshUser, dismissIfAudioConnected and onRaiseHandChanged are public hooks for restyling or
 * closing the dialog as conference state changes.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.helper.ConfAudioHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import unnamed.AppHelper;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.span.SpannableTextBuilder;
import us.zoom.videomeetings.R;

public class ZmBaseAlertConnectAudioDialog extends ZMDialogFragment implements View.OnClickListener {
    /**
     * The caller stores the user id under this key. onCreateDialog reads it with Bundle.getLong,
     * which yields 0 if the key is absent.
     */
    protected static final String ARG_USER_ID = "arg_user_id";

    @Nullable private View audioConnectedImage;
    @Nullable private TextView titleView;
    @Nullable private TextView messageView;
    @Nullable private Button raiseHandButton;

    /**
     * Holds -1 until onCreateDialog copies the argument in; raiseHand sends whatever value is
     * held.
     */
    private long userId = -1;

    public ZmBaseAlertConnectAudioDialog() {
        super();
        // Back press may cancel the dialog; touches outside are turned off separately on the
        // dialog in onCreateDialog.
        setCancelable(true);
    }

    /**
     * Needs the four views found by createContentView, so it is called only after the layout is
     * inflated.
     */
    private void updateAudioState(CmmUser user) {
        long audioStatus = ConfAudioHelper.getAudioType(0);
        if (audioStatus == 2L) {
            titleView.setText(R.string.zm_title_audio_not_connected_45416);
            SpannableTextBuilder spannableTextBuilder;
            // The attendee id is wrapped in # marks and used both as the format argument and as
            // the text the spans are applied to. For example, id 123 gives "#123#", styled bold,
            // black and 15dp.
            String newNum = "#" + user.getAttendeeID() + "#";
            String text = getString(R.string.zm_msg_audio_not_connected_45416, newNum);
            spannableTextBuilder = new SpannableTextBuilder(text);
            spannableTextBuilder.applySpans(
                    newNum,
                    new StyleSpan(Typeface.BOLD),
                    new ForegroundColorSpan(Color.BLACK),
                    new AbsoluteSizeSpan(15, true)
            );
            messageView.setText(spannableTextBuilder);
            raiseHandButton.setTextColor(getResources().getColorStateList(R.color.zm_disable_text_color));
            titleView.setTextColor(getResources().getColor(R.color.zm_black));
            raiseHandButton.setTypeface(null, Typeface.NORMAL);
            audioConnectedImage.setVisibility(View.GONE);
        } else {
            titleView.setText(R.string.zm_title_audio_connected_45416);
            messageView.setText(R.string.zm_msg_audio_connected_45416);

            // The connected branch shows the button bold in its active colour, turns the title
            // green and shows the connected image.
            raiseHandButton.setTextColor(getResources().getColorStateList(R.color.zm_popitem_btn_color));
            titleView.setTextColor(getResources().getColor(R.color.zm_green));
            raiseHandButton.setTypeface(null, Typeface.BOLD);
            audioConnectedImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates through a themed wrapper so the layout takes the ZMDialog_Material style. If the
     * local user is not yet known, the view keeps the layout's default text until refreshUser
     * runs.
     */
    private View createContentView() {
        View view = View.inflate(
                new ContextThemeWrapper(getActivity(), R.style.ZMDialog_Material),
                R.layout.zm_alert_connect_audio,
                null
        );

        audioConnectedImage = view.findViewById(R.id.imgAudioConnected);
        titleView = view.findViewById(R.id.txtTitle);
        messageView = view.findViewById(R.id.txtMsg);
        raiseHandButton = view.findViewById(R.id.btRaiseHand);
        raiseHandButton.setOnClickListener(this);
        // Both buttons route to onClick, which tells them apart by view id.
        view.findViewById(R.id.btCancel).setOnClickListener(this);

        CmmUser user = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        if (user != null) {
            updateAudioState(user);
        }

        return view;
    }

    private void raiseHand() {
        ConfInstMgr confInstMgr = ConfInstMgr.getInstance();
        // The announcement is made only when the command reports success and an accessibility
        // service is on.
        if (confInstMgr.getCurrentConfInst().handleUserCmd(43, userId)) {
            if (AccessibilityUtils.isAccessibilityServiceEnabled(getContext())) {
                AccessibilityUtils.announceInterruptRes(raiseHandButton, R.string.zm_description_msg_myself_already_raise_hand_17843);
            }
        }
    }

    public void refreshUser() {
        IConfInst conf = ConfInstMgr.getInstance().getDefaultConfInst();
        // A null conference status stops the refresh before the local user is looked up.
        if (ConfInstMgr.getInstance().getDefaultConfStatus() == null) {
            return;
        }
        CmmUser user = conf.getMyself();
        if (user == null) {
            return;
        }
        updateAudioState(user);
    }

    /**
     * Dismisses when in silent mode or when the audio is connected (audio type not 2). It
     * returns only when both are false.
     */
    public void dismissIfAudioConnected() {
        if (!ConfHelper2.isMyselfInSilentMode()
                && ConfAudioHelper.getAudioType(0) == 2L) {
            return;
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Raise hand sends the command and then closes the dialog; cancel only closes it.
        if (viewId == R.id.btRaiseHand) {
            raiseHand();
            dismiss();
        } else if (viewId == R.id.btCancel) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A missing activity, missing arguments or a missing content view each yields an empty
        // dialog, so the fragment still returns one.
        ZMActivity act = (ZMActivity) getActivity();
        if (act == null) {
            return createEmptyDialog();
        }
        Bundle args = getArguments();
        if (args == null) {
            return createEmptyDialog();
        }

        userId = args.getLong(ARG_USER_ID);

        View v = createContentView();
        if (v == null) {
            return createEmptyDialog();
        }

        // The transparent theme lets the inflated view supply the visible card. Outside touches
        // are ignored, but back still cancels because of setCancelable(true).
        CommonAlertDialog dlg = new CommonAlertDialog.Builder(act)
                .setTheme(R.style.ZMDialog_Material_Transparent)
                .setView(v)
                .create();
        dlg.setCanceledOnTouchOutside(false);
        return dlg;
    }

    /**
     * Closes the dialog once the event concerns the local user and that user's raise-hand state
     * reads true. Events about other users are ignored.
     */
    public void onRaiseHandChanged(UserEvent userEvent) {
        if (ConfHelper.isMyself(userEvent)) {
            CmmUser user = AppHelper.getMyself();
            if (user == null) {
                return;
            }
            boolean isRaiseHand = user.getRaiseHandState();
            if (isRaiseHand) {
                dismiss();
            }
        }
    }
}
