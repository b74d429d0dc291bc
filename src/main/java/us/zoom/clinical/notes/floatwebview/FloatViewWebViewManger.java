/*
 * Manages one shared web view, held by a lazily built FloatWebViewSaver, and attaches it to a
 * parent view in either a small or a big layout through FloatWebViewAttacher. initialize sets up
 * the saver once, attaches the small layout and loads the minimized URL. tryAddBigToParent
 * detaches the small layout before attaching the big one, and tryAddSmallToParent attaches only
 * when neither layout is attached. JavaScript, the meeting-start script and the event callback go
 * straight to the saver, and forceRelease detaches both layouts before releasing it.
 */
package us.zoom.clinical.notes.floatwebview;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

import unnamed.BuilderFlagHelper;
import kotlin.Lazy;
import kotlin.LazyKt;

import us.zoom.clinical.notes.floatview.callback.FloatViewCallback;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

public final class FloatViewWebViewManger {
    private static final String BIG_TAG = "big";
    public static final int FLOAT_COUNT;
    public static final FloatViewWebViewManger INSTANCE = new FloatViewWebViewManger();
    private static final String SMALL_TAG = "small";
    private static final String TAG = "FloatViewWebViewManger";
    private static Context appContext;
    /**
     * Built on first use of getFloatWebViewSaver; requireNonNull throws if the app context is null
     * at that moment, and the same saver is reused afterwards.
     */
    private static final Lazy floatWebViewSaverLazy = LazyKt.lazy(new Function0<FloatWebViewSaver>() {
        public final FloatWebViewSaver invoke() {
            FloatViewWebViewManger floatViewWebViewManger = FloatViewWebViewManger.INSTANCE;
            Context contextOf = getContextOf(floatViewWebViewManger);
            return new FloatWebViewSaver(Objects.requireNonNull(contextOf));
        }
    });
    /**
     * The last attacher created for each layout; the reference stays set after detach, so callers
     * check isAttached rather than null.
     */
    private static FloatWebViewAttacher bigFloatView;
    private static FloatWebViewAttacher smallFloatView;

    private FloatViewWebViewManger() {
    }

    /**
     * A null attacher counts as not attached. For example, small null and big detached gives true;
     * either one attached gives false.
     */
    private final boolean hasNoFloatViewAdded() {
        FloatWebViewAttacher floatWebViewAttacher = smallFloatView;
        Boolean bool = null;
        Boolean valueOf = floatWebViewAttacher != null ? Boolean.valueOf(floatWebViewAttacher.isAttached()) : null;
        FloatWebViewAttacher floatWebViewAttacher2 = bigFloatView;
        if (floatWebViewAttacher2 != null) {
            bool = Boolean.valueOf(floatWebViewAttacher2.isAttached());
        }
        LogHelper.info(TAG, "check smallHaveAdded=" + valueOf + " bigHaveAdded=" + bool);
        if (!Objects.equals(valueOf, Boolean.TRUE) && !Objects.equals(bool, Boolean.TRUE)) {
            return true;
        }
        return false;
    }

    public final void forceRelease() {
        LogHelper.info(TAG, "forceRelease");
        tryRemoveSmallFromParent();
        tryRemoveBigFromParent();
        // The saver is released only after both layouts are detached from their parents.
        getFloatWebViewSaver().release();
    }

    private final Context getAppContext() {
        return ZmBaseApplication.getAppContext();
    }

    private final FloatWebViewSaver getFloatWebViewSaver() {
        return (FloatWebViewSaver) floatWebViewSaverLazy.getValue();
    }

    public final void initialize(ViewGroup viewGroup) {
        // Once the saver reports initialized, later calls do nothing, and the viewGroup passed in
        // is ignored.
        boolean isInited = getFloatWebViewSaver().isInitialized();
        LogHelper.info(TAG, BuilderFlagHelper.concat("initAtFirst isInited=", isInited));
        if (!isInited) {
            // Setup order: web view, unbind controller, hybrid SDK, then attach the small layout
            // and load the minimized URL.
            getFloatWebViewSaver().initUnifyWebView();
            getFloatWebViewSaver().unbindController();
            getFloatWebViewSaver().initHybridSDK();
            tryAddSmallToParent(viewGroup);
            getFloatWebViewSaver().loadMinimizeUrl();
        }
    }

