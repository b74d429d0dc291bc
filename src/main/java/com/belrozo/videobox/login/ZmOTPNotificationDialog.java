/*
 * Shows a cancelable dialog listing the time, browser, operating system and location of a request,
 * and lets the user accept or deny it. showOtpNotification packs these values into the fragment's
 * arguments, with the timestamp already formatted as text, and shows the fragment under TAG.
 * onCreateDialog reads the arguments back to fill the layout's labels. Each button sends its
 * choice, along with the stored code and from strings, to respondToOtpNotification on the sign
 * service's login app, when that service is available.
 */
package com.belrozo.videobox.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.videomeetings.R;

public class ZmOTPNotificationDialog extends ZMDialogFragment {
    private static final String TAG = "ZmOTPNotificationDialog";
    /**
     * Argument keys written by showOtpNotification and read by onCreateDialog; both sides must use
     * the same constants or the labels will come out empty.
     */
    private static final String TIME_KEY = "time";
    private static final String BROWSER_KEY = "browser";
    private static final String OS_KEY = "os";
    private static final String LOCATION_KEY = "location";
    private static final String CODE_KEY = "code";
    private static final String FROM_KEY = "from";

    /**
     * Builds and shows a dialog only when shouldShow approves showing one under TAG with this
     * fragment manager.
     */
    public static void showOtpNotification(FragmentManager fm, long time, String browser, String os, String location,
                                           String code, String from) {
        if (ZMDialogFragment.shouldShow(fm, TAG, null)) {
            ZmOTPNotificationDialog newDialog = new ZmOTPNotificationDialog();
            Bundle data = new Bundle();
            // The timestamp is stored as formatted text; if the main service or its global context
            // is missing, TIME_KEY is left out and onCreateDialog shows an empty string for it.
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null && mainService.getGlobalContext() != null) {
                data.putString(TIME_KEY, TimeFormatUtils.formatTime(mainService.getGlobalContext(), time));
            }
            data.putString(BROWSER_KEY, browser);
            data.putString(OS_KEY, os);
            data.putString(LOCATION_KEY, location);
            data.putString(CODE_KEY, code);
            data.putString(FROM_KEY, from);
            // Arguments are set before show so onCreateDialog can read them, and Android keeps
            // them when it re-creates the fragment.
            newDialog.setArguments(data);
            newDialog.show(fm, TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog myDialog = null;
        Bundle bundle = getArguments();
        // Without arguments or an attached activity the labels cannot be filled, so the result of
        // createEmptyDialog is returned instead.
        if (bundle == null) {
            return createEmptyDialog();
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with no parent because the view is handed to the dialog builder through
        // setView, not attached here.
        View messageView = inflater.inflate(R.layout.zm_otp_noti_dlg, null);

        TextView txtLabel = (TextView) messageView.findViewById(R.id.txtTime);
        // Each label is a format string filled with one stored value; a key that was never stored
        // yields "", so the label still shows its text.
        txtLabel.setText(getString(R.string.zm_allow_device_dlg_label_time_382015, bundle.getString(TIME_KEY, "")));

        txtLabel = (TextView) messageView.findViewById(R.id.txtBrowser);
        txtLabel.setText(getString(R.string.zm_allow_device_dlg_label_browser_382015, bundle.getString(BROWSER_KEY, "")));

        txtLabel = (TextView) messageView.findViewById(R.id.txtOS);
        txtLabel.setText(getString(R.string.zm_allow_device_dlg_label_os_382015, bundle.getString(OS_KEY, "")));

        txtLabel = (TextView) messageView.findViewById(R.id.txtLoc);
        txtLabel.setText(getString(R.string.zm_allow_device_dlg_label_location_382015, bundle.getString(LOCATION_KEY, "")));

        // Kept as final locals so both anonymous listeners can pass them back exactly as they
        // arrived.
        final String code = bundle.getString(CODE_KEY, "");
        final String from = bundle.getString(FROM_KEY, "");
        myDialog = new CommonAlertDialog.Builder(activity).setCancelable(true)
                                       .setTitle(R.string.zm_allow_device_dlg_title_382015)
                                       .setView(messageView)
                                       .setNegativeButton(R.string.zm_sip_minimize_permission_deny_85332, new DialogInterface.OnClickListener() {
                                           @Override
                                           public void onClick(DialogInterface dialog, int which) {
                                               // The service is looked up when the button is
                                               // clicked, not when the dialog is built; if it or
                                               // its login app is missing, no response is sent.
                                               IZmSignService zmSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
                                               if (zmSignService != null && zmSignService.getLoginApp() != null) {
                                                   // false reports a denial; both buttons pass an empty
                                                   // string as the second argument.
                                                   zmSignService.getLoginApp().respondToOtpNotification(false, "", code, from);
                                               }
                                           }
                                       })
                                       .setPositiveButton(R.string.zm_allow_host_unmute_btn_169817, new DialogInterface.OnClickListener() {
                                           @Override
                                           public void onClick(DialogInterface dialog, int which) {
                                               IZmSignService zmSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
                                               if (zmSignService != null && zmSignService.getLoginApp() != null) {
                                                   // true reports acceptance; apart from that flag, the
                                                   // call is the same as the deny button's.
                                                   zmSignService.getLoginApp().respondToOtpNotification(true, "", code, from);
                                               }
                                           }
                                       })
                                       .create();
        return myDialog;
    }
}
