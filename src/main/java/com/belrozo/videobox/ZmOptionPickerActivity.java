package com.belrozo.videobox;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.utils.AnimationUtils2;

import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The host of a schedule option picker: it slides in from the right for a result and slides out when it closes, handing
 * the choice back to the caller.
 */
public abstract class ZmOptionPickerActivity extends ZMActivity {

    /** Starts the picker for a result from this fragment. */
    protected static void showForResult(@NonNull Fragment fragment, @NonNull Intent intent, int requestCode) {
        ActivityUtils.startFragmentForResult(fragment, intent, requestCode);
        AnimationUtils2.overrideTransition(fragment.getActivity(), R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
    }

    /** The choice goes back to the caller and the picker closes. */
    protected void finishWithResult(@NonNull Intent data) {
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        AnimationUtils2.overrideTransition(this, R.anim.zm_slide_in_left, R.anim.zm_slide_out_right);
    }
}
