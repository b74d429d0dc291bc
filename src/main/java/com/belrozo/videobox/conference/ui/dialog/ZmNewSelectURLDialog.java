package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Asks for the address of the web page to share; Share hands it to the share presenter, which
 * shares the page (or tells that the address is not valid).
 */
public class ZmNewSelectURLDialog extends ZMDialogFragment {
    private static final String TAG = "ZmNewSelectURLDialog";

    public static void show(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager != null && ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            new ZmNewSelectURLDialog().showNow(fragmentManager, TAG);
        }
    }

    public static void dismissDialog(@Nullable FragmentManager fragmentManager) {
        ZMDialogFragment.dismiss(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        EditText urlInput = new EditText(activity);
        urlInput.setHint(R.string.zm_richtext_link_url_hint);
        urlInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        urlInput.setSingleLine(true);
        return new CommonAlertDialog.Builder(activity)
                .setTitle(R.string.zm_btn_share_url)
                .setView(urlInput)
                .setPositiveButton(R.string.zm_btn_share, (dialog, which) -> SharePresenterMgrFacade.INSTANCE.getDi()
                        .getCommandUseCase().shareSelectedWebUrlOut(urlInput.getText().toString()))
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .create();
    }
}
