package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import us.zoom.component.businessline.meeting.utils.MeetingReturnUtils;
import us.zoom.core.helper.LogHelper;
import us.zoom.videomeetings.R;

/**
 * Owns the picture-in-picture floating window for the meeting. initialize() takes the audio and video state
 * from the registered api's data source into the pip controller (the window's state holder), so the window's
 * buttons start from the meeting's state, and starts following the holder's events while the owner is
 * started; release() turns both flags off again, takes the window down and stops. show() puts the window up
 * over other apps; while it shows, it follows the action panel's layer state and the holder's button state.
 */
public final class FloatingWindowOwner implements LifecycleOwner {
    private static final String TAG = "PipWindow";

    /** How long the action layer stays up once it shows. */
    private static final long ACTION_LAYER_SHOW_MILLIS = 3000L;

    public final PipActionPanel pipActionPanel = new PipActionPanel();
    public final PipController stateHolder = PipControllerHolder.INSTANCE.controllerLazy.getValue();
    public final VisibilityScheduler visibilityScheduler = new VisibilityScheduler();
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private AbsFloatingWindow window;

    public View controlsLayer;
    public TextView hintText;
    public View surfaceLayout;
    public View avatarLayout;
    public AppCompatImageButton audioButton;
    public AppCompatImageButton videoButton;

    public final void initialize() {
        LogHelper.log(TAG, "initialize() called", new Object[0]);
        pipActionPanel.updateAudioState();
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        launchCollector((byte) 5);
    }

    public final void release() {
        LogHelper.log(TAG, "release() called", new Object[0]);
        PipController controller = PipControllerHolder.INSTANCE.controllerLazy.getValue();
        controller.audioOn = false;
        controller.videoOn = false;
        controller.refresh();
        dismiss();
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** The shown window's own lifecycle: started while it is on the screen, destroyed once taken down. */
    public final Lifecycle getFloatingWindowLifecycle() {
        return window.getLifecycle();
    }

    /**
     * Puts the window up over other apps (where the overlay permission is given), its action layer showing, and
     * follows the holder's layer and action panel state until it is taken down. Does nothing while it shows,
     * or before the meeting manager gave the module its context.
     */
    public final void show() {
        Context context = PipManager.appContext;
        LogHelper.log(TAG, "show() called, isShowing=" + (window != null), new Object[0]);
        if (window != null || context == null) {
            return;
        }
        window = new AbsFloatingWindow(context) {
            @Override
            public void onMove(float x, float y) {
                LogHelper.log(TAG, "onMove() called, x=" + x + ", y=" + y, new Object[0]);
            }
        };
        window.initialize();
        View content = LayoutInflater.from(context).inflate(R.layout.zm_pip_floating_window, window, true);
        controlsLayer = content.findViewById(R.id.pipControlsLayer);
        hintText = content.findViewById(R.id.pipHintText);
        surfaceLayout = content.findViewById(R.id.pipSurfaceLayout);
        avatarLayout = content.findViewById(R.id.pipAvatarLayout);
        audioButton = content.findViewById(R.id.pipAudioButton);
        videoButton = content.findViewById(R.id.pipVideoButton);
        audioButton.setOnClickListener(new PipClickListener(this, (byte) 0));
        videoButton.setOnClickListener(new PipClickListener(this, (byte) 1));
        window.setOnClickListener(new PipClickListener(this, (byte) 2));
        pipActionPanel.updateAudioState();
        pipActionPanel.stateShowActionPanel = true;
        pipActionPanel.updateActionPanel();
        window.showWindow(null);
        launchCollector((byte) 1);
        launchCollector((byte) 3);
    }

    /** Takes the window down (its collectors end with its lifecycle) and lets go of its views. */
    public final void dismiss() {
        LogHelper.log(TAG, "dismiss() called, isShowing=" + (window != null), new Object[0]);
        visibilityScheduler.cancel();
        AbsFloatingWindow shown = window;
        if (shown == null) {
            return;
        }
        window = null;
        shown.hideWindow();
        shown.release();
        controlsLayer = null;
        hintText = null;
        surfaceLayout = null;
        avatarLayout = null;
        audioButton = null;
        videoButton = null;
    }

    /** A tap on the window (off its buttons): the window goes, and back to the meeting screen while the meeting is ready. */
    public final void onPipClicked() {
        LogHelper.log(TAG, "onPipClicked() called", new Object[0]);
        stateHolder.eventFlow.tryEmit(Boolean.TRUE);
        MeetingReturnUtils.INSTANCE.resumeReadyMeeting();
    }

    private void launchCollector(byte caseId) {
        CoroutineScope scope = PipManager.scopeHolder.value.getValue();
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FloatingWindowCollector(this, null, caseId));
    }

    /** Dismisses the action panel a while after it shows; a new schedule starts the wait again. */
    public final class VisibilityScheduler implements Runnable {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public final void schedule() {
            handler.removeCallbacks(this);
            handler.postDelayed(this, ACTION_LAYER_SHOW_MILLIS);
        }

        public final void cancel() {
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            pipActionPanel.stateShowActionPanel = false;
            pipActionPanel.updateActionPanel();
            LogHelper.log("PipController", BuilderFlagHelper.concat("dismissActionPanel() called, stateShowActionPanel=", pipActionPanel.stateShowActionPanel), new Object[0]);
        }
    }
}
