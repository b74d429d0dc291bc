package com.belrozo.videobox.qrbiz.handlecore;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.belrozo.videobox.ptapp.PTAppProtos;

/** Runs a scanned link's action for a user who is not signed in (QrHandleCore's not-signed-in branch). */
public interface UrlActionRouter {

    /** extras: the scan's source under "qrcodesource". */
    void route(Context context, Uri uri, PTAppProtos.UrlActionData urlActionData, Bundle extras);
}
