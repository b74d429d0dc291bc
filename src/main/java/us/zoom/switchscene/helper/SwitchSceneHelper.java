package us.zoom.switchscene.helper;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import androidx.lifecycle.viewmodel.CreationExtras;
import unnamed.ExceptionHelper;
import kotlin.reflect.KClass;
import unnamed.ListUtils;
import kotlin.jvm.internal.Reflection;
import unnamed.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.api.meeting.ISwitchSceneHost;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModelFactory;
import us.zoom.uicommon.activity.ZMActivity;

public class SwitchSceneHelper {

    private static final String TAG = "SwitchSceneHelper";

    /**
     * Scoped to the activity's ViewModelStore, so all fragments of one activity share one
     * instance. Returns null for activities that are not a ZMActivity.
     */
    @Nullable
    public static SwitchSceneViewModel getSwitchSceneViewModel(FragmentActivity activity) {
        SwitchSceneViewModel viewModel = null;
        if (activity instanceof ZMActivity) {
            SwitchSceneViewModelFactory factory = new SwitchSceneViewModelFactory(activity);
            ViewModelStore viewModelStore = activity.getViewModelStore();
            CreationExtras extras = ListUtils.getDefaultCreationExtras(activity, viewModelStore);
            ViewModelProvider vmp = new ViewModelProvider(viewModelStore, factory, extras);
            KClass modelClass = Reflection.getOrCreateKotlinClass(SwitchSceneViewModel.class);
            String canonicalName = modelClass.b();
            if (canonicalName != null) {
                // The key follows the ViewModelProvider default key format, so a lookup by class
                // with the default key finds this same instance.
                viewModel = (SwitchSceneViewModel) vmp.D(modelClass,
                        "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
                LogHelper.info(TAG, "[getSwitchSceneViewModel] viewModel:" + viewModel);
            } else {
                ExceptionHelper.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
            }
        } else {
            LogHelper.error(TAG, "Should use switch scene in ZmActivity.");
        }
        return viewModel;
    }

    @Nullable
    public static SwitchSceneViewModel getSwitchSceneViewModel(View childView) {
        SwitchSceneViewModel viewModel = null;
        // A null view, or a view with no FragmentActivity found, yields null.
        if (childView == null) {
            return viewModel;
        }
        FragmentActivity activity = UiUtils.findFragmentActivity(childView);
        if (activity != null) {
            viewModel = getSwitchSceneViewModel(activity);
        }
        return viewModel;
    }

    @Nullable
    public static ISwitchSceneHost getSwitchSceneHost() {
        return ServiceBridge.getInstance().getService(ISwitchSceneHost.class);
    }

}