    public final void sendStartMeetingJs() {
        LogHelper.info(TAG, "trySendStartMeetingJs");
        getFloatWebViewSaver().trySendStartMeetingJs();
    }

    public final void setCallEvent(FloatViewCallback floatViewCallback) {
        LogHelper.info(TAG, "setCallEvent event=" + floatViewCallback);
        getFloatWebViewSaver().setWebViewCallback(floatViewCallback);
    }

    public final void tryAddBigToParent(ViewGroup viewGroup) {
        LogHelper.info(TAG, "tryAddBigToParent");
        FloatWebViewAttacher floatWebViewAttacher = bigFloatView;
        // Acts only when there is no big attacher or it is detached; the small layout is removed
        // first so one layout is attached at a time.
        if (floatWebViewAttacher == null || !floatWebViewAttacher.isAttached()) {
            tryRemoveSmallFromParent();
            if (getAppContext() != null) {
                Context context = getAppContext();
                int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.float_webview_height);
                // Passes -1 as the width where the small layout passes a computed pixel width; the
                // height comes from the same dimension resource as the small layout.
                FloatWebViewAttacher floatWebViewAttacher2 = new FloatWebViewAttacher(new FloatWebViewAttacher.Params(BIG_TAG, 0, -1, dimensionPixelSize), getFloatWebViewSaver());
                floatWebViewAttacher2.attachTo(viewGroup);
                bigFloatView = floatWebViewAttacher2;
            }
        }
    }

    public final void tryAddSmallToParent(ViewGroup viewGroup) {
        if (getAppContext() != null) {
            LogHelper.info(TAG, "tryAddSmallToParent");
            // Skips when either layout is already attached, so a big layout is not joined by a
            // small one.
            if (hasNoFloatViewAdded()) {
                Context context = getAppContext();
                int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.float_webview_height);
                Context context2 = getAppContext();
                int dimensionPixelSize2 = context2.getResources().getDimensionPixelSize(R.dimen.float_webview_margin_start)
                        + context2.getResources().getDimensionPixelSize(R.dimen.float_webview_margin_end);
                Context context3 = getAppContext();
                // Width is the screen width minus both side margins. For example, a 1080 px screen
                // with 16 px margins on each side gives 1048 px.
                FloatWebViewAttacher floatWebViewAttacher = new FloatWebViewAttacher(new FloatWebViewAttacher.Params(SMALL_TAG, 0, UiUtils.getScreenWidth(context3) - dimensionPixelSize2, dimensionPixelSize), getFloatWebViewSaver());
                floatWebViewAttacher.attachTo(viewGroup);
                smallFloatView = floatWebViewAttacher;
            }
        }
    }

    public final void tryRemoveBigFromParent() {
        LogHelper.info(TAG, "tryRemoveBigFromParent");
        FloatWebViewAttacher floatWebViewAttacher = bigFloatView;
        if (floatWebViewAttacher != null) {
            // Detaches only an attached view; the attacher reference itself is kept.
            if (!floatWebViewAttacher.isAttached()) {
                floatWebViewAttacher = null;
            }
            if (floatWebViewAttacher != null) {
                floatWebViewAttacher.detach();
            }
        }
    }

    public final void tryRemoveSmallFromParent() {
        LogHelper.info(TAG, "tryRemoveSmallFromParent");
        FloatWebViewAttacher floatWebViewAttacher = smallFloatView;
        if (floatWebViewAttacher != null) {
            if (!floatWebViewAttacher.isAttached()) {
                floatWebViewAttacher = null;
            }
            if (floatWebViewAttacher != null) {
                floatWebViewAttacher.detach();
            }
        }
    }

    public static final Context getContextOf(FloatViewWebViewManger floatViewWebViewManger) {
        return floatViewWebViewManger.getAppContext();
    }

    public final void sendJs(String str) {
        LogHelper.info(TAG, "sendJs");
        getFloatWebViewSaver().sendJs(str);
    }

    static {
        FLOAT_COUNT = 8;
    }
}
