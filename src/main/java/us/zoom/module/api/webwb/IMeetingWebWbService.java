package us.zoom.module.api.webwb;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import us.zoom.bridge.template.IZmService;

/**
 * <p>The meeting's web whiteboard service, found through the service bridge: what the meeting UI
 * asks about the cloud whiteboard, and the screens and share events it hands to it.</p>
 */
public interface IMeetingWebWbService extends IZmService {

    boolean canCreateWebViewWhiteboard();

    boolean canStopCloudDocument();

    Fragment getWhiteboardFragment();

    boolean isCloudWhiteboardSupported();

    boolean isPresentingWhiteboard();

    boolean isSharingActive();

    boolean isSharingCloudWhiteboard();

    void loadConfModule(Object confUI, HashMap params);

    void onShareStatusStatusChanged();

    boolean shouldBlockWebWb();

    void stopCloudWhiteboardAndUI(boolean showDashboard);

    void onShareWebWBPermissionChanged(FragmentActivity activity);

    void removeObserve(FragmentActivity activity);

    void onClickOpenDashboard(FragmentActivity activity);

    void onShareStatusStatusChangedInForeground(FragmentActivity activity);

    void observe(FragmentActivity activity);

    void startWebWBFromShare(FragmentActivity activity);

    void setIsVideoOnBeforeShare(boolean videoOn);

    void showExpandBtn(ImageView expandButton, boolean show);

    void initConfUICmdToModel(Object confUI);
}
