package com.belrozo.videobox.conference.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.ui.container.control.BaseMeetingControlContainer;
import com.belrozo.videobox.conference.ui.view.ZmBaseMainControlLayout;

import us.zoom.videomeetings.R;

/**
 * Base of the full meeting screen.
 */
public abstract class ZmBaseConfActivity extends ConfUiActivity {

    /**
     * The camera share's switch-camera button was tapped: the toolbar switches the camera as its
     * own switch button does.
     */
    public void clickSwitchCameraButton(@NonNull View v) {
        ZmBaseMainControlLayout controlLayout = findViewById(R.id.mainControlLayout);
        BaseMeetingControlContainer toolbar = controlLayout == null ? null : controlLayout.getMeetingControlContainer();
        if (toolbar != null) {
            toolbar.onCameraSwitchClicked(v);
        }
    }
}
