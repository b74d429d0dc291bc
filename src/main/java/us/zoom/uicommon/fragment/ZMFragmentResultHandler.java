package us.zoom.uicommon.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Hands the result bundles that a LiveData carries to a fragment, as {@link FragmentResultHelper}
 * does for the fragment manager's results: the fragment gets each in onActivityResult(its request
 * code, RESULT_OK, an intent with the bundle as extras) while it is added.
 */
public final class ZMFragmentResultHandler {

    @NonNull
    private final Fragment fragment;
    private final int requestCode;

    public ZMFragmentResultHandler(@NonNull Fragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    /** The result observer: a null bundle (no result) is not delivered. */
    public static void deliverResult(@NonNull ZMFragmentResultHandler handler, @Nullable Bundle result) {
        if (result == null || !handler.fragment.isAdded()) {
            return;
        }
        Intent data = new Intent();
        data.putExtras(result);
        handler.fragment.onActivityResult(handler.requestCode, Activity.RESULT_OK, data);
    }
}
