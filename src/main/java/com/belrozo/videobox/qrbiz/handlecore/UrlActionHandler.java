package com.belrozo.videobox.qrbiz.handlecore;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.belrozo.videobox.ptapp.PTAppProtos;

/**
 * Runs one kind of scanned link's action (by the action type the engine read from the link) for a
 * user who is not signed in: ActionRouter hands the action to the first handler that accepts its type.
 */
public interface UrlActionHandler {

    boolean accepts(String actionType);

    /** extras: the scan's source under "qrcodesource", or null. */
    void handle(Context context, Uri uri, PTAppProtos.UrlActionData urlActionData, Bundle extras);
}
