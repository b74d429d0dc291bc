package us.zoom.feature.annotate.core.business;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import us.zoom.feature.annotate.core.info.AnnoDrawConfig;
import us.zoom.feature.annotate.core.info.AnnoRenderKey;

/**
 * What the annotation core asks of the meeting it draws on: starting the engine's annotation on a
 * render view, the meeting's state and bar sizes, the toolbar intents, and the request codes of the
 * save-permission requests.
 */
public interface IAnnoSourceApi {

    /** Which save asked for the storage permission. */
    enum AnnoSaveRequestType {
        SAVE_WB,
        SAVE_NORMAL_ANNOTATE,
        SAVE_INTERUPT_ANNOTATE
    }

    void initAnnotation(int instType, long renderViewHandle, boolean bHdpi, int startbarHeight,
            AnnoDrawConfig.AnnoDrawType annoDrawType, AnnoRenderKey renderKey);

    boolean isImmersiveViewApplied();

    boolean isInImmersiveShareFragment();

    boolean isViewOnlyMeeting();

    void setNotifySpaceVisible(Context context, int visibility);

    /** The conference instance type (main meeting, breakout room, ...) the user is in now. */
    int getInstType();

    int getTopBarHeight(Context context);

    /** The annotation toolbar view now on screen. */
    void setToolbarView(View view);

    void sendToolbarPanelIntent(FragmentActivity activity);

    void sendToolbarViewIntent(FragmentActivity activity);

    void refreshConfState(FragmentActivity activity);

    int getSaveRequestCode(AnnoSaveRequestType type);

    AnnoSaveRequestType getSaveRequestType(int requestCode);

    int getToolbarHeight(Context context);

    /** The annotate entry point (the floating pen) was tapped. */
    void onEntryPointClicked();
}
