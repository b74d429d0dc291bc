/*
 * Shows an alert when the messenger reports a change in the user's own Mio license status.
 * getMessengerUIListener returns a listener whose Notify_SelfMioLicenseStatus callback passes the
 * flag to showLicenseDialog, which builds a dialog with a learn-more button and an OK button. The
 * dialog field holds the current dialog, so a second notification does not stack another dialog
 * while one is showing, and both button handlers clear it. The learn-more handler also opens the
 * messenger's marketplace support URL in a browser from the host fragment.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.module;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.utils.BrowserUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.dataflow.ZmNativeCallFragmentModule;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public final class MioLicenseModule extends ZmNativeCallFragmentModule {
    public static final int $stable = 8;
    /**
     * The last dialog shown, or null before any notification and after either button has been
     * pressed.
     */
    @Nullable
    private Dialog dialog;

    public static void onLearnMoreClick$lambda$1(MioLicenseModule mioLicenseModule, DialogInterface dialogInterface, int which) {
        openMarketplaceUrl(mioLicenseModule, dialogInterface, which);
    }

    public static void onOkClick$lambda$0(MioLicenseModule mioLicenseModule, DialogInterface dialogInterface, int which) {
        dismissDialog(mioLicenseModule, dialogInterface, which);
    }

    private final void showLicenseDialog(boolean isAssigned) {
        Dialog currentDialog;
        Context context = getContext();
        // Skips when there is no context or when the previous dialog is still on screen. A dialog
        // that was closed some other way without clearing the field is replaced, because its
        // isShowing is false.
        if (context != null && ((currentDialog = this.dialog) == null || !currentDialog.isShowing())) {
            // The message text depends on isAssigned. Because setCancelable(false) is set, a back
            // press cannot close the dialog, so it normally ends through a button whose handler
            // clears the field.
            CommonAlertDialog alertDialog = new CommonAlertDialog.Builder(context).setCancelable(false).setVerticalButtons(true).setMessage(isAssigned ? R.string.zm_chat_mio_license_assigned_message_419005 : R.string.zm_chat_mio_license_lost_message_419005).setNegativeButton(R.string.zm_btn_learn_more_115072, (dialogInterface, which) -> onLearnMoreClick$lambda$1(this, dialogInterface, which)).setPositiveButton(R.string.zm_btn_ok, (dialogInterface, which) -> onOkClick$lambda$0(this, dialogInterface, which)).create();
            this.dialog = alertDialog;
            if (alertDialog != null) {
                alertDialog.show();
            }
        }
    }

    private static final void dismissDialog(MioLicenseModule mioLicenseModule, DialogInterface dialogInterface, int which) {
        mioLicenseModule.dialog = null;
    }

    @Override
    @NotNull
    public SimpleZoomMessengerUIListener getMessengerUIListener() {
        return new SimpleZoomMessengerUIListener() {
            @Override
            public void Notify_SelfMioLicenseStatus(boolean hasLicense) {
                MioLicenseModule.updateLicenseStatus$lambda$2(MioLicenseModule.this, hasLicense);
            }
        };
    }

    @Override
    @NotNull
    public MessengerInstance getMessenger() {
        // Both the listener and the marketplace URL lookup rely on this same MessengerModule
        // instance.
        return MessengerModule.getInstance();
    }

    public static final void updateLicenseStatus$lambda$2(MioLicenseModule mioLicenseModule, boolean isAssigned) {
        mioLicenseModule.showLicenseDialog(isAssigned);
    }

    // Opens the Mio support page from the marketplace, if the messenger provides one.
    private static final void openMarketplaceUrl(MioLicenseModule mioLicenseModule, DialogInterface dialogInterface, int which) {
        mioLicenseModule.dialog = null;
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            String marketplaceURLForMioSupport = zoomMessenger.getMarketplaceURLForMioSupport();
            // Nothing opens if the messenger is unavailable, if the URL is null or empty, or if
            // the module has no host fragment.
            if (!TextUtils.isEmpty(marketplaceURLForMioSupport)) {
                Fragment activity = mioLicenseModule.getHostFragment();
                if (activity != null) {
                    BrowserUtils.openUrl(activity, marketplaceURLForMioSupport, "");
                }
            }
        }
    }
}
