package com.belrozo.videobox.qrbiz.handlecore;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;

/**
 * ActionRouter's fallback: a scanned link whose action no handler takes, for a user who is not
 * signed in, is told as a code that is not recognized (as the signed-in scan's UnrecognizedQrAction
 * tells it).
 */
public final class DefaultActionHandler implements UrlActionHandler {

    /** The fallback takes any action type. */
    @Override
    public boolean accepts(String actionType) {
        return true;
    }

    @Override
    public void handle(Context context, Uri uri, PTAppProtos.UrlActionData urlActionData, Bundle extras) {
        ToastUtils.show(R.string.zm_qr_not_identified_289199);
    }
}
