/*
 * Hosts a fragment whose class name and arguments travel in the launch intent; the activity is
 * started for a result with a transition picked by an animation type. onCreate closes the screen
 * at once when the main service is absent or reports that its main board is not initialized.
 */
package us.zoom.searchapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.utils.AnimationUtils2;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class ZmSearchAppContainerActivity extends SimpleActivity {
    public static void show(Activity activity, int i10, String str, Bundle bundle, int i11, int i12, boolean z10, int i13) {
        Intent intent = new Intent(activity, ZmSearchAppContainerActivity.class);
        intent.putExtra("fragmentClass", str);
        intent.putExtra("fragmentArguments", bundle);
        intent.putExtra("layoutIgnoreKeyboard", z10);
        intent.putExtra("animType", i12);
        // The value -1 means no session type, so the extra is left out instead of stored; the
        // shorter show overload always passes -1.
        if (i10 != -1) {
            intent.putExtra("context_session_type", i10);
        }
        ActivityUtils.startActivityForResult(activity, intent, i11);
        // Animation type 1 slides in from the bottom and fades out, 2 fades both ways, and 3
        // enlarges; any other value, 0 included, slides in from the right and out to the left.
        if (i12 != 1) {
            if (i12 != 2) {
                if (i12 != 3) {
                    AnimationUtils2.overrideTransition(activity, R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
                } else {
                    AnimationUtils2.overrideTransition(activity, R.anim.zm_enlarge_in, R.anim.zm_enlarge_out);
                }
            } else {
                AnimationUtils2.overrideTransition(activity, R.anim.zm_fade_in, R.anim.zm_fade_out);
            }
        } else {
            AnimationUtils2.overrideTransition(activity, R.anim.zm_slide_in_bottom, R.anim.zm_fade_out);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService == null || !iMainService.isMainBoardInitialized()) {
            finish();
        }
    }

    public static void show(ZMActivity zMActivity, String str, Bundle bundle, int i10, int i11, boolean z10, int i12) {
        show(zMActivity, -1, str, bundle, i10, i11, z10, i12);
    }
}
