package com.belrozo.videobox.conference.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.view.ZmMainContentLayout;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.ConfStateViewModel;
import com.belrozo.videobox.conference.viewmodel.model.CameraViewModel;
import com.belrozo.videobox.sdk.ConfStatusHolder;

import us.zoom.meeting.multitasking.controller.MultitaskingMgr;
import us.zoom.videomeetings.R;

/**
 * The meeting screen: the main content (the active video) under the control layer. While it is
 * up, {@link ConfStatusHolder} hands it to the SDK's meeting controllers.
 */
public class ZmConfActivity extends ZmBaseConfActivity {
    private static final String TAG = "ZmConfActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zm_conf_main_screen);
        ConfStatusHolder.getInstance().setConfActivity(this);
        ZmBaseConfViewModel confViewModel = ConfViewModelProvider.getInstance().getConfViewModel(this);
        if (confViewModel != null && confViewModel.getModel(CameraViewModel.class.getName()) == null) {
            confViewModel.putModel(CameraViewModel.class.getName(), new CameraViewModel());
        }
        if (confViewModel != null && confViewModel.getModel(ConfStateViewModel.class.getName()) == null) {
            confViewModel.putModel(ConfStateViewModel.class.getName(), new ConfStateViewModel());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZmMainContentLayout content = findViewById(R.id.mainContentLayout);
        if (content != null) {
            content.refreshActiveVideo();
        }
    }

    @Override
    protected void onDestroy() {
        if (ConfStatusHolder.getInstance().getConfActivity() == this) {
            ConfStatusHolder.getInstance().setConfActivity(null);
        }
        super.onDestroy();
    }

    /** Called before the conference ends: the screen closes as part of leaving. */
    public void onBeforeEndConf() {
        if (!isFinishing()) {
            finish(true);
        }
    }

    /** Whether the multitasking bottom sheet (the panels shown over the meeting) is up. */
    public boolean isMultitaskShowing() {
        return MultitaskingMgr.getController().isShowing();
    }

    public void closeMultitaskingBottomSheet() {
        MultitaskingMgr.getController().dismiss();
    }

    /** A picture of what this screen shows, for the share-content API. */
    @Nullable
    public Bitmap getShareBitmap() {
        View content = findViewById(android.R.id.content);
        if (content == null || content.getWidth() <= 0 || content.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(bitmap));
        return bitmap;
    }
}
