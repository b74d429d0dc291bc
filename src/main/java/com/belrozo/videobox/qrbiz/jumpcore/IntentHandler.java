/*
 * Contract for objects that act on a result Intent on behalf of a Fragment.
 */
package com.belrozo.videobox.qrbiz.jumpcore;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Link Or Action Handler
 */
interface IntentHandler {

    void handleIntent(Fragment fragment, Intent intent);

}
