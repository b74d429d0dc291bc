/*
 * Entry point for a scanned QR action. When the login app reports a web sign-on, the whole URL and
 * the QR source go to IMActivity through a login-customized model. Otherwise the parsed action
 * data is routed through a new ActionRouter, with the source stored in the extras under
 * "qrcodesource".
 */
package com.belrozo.videobox.qrbiz.handlecore;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.bridge.ServiceBridge;
import unnamed.StringFormatter;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.LoginApp;
import us.zoom.module.data.model.ZmLoginCustomiedModel;

public final class QrHandleCore {

    private static final String TAG = "ZmQRHandleCore";

    /**
     * Returns true whichever branch runs.
     */
    public static boolean launchQrAction(Context context, Uri uri, PTAppProtos.UrlActionData urlActionData, String source) {
        IZmSignService zmSignService = (IZmSignService) ServiceBridge.getInstance().getService(IZmSignService.class);
        LoginApp passportSignApp = zmSignService != null ? zmSignService.getLoginApp() : null;
        // A missing sign service or login app counts as not signed on, so the router branch is
        // taken.
        boolean isWebSignedOn = passportSignApp != null && passportSignApp.isWebSignedOn();
        if (!isWebSignedOn) {
            Bundle extras = StringFormatter.bundleOf("qrcodesource", source);
            ActionRouter.createInstance().route(context, uri, urlActionData, extras);
        } else {
            ZmLoginCustomiedModel.Builder linkData = new ZmLoginCustomiedModel.Builder();
            linkData.setUrl(uri.toString());
            // The source is set on the builder only when it is non-empty; the router branch passes
            // it as it is.
            if (!StringUtils.isEmptyOrNull(source)) {
                linkData.setQrCodeSource(source);
            }

            IMActivity.showForLoginCustomiedModel(context, linkData.build());
        }
        return true;
    }

}
