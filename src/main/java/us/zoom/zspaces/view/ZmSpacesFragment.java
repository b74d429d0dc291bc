/*
 * Shows the workspaces tab by passing its view creation, lifecycle events and navigation to a
 * SpacesLogic delegate. On creation it copies the ein and jump code from its arguments into the
 * workspace manager, and it opens the package detector screen when the delegate's sink reports a
 * scan request. A nested service registers a path interceptor that sends the workspaces page path
 * to a V1 or V2 route, depending on a flag from the main service.
 */
package us.zoom.zspaces.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrozo.videobox.SimpleActivity;

import java.util.Map;


import us.zoom.bridge.ServiceBridge;
import us.zoom.bridge.core.interfaces.PathReplaceInterceptor;
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService;
import us.zoom.business.tab.BusinessTabItem;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.uicommon.fragment.ZMILazyLoadFragment;
import us.zoom.unite.navigation.HybridNavigationAware;
import us.zoom.unite.navigation.HybridNavigationListener;
import us.zoom.zspaces.SpacesLogic;
import us.zoom.zspaces.interfaces.SpacesSink;
import us.zoom.zspaces.jni.ZMSWorkspaceMgr;

public class ZmSpacesFragment extends ZMILazyLoadFragment implements BusinessTabItem,
        SpacesSink,
        HybridNavigationAware {
    private static final String TAG = "ZmSpacesFragment";
    public static final String ONLY_FRAGMENT_KEY = "only_fragment";

    private final SpacesLogic delegate = new SpacesLogic(this);

    /**
     * Marks the instance as a standalone fragment. onCreate reads this flag and turns off dialog
     * display.
     */
    public static ZmSpacesFragment newInstance() {
        ZmSpacesFragment fragment = new ZmSpacesFragment();
        Bundle arg = new Bundle();
        arg.putInt("module_type", 19);
        arg.putBoolean(ONLY_FRAGMENT_KEY, true);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public HybridNavigationListener getHybridNavigationHandler() {
        return delegate.getNavigationUniteHandler();
    }

    @Override
    public void lazyLoadData() {
        LogHelper.info(TAG, "lazyLoadData");
        // The delegate starts navigation only when the lazy-load hook fires, not when the view is
        // created.
        delegate.navigate();
    }

    @Override
    public void notifyScanDelivery() {
        // The detector page is named by its class name string and opened through SimpleActivity.
        // There, the detector finishes its own activity after posting results.
        SimpleActivity.show(
                this,
                "us.zoom.zspaces.view.ZmPackageDetectorFragment",
                null,
                -1,
                3,
                true,
                1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
        // The navigation handler is set up right after the delegate's onCreate, so
        // getHybridNavigationHandler returns a configured handler.
        delegate.getNavigationUniteHandler().useDefaultCallback("workspaces");
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Both values default to an empty string and are always written to the manager, so an
            // argument bundle without them clears any earlier value. They are logged only when
            // non-empty.
            String ein = bundle.getString("ein", "");
            String jumpCode = bundle.getString("workspace.jump.code", "");
            ZMSWorkspaceMgr.getInstance().setEin(ein);
            ZMSWorkspaceMgr.getInstance().setJumpCode(jumpCode);
            if (!StringUtils.isEmptyOrNull(ein)) {
                LogHelper.info(TAG, "onCreate: ein = " + ein);
            }
            if (!StringUtils.isEmptyOrNull(jumpCode)) {
                LogHelper.info(TAG, "onCreate: jumpCode = " + jumpCode);
            }
            boolean onlyFragment = bundle.getBoolean(ONLY_FRAGMENT_KEY, false);
            if (onlyFragment) {
                setShowsDialog(false);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return delegate.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The delegate is torn down before the superclass, while the fragment is still in its
        // pre-destroy state.
        delegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        delegate.onDestroyView();
        super.onDestroyView();
    }

    public static class ZMWorkspacePathReplaceService implements PathReplaceInterceptorRegisterService {

        @Override
        public void registerPathReplaceInterceptor(
                Map<String, PathReplaceInterceptor> interceptorTable) {
             // The interceptor is keyed by the workspaces page path. watch matches only that exact
             // path.
             interceptorTable.put(
                    ExportablePageEnum.WORKSPACES.getUiVal(),
                    new PathReplaceInterceptor() {
                        @Override
                        public boolean watch(String path) {
                            return ExportablePageEnum.WORKSPACES.getUiVal().equals(path);
                        }

                        @Override
                        public String replace(String originPath) {
                            // If the main service is not available, or reports V1 as disabled, the
                            // path resolves to the V2 route.
                            IMainService iMainService = ServiceBridge.getInstance()
                                    .getService(IMainService.class);
                            if (iMainService != null && iMainService.isWorkspaceV1Enabled()) {
                                return "/zspaces/fragment/zspacesMainV1";
                            } else {
                                return "/zspaces/fragment/zspacesMainV2";
                            }
                        }
                    }
            );
        }
    }
}
