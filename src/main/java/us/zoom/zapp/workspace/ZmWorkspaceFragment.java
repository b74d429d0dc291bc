package us.zoom.zapp.workspace;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.protos.ZappProtos;
import us.zoom.zapp.view.ZappBaseUI;
import us.zoom.zspaces.jni.ZMSWorkspaceMgr;

/**
 * The workspaces page opened as a Zoom App when the workspaces tab is off (a scanned workspace
 * code, see WorkspacesAction): the workspaces mobile portal ("mobile.homeUrl") under the app id
 * "appId". The scanned workspace ("ein") goes to the workspaces manager, as the spaces tab does.
 */
public class ZmWorkspaceFragment extends ZMDialogFragment {

    private static final String TAG = "ZmWorkspaceFragment";

    private final WorkspaceUI ui = new WorkspaceUI(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ZMDialog_NoTitle);
        Bundle args = getArguments();
        if (args != null) {
            ZMSWorkspaceMgr.getInstance().setEin(args.getString("ein", ""));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return ui.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        ui.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        ui.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ui.onDestroyView();
    }

    /** Opens the portal once the page is up; without the portal (or its address) the page closes. */
    private static final class WorkspaceUI extends ZappBaseUI<ZmWorkspaceFragment> {

        WorkspaceUI(@NonNull ZmWorkspaceFragment fragment) {
            super(fragment, ZappAppInst.PT_INST);
        }

        @Override
        public void onStartUi() {
            super.onStartUi();
            Bundle args = fragment.getArguments();
            String appId = args != null ? args.getString("appId", "") : "";
            String homeUrl = args != null ? args.getString("mobile.homeUrl", "") : "";
            boolean portalEnabled = args != null && args.getBoolean("workspace.enabled", false);
            if (!portalEnabled || StringUtils.isEmptyOrNull(appId) || StringUtils.isEmptyOrNull(homeUrl)) {
                LogHelper.error(TAG, "onStartUi => no workspaces portal");
                onCloseRequested();
                return;
            }
            applyContext(ZappProtos.ZappContext.newBuilder().setAppId(appId).setHomeUrl(homeUrl).build());
        }
    }
}
