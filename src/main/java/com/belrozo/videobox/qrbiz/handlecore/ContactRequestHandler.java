/*
 * Handles action type "8" by opening SendContactRequestFragment with the action's encrypt info. It
 * does this only when a messenger is available and reports contact requests via QR code as
 * enabled; otherwise the call does nothing.
 */
package com.belrozo.videobox.qrbiz.handlecore;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.belrozo.videobox.ptapp.PTAppProtos;

import unnamed.AppHelper;
import unnamed.MessageFormatter;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.contacts.SendContactRequestFragment;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public final class ContactRequestHandler implements UrlActionHandler {

    private static final String TAG = "ContactRequestHandle";

    @Override
    public boolean accepts(String actionType) {
        return "8".equals(actionType);
    }

    @Override
    public void handle(Context context, Uri uri, PTAppProtos.UrlActionData urlActionData, Bundle extras) {
        String emailInfo = urlActionData.getEncryptInfo();
        // The helper logs the concatenated message under TAG and returns the messenger, which may
        // be null.
        ZoomMessenger zoomMessenger = AppHelper.logAndGetZoomMessenger(TAG, MessageFormatter.concat("UrlAction_QRCheckin => handleIMContactRequestAction: ", emailInfo), new Object[0]);

        if (zoomMessenger != null) {
            boolean isEnable = zoomMessenger.isEnableContactRequestViaQrCode();
            if (isEnable) {
                // An empty or null value is only logged as a warning, and the fragment is still
                // shown with it.
                if (StringUtils.isEmptyOrNull(emailInfo)) {
                    LogHelper.warning(TAG, "handleIMContactRequestAction emailInfo is empty or null");
                }
                SendContactRequestFragment.show(context, emailInfo);
            }
        }
    }

}
