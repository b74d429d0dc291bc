/*
 * Handles action type "9" by wrapping the URL string, the type and the encrypt info into an
 * ActionRequest and passing it to a new HybridScanAction.
 */
package com.belrozo.videobox.qrbiz.handlecore;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.qrbiz.actions.HybridScanAction;
import com.belrozo.videobox.qrbiz.actions.QrAction;

import unnamed.MessageFormatter;

import us.zoom.core.helper.LogHelper;

public final class ZoomEventsBadgeHandler implements UrlActionHandler {

    private static final String TAG = "ZoomEventsEBageAction";

    @Override
    public boolean accepts(String actionType) {
        return "9".equals(actionType);
    }

    @Override
    public void handle(Context context, Uri uri, PTAppProtos.UrlActionData urlActionData,
            Bundle extras) {
        LogHelper.debug(TAG, MessageFormatter.concat("noLoginAction => url:", uri), new Object[0]);
        // Context and extras are not used, and the type is passed as the literal "9" that accepts
        // matches.
        QrAction.ActionRequest request = new QrAction.ActionRequest(
                uri.toString(), "9", urlActionData.getEncryptInfo());
        HybridScanAction action = new HybridScanAction();
        action.handle(request);
    }
}
