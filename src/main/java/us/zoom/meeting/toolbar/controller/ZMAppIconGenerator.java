package us.zoom.meeting.toolbar.controller;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.meeting.toolbar.controller.intent.IToolbarControllerIntent;
import us.zoom.videomeetings.R;

/** The meeting's apps icon, as the status strip and the toolbar show it. */
public final class ZMAppIconGenerator {

    private ZMAppIconGenerator() {
    }

    /**
     * Shows the apps icon on the view and sends the intent to the toolbar of the view's meeting
     * screen, so the toolbar's apps icon follows (ToolbarIntent.UpdateIcon).
     */
    public static void setupIcon(@NonNull ImageView icon, @NonNull IToolbarControllerIntent intent) {
        icon.setImageResource(R.drawable.zm_zoom_apps_default_icon);
        Activity activity = UiUtils.findActivity(icon);
        if (activity instanceof FragmentActivity) {
            ToolbarControllerHelper.sendIntent((FragmentActivity) activity, intent);
        }
    }
}
