package com.belrozo.videobox.dialog.conf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZmLegelNoticeQuestionPanel;
import us.zoom.videomeetings.R;

/**
 * The form a join asks for before the meeting lets the user in: a title, a message, the user's
 * screen name and e-mail, and the legal notice (its question panel opens the notice's text). The
 * OK button is enabled while the subclass finds the input valid; OK and cancel go to the subclass.
 */
public abstract class ZmBaseRegisterDialog extends ZMDialogFragment implements View.OnClickListener {

    @Nullable
    protected TextView titleView;
    @Nullable
    protected TextView messageView;
    @Nullable
    protected EditText screenNameInput;
    @Nullable
    protected EditText emailInput;
    @Nullable
    protected View divider;
    @Nullable
    protected ZmLegelNoticeQuestionPanel legalNoticePanel;
    @Nullable
    protected TextView legalNoticeText;

    public ZmBaseRegisterDialog() {
        setCancelable(true);
    }

    /** The name the dialog logs under. */
    public abstract String getLogTag();

    /** Shows the form for the dialog's arguments; true when they were taken. */
    public abstract boolean applyArguments(@NonNull Bundle bundle);

    /** Whether the input may be sent. */
    public abstract boolean checkInputValid();

    /** The user sent the form. */
    public abstract void onOkClicked();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.zm_webinar_register_dialog_meetb2, null);
        titleView = view.findViewById(R.id.titleView);
        messageView = view.findViewById(R.id.messageView);
        screenNameInput = view.findViewById(R.id.screenNameInput);
        emailInput = view.findViewById(R.id.emailInput);
        divider = view.findViewById(R.id.divider);
        legalNoticePanel = view.findViewById(R.id.legalNoticePanel);
        legalNoticeText = view.findViewById(R.id.legalNoticeText);
        Bundle args = getArguments();
        if (args != null) {
            if (screenNameInput != null) {
                screenNameInput.setText(args.getString("screenName"));
            }
            applyArguments(args);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateOkButton();
            }
        };
        if (screenNameInput != null) {
            screenNameInput.addTextChangedListener(watcher);
        }
        if (emailInput != null) {
            emailInput.addTextChangedListener(watcher);
        }
        return new CommonAlertDialog.Builder(activity)
                .setView(view)
                .setPositiveButton(R.string.zm_btn_ok, (dialog, which) -> onOkClicked())
                .setNegativeButton(R.string.zm_btn_cancel, (dialog, which) -> {
                    onCancel(dialog);
                })
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        updateOkButton();
    }

    private void updateOkButton() {
        Dialog dialog = getDialog();
        if (dialog instanceof CommonAlertDialog) {
            Button ok = ((CommonAlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            if (ok != null) {
                ok.setEnabled(checkInputValid());
            }
        }
    }

    /** The legal notice's question opens (or closes) the notice's text. */
    @Override
    public void onClick(View v) {
        if (v == legalNoticePanel && legalNoticeText != null) {
            legalNoticeText.setVisibility(legalNoticeText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    /** Hides the keyboard of the field in focus. */
    protected void hideSoftInput() {
        Dialog dialog = getDialog();
        if (dialog != null && getActivity() != null) {
            SoftInputUtils.hideSoftInput(getActivity(), dialog.getCurrentFocus());
        }
    }
}
