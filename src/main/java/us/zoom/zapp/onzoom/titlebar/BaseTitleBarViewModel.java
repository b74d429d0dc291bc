/*
 * Supplies the default title-bar actions as a view model. Back and resize go to the shared logic
 * from OnZoomLogicHolder, which removes or hides the given fragment, and the QR action goes to the
 * main service. Each action does nothing when its target is unavailable, and back also logs the
 * failure.
 */
package us.zoom.zapp.onzoom.titlebar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.module.api.IMainService;
import us.zoom.zapp.onzoom.OnZoomLogic;
import us.zoom.zapp.onzoom.OnZoomLogicHolder;

public class BaseTitleBarViewModel extends ViewModel {

    private static final String TAG = "BaseTitleBarViewModel";

    public void onBack(Fragment fragment) {
        OnZoomLogic logic = OnZoomLogicHolder.getLogic();
        if (logic != null) {
            logic.removeFragment(fragment);
        } else {
            LogHelper.log(TAG, "onback failed");
        }
    }

    public void showQRCode(Fragment fragment) {
        // Unlike onBack and onResize, this checks the fragment because it is handed to the main
        // service.
        if (fragment == null) {
            return;
        }
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.sinkShowQRCode(fragment, 1000, true, 2006);
        }
    }

    public void onResize(Fragment fragment){
        OnZoomLogic logic = OnZoomLogicHolder.getLogic();
        if (logic != null) {
            logic.hideFragment(fragment);
        }
    }

    private void onStateChanged(OnZoomLogic.State state) {
        OnZoomLogic logic = OnZoomLogicHolder.getLogic();
        if (logic != null) {
            logic.setState(state);
        }
    }
}
