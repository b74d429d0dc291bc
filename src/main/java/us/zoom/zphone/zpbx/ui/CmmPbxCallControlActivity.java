/*
 * Hosts the call-control prompt in its own task. show packs a DirectCallControl into the launch
 * intent. onCreate fixes the screen orientation and hands that same parcel to
 * CmmPbxCallControlDialogFragment, which attaches itself over this activity's content view.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;

import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zphone.zpbx.DirectCallControl;

public class CmmPbxCallControlActivity extends ZMActivity {
    public static final String ARG_CALL_CONTROL_ITEM = "ARG_CALL_CONTROL_ITEM";

    /**
     * Returns without starting anything when either argument is null. FLAG_ACTIVITY_NEW_TASK lets
     * the start work from a context that is not an activity.
     */
    public static void show(Context context, @Nullable DirectCallControl item) {
        if (item == null || context == null) {
            return;
        }
        final Intent intent = new Intent(context, CmmPbxCallControlActivity.class);
        intent.putExtra(ARG_CALL_CONTROL_ITEM, item);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        ActivityUtils.startActivityWithoutFlags(context, intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tablets follow the sensor, while phones are held in portrait while the prompt is up.
        if (ZmDeviceUtils.isTabletNew(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        CmmPbxCallControlDialogFragment.show(this,
                getIntent().getParcelableExtra(ARG_CALL_CONTROL_ITEM));
        setFinishOnTouchOutside(false);
    }
}
