package com.belrozo.videobox.conference.context;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.uievent.UIEventHub;
import com.belrozo.videobox.conference.state.ConfStateHolder;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * A part of a meeting screen's work that lives as long as the screen's activity: bound to the
 * activity, it is handed the activity's results and its end.
 */
public abstract class UISession {

    @Nullable
    protected final ConfStateHolder confState;
    @Nullable
    protected final UIEventHub uiEventHub;
    /** The activity the session is bound to; null before it is bound and after the activity ends. */
    @Nullable
    protected ZMActivity mActivity;

    protected UISession(@Nullable ConfStateHolder confState, @Nullable UIEventHub uiEventHub) {
        this.confState = confState;
        this.uiEventHub = uiEventHub;
    }

    /** The session works for the given activity, of the given group of pages, from now on. */
    public void bindActivity(@NonNull ZMActivity activity, @NonNull ZmContextGroupSessionType sessionType) {
        mActivity = activity;
    }

    /** The session no longer works for the given activity. */
    public void unbindActivity(@NonNull ZMActivity activity) {
        if (mActivity == activity) {
            mActivity = null;
        }
    }

    /** The bound activity is being destroyed: the session lets it go. */
    public void onActivityDestroy(@NonNull ZMActivity activity) {
        unbindActivity(activity);
    }

    /** An activity result came back; true when the session took it. A session takes none unless it says so. */
    public boolean onActivityResult(@NonNull ZMActivity activity, int requestCode, int resultCode,
            @Nullable Intent intent) {
        return false;
    }
}
