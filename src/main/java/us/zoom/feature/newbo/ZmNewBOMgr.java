/*
 * Links the new breakout-room UI to one ZMActivity at a time and forwards engine and lifecycle
 * events to it. attach fetches that activity's ZmNewBOViewModel, registers it as a lifecycle
 * observer, creates a BoUiProxy and records activity.toString() as the key. Forwarding methods act
 * only after init() and while a view model is attached, and detach needs both init() and a
 * matching key. Calls must therefore run init() before attach for a later detach to take effect. A
 * BOList cache filled from BOControl and several native queries are also exposed.
 */
package us.zoom.feature.newbo;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelProviderGetKt;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.feature.newbo.model.BOList;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.core.helper.LogHelper;
import kotlin.jvm.JvmClassMappingKt;

public final class ZmNewBOMgr {
    private static final String TAG = "ZmNewBOMgr";

    /**
     * toString() of the attached activity; detach compares against it to ignore other activities.
     */
    private String activityKey;
    private ZmNewBOViewModel viewModel;
    /**
     * Cached room list; getBOModel fills it lazily and refreshBOModel replaces it.
     */
    private BOList boModel;
    private BoUiProxy observer;
    /**
     * Set only by init() and never cleared here; it gates detach and every forwarding method, but
     * not attach.
     */
    private boolean initialized = false;
    private static ZmNewBOMgr instance;

    private ZmNewBOMgr() {
    }

    public static ZmNewBOMgr getInstance() {
        if (instance == null) {
            instance = new ZmNewBOMgr();
        }
        return instance;
    }

    /**
     * Activities that are not ZMActivity are ignored.
     */
    public void attach(FragmentActivity activity) {
        if (!(activity instanceof ZMActivity)) {
            return;
        }

        if (observer != null && observer.getActivity() != null) {
            // Detaching the previous activity first keeps only one view model registered as a
            // lifecycle observer.
            detach(observer.getActivity());
        }

        ZMActivity zmActivity = (ZMActivity) activity;
        ViewModelStore viewModelStore = zmActivity.getViewModelStore();
        ViewModelProvider.Factory factory = zmActivity.getDefaultViewModelProviderFactory();
        CreationExtras extras = ViewModelProviderGetKt.defaultCreationExtras(zmActivity);
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(ZmNewBOViewModel.class);
        String className = modelClass.getQualifiedName();
        if (className != null) {
            // Same as ViewModelProvider(activity).get(ZmNewBOViewModel.class), so the model lives
            // in the activity's store.
            viewModel = (ZmNewBOViewModel) provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), JvmClassMappingKt.getJavaClass(modelClass));
            activity.getLifecycle().addObserver(viewModel);

            observer = new BoUiProxy();
            observer.attach(zmActivity);
            activityKey = activity.toString();
            return;
        }
        Intrinsics.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
    }

    public void detach(FragmentActivity activity) {
        LogHelper.log(TAG, "removeObserve: ");
        AppVersionUtil.trace("removeObserve");

        // Before init(), or for an activity other than the recorded one, detach only logs and
        // returns.
        if (!initialized || !StringUtils.isSameString(activity.toString(), activityKey)) {
            LogHelper.log(TAG, "removeObserve: invalid");
            return;
        }

        if (activity instanceof ZMActivity) {
            if (observer != null) {
                ZMActivity zmActivity = observer.getActivity();
                // If the proxy holds a different activity, the current binding is left alone.
                if (zmActivity != null && zmActivity != activity) {
                    return;
                }
            }

            if (viewModel != null) {
                activity.getLifecycle().removeObserver(viewModel);
            }

            if (observer != null) {
                observer.detach();
            }
            // Clearing all three fields makes getViewModel, isActive and the forwarders treat the
            // manager as unattached.
            viewModel = null;
            observer = null;
            activityKey = null;
        }
    }

    /**
     * The view model of the attached activity, for the engine's breakout events (ZmBOControlSink); null
     * before init() or while no activity is attached.
     */
    public ZmNewBOViewModel getViewModel() {
        return initialized ? viewModel : null;
    }

    public boolean isActive() {
        // False before init() or when no view model is attached.
        if (!initialized) {
            return false;
        }

        if (viewModel != null) {
            return viewModel.isActive();
        }

        return false;
    }

    public BOList getBOModel() {
        // A null or room-less cache is fetched again, so an empty list refreshes on every call;
        // the result is still null if BOControl returns null.
        if (boModel == null || boModel.getRooms().isEmpty()) {
            refreshBOModel();
        }
        return boModel;
    }

    public void refreshBOModel() {
        boModel = BOControl.getInstance().getBOList();
    }

    public void onStart() {
        if (!initialized) {
            return;
        }
        if (viewModel != null) {
            viewModel.onStart();
        }
    }

    public void init() {
        // Enables the gated methods; nothing else changes here.
        initialized = true;
    }

    public void onResume() {
        if (!initialized) {
            return;
        }
        if (viewModel != null) {
            viewModel.onResume();
        }
    }

    public void onStop() {
        if (!initialized) {
            return;
        }
        if (viewModel != null) {
            viewModel.onStop();
        }
    }

    public void onDestroy() {
        if (!initialized) {
            return;
        }
        if (viewModel != null) {
            viewModel.onDestroy();
        }
    }

    public void onConfInstChanged() {
        if (!initialized) {
            return;
        }
        if (viewModel != null) {
            viewModel.onConfInstChanged();
        }
    }

    public void onLeave() {
        if (!initialized) {
            return;
        }
        if (viewModel != null) {
            viewModel.onLeave();
        }
    }

    public void onPause() {
        if (!initialized) {
            return;
        }
        if (viewModel != null) {
            viewModel.onPause();
        }
    }

    public void notifyBOUpdate() {
        // Unlike the other forwarders, this also needs a live UI proxy.
        if (!initialized || observer == null) {
            return;
        }

        if (viewModel != null) {
            viewModel.notifyBOUpdate();
        }
    }

    public void notifyBOEvent(long userId, long roomId, String roomName) {
        if (!initialized) {
            return;
        }
        if (viewModel != null) {
            viewModel.notifyBOEvent(userId, roomId, roomName);
        }
    }

    public void notifyBOState(long duration, int totalRoom, long assigned) {
        if (!initialized) {
            return;
        }
        if (viewModel != null) {
            viewModel.notifyBOState(duration, totalRoom, assigned);
        }
    }

    public long getUserIdByJoinIndex(long userUniqueJoinIndex) {
        return getUserByUniqueJoinIndexNodeIdImpl(userUniqueJoinIndex);
    }

    public void notifyState(int stat) {
        if (!initialized) {
            return;
        }
        if (viewModel != null) {
            viewModel.notifyState(stat);
        }
    }

    public int getLocalState() {
        return getLocalStateImpl();
    }

    public long getCurrentRoomId() {
        return getCurrentRoomIdImpl();
    }

    public long getMainConfInst() {
        return getMainConfInstImpl();
    }

    /**
     * Native queries: their wrappers call them directly, regardless of init() or attachment.
     */
    private native int getLocalStateImpl();

    private native long getUserByUniqueJoinIndexNodeIdImpl(long roomId);

    private native long getCurrentRoomIdImpl();

    private native long getMainConfInstImpl();
}
