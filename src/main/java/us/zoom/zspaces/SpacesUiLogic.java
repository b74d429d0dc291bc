/*
 * UI layer for the Spaces page built on DefaultUniteUi. It chooses the top bar navigation action
 * from whether the main service reports a launch from settings, runs the base onLoaded only on
 * tablets, and on AIC click registers a "workspaces" AIC UI context before opening the AIC panel
 * through PtManager. SpacesLogic constructs it and toggles its AIC button, and unregisters the
 * context registered here on destroy.
 */
package us.zoom.zspaces;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import us.zoom.aicplus.pt.mgr.PtManager;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.bridge.aic.AicUIContext;
import us.zoom.module.api.bridge.aic.IChatAicService;
import us.zoom.unite.logic.BaseUniteUi;
import us.zoom.unite.logic.DefaultUniteUi;
import us.zoom.zspaces.view.ZmSpacesFragment;

public final class SpacesUiLogic extends DefaultUniteUi<ZmSpacesFragment> {
    @NonNull
    private static final String LOG_TAG = "UniteSpacesUI";

    public SpacesUiLogic(@NonNull ZmSpacesFragment fragment) {
        super(fragment);
    }

    public SpacesUiLogic(@NonNull ZmSpacesFragment fragment, @NonNull BaseUniteUi.UiBuilder<ZmSpacesFragment> uiBuilder) {
        super(fragment, uiBuilder);
    }

    @Override
    public void setCloseVisible(boolean isVisible) {
        // isVisible is not consulted; the navigation action is 1 when launched from settings under
        // key "WorkSpace" and 0 otherwise, including when the main service is missing.
        if (topBar == null) {
            return;
        }
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null && mainService.queryIsLaunchFromSettingsByKey("WorkSpace")) {
            topBar.setNavigationAction(1);
        } else {
            topBar.setNavigationAction(0);
        }
    }

    @Override
    public void onLoaded() {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            LogHelper.error(LOG_TAG, "activity is null");
            return;
        }
        // On phones the base onLoaded is skipped entirely.
        if (ZmDeviceUtils.isTabletNew(activity)) {
            super.onLoaded();
        }
    }

    @Override
    public void onAicClick() {
        // The context is registered before showAic is called, and showAic still runs when the AIC
        // service is missing.
        super.onAicClick();

        IChatAicService service = ServiceBridge.getInstance().getService(IChatAicService.class);
        if (service != null) {
            service.registerAicUIContext(new AicUIContext() {
                @Override
                public String getContextName() {
                    return "workspaces";
                }
            });
        }
        PtManager.getInstance().showAic(fragment.getActivity());
    }
}
