/*
 * Drives FloatingService from the application context. startService and stopService start and stop
 * it. The other methods send it commands as broadcasts on ACTION_CONTROLLER, with the command in
 * EXTRA_REQUEST_ACTION. One broadcast intent is reused for every command.
 */
package us.zoom.hybrid;

import android.content.Intent;

import us.zoom.core.helper.LogHelper;

public class RemoteControllerHelper {

    private static final String TAG = "RemoteControllerHelper";

    /**
     * Both intents are built when the helper is constructed, so HybridApplication must already
     * have an instance by then.
     */
    private final Intent serviceIntent = new Intent(HybridApplication.getInstance(), FloatingService.class);
    /**
     * Extras persist on this shared intent between calls. After show, the render handler extra is
     * still attached to later hide, input and rect broadcasts, and after updateRenderRect the rect
     * rides along too. putExtra only replaces the value under the same key.
     */
    private final Intent broadcastIntent = new Intent(FloatingService.ACTION_CONTROLLER);

    public void hide() {
        LogHelper.log(TAG, "hide");
        broadcastIntent.putExtra(FloatingService.EXTRA_REQUEST_ACTION, FloatingService.ACTION_SHOW_CONTROLLER_BAR);
        HybridApplication.getInstance().sendBroadcast(broadcastIntent);
    }

    public void show(long renderHandler) {
        LogHelper.log(TAG, "show %d", renderHandler);
        broadcastIntent.putExtra(FloatingService.EXTRA_REQUEST_ACTION, FloatingService.ACTION_HIDE_CONTROLLER_BAR);
        broadcastIntent.putExtra(FloatingService.EXTRA_RENDER_HANDLER, renderHandler);
        HybridApplication.getInstance().sendBroadcast(broadcastIntent);
    }

    public void startInput() {
        LogHelper.log(TAG, "startInput");
        broadcastIntent.putExtra(FloatingService.EXTRA_REQUEST_ACTION, FloatingService.ACTION_START_INPUT);
        HybridApplication.getInstance().sendBroadcast(broadcastIntent);
    }

    public void startService() {
        LogHelper.log(TAG, "startService");
        // For a foreground-service start, Android expects FloatingService to call startForeground
        // soon after it starts.
        HybridApplication.getInstance().startForegroundService(serviceIntent);
    }

    public void stopInput() {
        LogHelper.log(TAG, "stopInput");
        broadcastIntent.putExtra(FloatingService.EXTRA_REQUEST_ACTION, FloatingService.ACTION_STOP_INPUT);
        HybridApplication.getInstance().sendBroadcast(broadcastIntent);
    }

    public void stopService() {
        LogHelper.log(TAG, "stopService");
        HybridApplication.getInstance().stopService(serviceIntent);
    }

    public void updateRenderRect(byte[] renderRect) {
        LogHelper.log(TAG, "updateRenderRect");
        broadcastIntent.putExtra(FloatingService.EXTRA_REQUEST_ACTION, FloatingService.ACTION_UPDATE_RENDER_RECT);
        broadcastIntent.putExtra(FloatingService.EXTRA_RENDER_RECT, renderRect);
        HybridApplication.getInstance().sendBroadcast(broadcastIntent);
    }
}
