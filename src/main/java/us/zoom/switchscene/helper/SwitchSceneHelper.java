/*
 * Resolves the SwitchSceneViewModel that is shared across an activity, starting from either an
 * activity or a view inside it, and looks up the switch-scene host service. The view overload
 * reduces to the activity overload, which returns a view model only for a ZMActivity and null
 * otherwise.
 */
package us.zoom.switchscene.helper;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import androidx.lifecycle.ViewModelProvider;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.module.api.meeting.ISwitchSceneHost;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModelFactory;
import us.zoom.uicommon.activity.ZMActivity;

public class SwitchSceneHelper {

    private static final String TAG = "SwitchSceneHelper";

    @Nullable
    public static SwitchSceneViewModel getSwitchSceneViewModel(FragmentActivity activity) {
        // The view model is scoped to the activity, so every fragment and view of one activity
        // resolves to the same instance, which the factory builds on first request.
        SwitchSceneViewModel viewModel = null;
        if (activity instanceof ZMActivity) {
            SwitchSceneViewModelFactory factory = new SwitchSceneViewModelFactory(activity);
            ViewModelProvider vmp = new ViewModelProvider(activity, factory);
            // Kept under the provider's default key, so a lookup by class finds this same
            // instance.
            viewModel = vmp.get(SwitchSceneViewModel.class);
            LogHelper.info(TAG, "[getSwitchSceneViewModel] viewModel:" + viewModel);
        } else {
            // Any other FragmentActivity gets null, and callers must handle that null.
            LogHelper.error(TAG, "Should use switch scene in ZmActivity.");
        }
        return viewModel;
    }

    @Nullable
    public static SwitchSceneViewModel getSwitchSceneViewModel(View childView) {
        SwitchSceneViewModel viewModel = null;
        if (childView == null) {
            return viewModel;
        }
        FragmentActivity activity = UiUtils.getFragmentActivity(childView);
        if (activity != null) {
            viewModel = getSwitchSceneViewModel(activity);
        }
        return viewModel;
    }

    @Nullable
    public static ISwitchSceneHost getSwitchSceneHost() {
        // The result may be null when no ISwitchSceneHost service is registered with the bridge.
        return ServiceBridge.getInstance().getService(ISwitchSceneHost.class);
    }

}
