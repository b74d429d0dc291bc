/*
 * Process-wide entry point to the share source layer. Each IShareSourceMgr call is handed to one
 * private ShareSourceMgrImpl, so initialize, the getters and release all act on that shared
 * instance. bindActivity ties an activity's lifecycle to the share source use case obtained
 * through getDi.
 */
package us.zoom.meeting.sharesource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import kotlin.jvm.functions.Function0;

import us.zoom.meeting.sharesource.api.ShareSourceApi;
import us.zoom.meeting.sharesource.base.IShareSourceMgr;
import us.zoom.meeting.sharesource.base.ShareSourceMgrImpl;
import us.zoom.meeting.sharesource.di.ShareSourceDi;
import us.zoom.meeting.sharesource.notification.ShareNotificationSource;
import us.zoom.meeting.sharesource.state.ShareStateSource;

public final class ShareSourceManager implements IShareSourceMgr {

    public static final int MAX_SOURCES = 8;
    /**
     * Created with the singleton and never replaced, so all callers share its state.
     */
    private final ShareSourceMgrImpl impl = new ShareSourceMgrImpl();

    public static final ShareSourceManager INSTANCE = new ShareSourceManager();
    private  ShareSourceManager() {}

    @Override
    public void initialize(Context applicationContext, Function0<? extends ShareSourceApi> onShareSourceEvent) {
        impl.initialize(applicationContext, onShareSourceEvent);
    }

    @Override
    public ShareSourceApi getApi() {
        return impl.getApi();
    }

    @Override
    public ShareSourceDi getDi() {
        return impl.getDi();
    }

    @Override
    public ShareNotificationSource getNotifications() {
        return impl.getNotifications();
    }

    @Override
    public ShareStateSource getStates() {
        return impl.getStates();
    }

    /**
     * The share source follows the activity: each time it resumes, the share content it shows is
     * recovered (the share source use case starts again), until it is destroyed.
     */
    public void bindActivity(@NonNull FragmentActivity activity) {
        // A new observer is added on each call, so binding the same activity twice starts the use
        // case twice on every resume.
        activity.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                // The use case is looked up through getDi on every resume rather than cached, so
                // it follows whatever the impl holds at that moment.
                getDi().getShareSourceUseCase().start();
            }
        });
    }

    @Override
    public void release() {
        impl.release();
    }
}
