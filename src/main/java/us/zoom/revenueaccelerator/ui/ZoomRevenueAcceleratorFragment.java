/*
 * A lazy-loading fragment that hosts RevenueAcceleratorLogic and forwards its lifecycle, back
 * presses and navigation handler to it. The first page load happens in lazyLoadData, not in
 * onCreate. The nested service registers a path interceptor that sends the ZRA page to this
 * fragment's route.
 */
package us.zoom.revenueaccelerator.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

import androidx.activity.OnBackPressedCallback;

import us.zoom.bridge.core.interfaces.PathReplaceInterceptor;
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMILazyLoadFragment;
import us.zoom.uicommon.interfaces.BackPressListener;
import us.zoom.unite.navigation.HybridNavigationListener;
import us.zoom.unite.navigation.HybridNavigationAware;
import us.zoom.business.tab.BusinessTabItem;

public class ZoomRevenueAcceleratorFragment extends ZMILazyLoadFragment
        implements BackPressListener, BusinessTabItem, HybridNavigationAware {
    /**
     * Each fragment owns one logic instance, created with this fragment during field
     * initialisation.
     */
    private final RevenueAcceleratorLogic logic = new RevenueAcceleratorLogic(this);

    @Nullable
    @Override
    public HybridNavigationListener getHybridNavigationHandler() {
        return logic.getNavigationUniteHandler();
    }

    @Override
    public void lazyLoadData() {
        // Runs on lazy load, which builds the web view layout and starts the first navigation.
        logic.executeBusinessForNavigate();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The logic reads this fragment's arguments here, so it must run after super.onCreate; the
        // navigation handler then gets the "zra" default callback and AIC turned off.
        logic.onCreate(savedInstanceState);
        logic.getNavigationUniteHandler().useDefaultCallback("zra");
        logic.getNavigationUniteHandler().setShowAic(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return logic.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logic.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logic.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        // Inside a ZMActivity, gesture finishing is turned off and an enabled, empty back callback
        // tied to the view lifecycle is added, which absorbs back events sent through the
        // dispatcher while the view exists.
        if (activity instanceof ZMActivity) {
            ZMActivity zmActivity = ((ZMActivity) activity);
            zmActivity.disableFinishActivityByGesture(true);
            zmActivity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {}
            });
        }
    }

    @Override
    public boolean onbackpressed() {
        // Returns true only when the web view went back a page.
        return logic.onbackpressed();
    }

    public static class ZMMailPathReplaceService
            implements PathReplaceInterceptorRegisterService {
        @Override
        public void registerPathReplaceInterceptor(Map<String, PathReplaceInterceptor> pathReplaceInterceptorMap) {
            // Registers under the ZRA UI value; watch matches only that exact path, and replace
            // maps any path to "/zra/fragment/main".
            pathReplaceInterceptorMap.put(ExportablePageEnum.ZRA.getUiVal(), new PathReplaceInterceptor() {
                @Override
                public String replace(String path) {
                    return "/zra/fragment/main";
                }

                @Override
                public boolean watch(String path) {
                    return ExportablePageEnum.ZRA.getUiVal().equals(path);
                }
            });
        }
    }
}
