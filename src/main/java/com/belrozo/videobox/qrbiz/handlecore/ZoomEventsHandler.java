/*
 * Handles action type "5" by passing the encrypt info and the QR source from the extras to
 * joinOrShowWelcome, with false as its third argument.
 */
package com.belrozo.videobox.qrbiz.handlecore;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.zoomevents.ZoomEventsHelper;

import unnamed.MessageFormatter;

import us.zoom.core.helper.LogHelper;

public final class ZoomEventsHandler implements UrlActionHandler {
    private static final String TAG = "ZoomEventsHandle";

    @Override
    public boolean accepts(String actionType) {
        return "5".equals(actionType);
    }

    @Override
    public void handle(Context context, Uri uri, PTAppProtos.UrlActionData urlActionData, Bundle extras) {
        String errMsg = urlActionData.getEncryptInfo();
        LogHelper.debug(TAG, MessageFormatter.concat("UrlAction_QrCheckin => handleZENoLoginAction:", errMsg), new Object[0]);
        // Null extras give an empty source, while extras without the key give null, because
        // Bundle.getString returns null for a missing key.
        String source = extras != null ? extras.getString("qrcodesource") : "";
        ZoomEventsHelper.joinOrShowWelcome(context, errMsg, false, source);
    }
}
