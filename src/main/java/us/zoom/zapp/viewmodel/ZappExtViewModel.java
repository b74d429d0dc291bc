package us.zoom.zapp.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.repository.OpenedAppRepository;
import us.zoom.zapp.view.ZappContainerManager;

/**
 * What an app instance keeps beyond one page: the container manager of the page showing its apps
 * (set while the page's view lives) and the apps opened in it.
 */
public final class ZappExtViewModel {

    private static final Map<ZappAppInst, ZappExtViewModel> INSTANCES = new EnumMap<>(ZappAppInst.class);

    @NonNull
    public static ZappExtViewModel getInstance(@NonNull ZappAppInst appInst) {
        synchronized (INSTANCES) {
            ZappExtViewModel viewModel = INSTANCES.get(appInst);
            if (viewModel == null) {
                viewModel = new ZappExtViewModel();
                INSTANCES.put(appInst, viewModel);
            }
            return viewModel;
        }
    }

    /** The container managers of the instance's pages whose view lives, the last shown on top. */
    private final ArrayList<ZappContainerManager> containerManagers = new ArrayList<>();
    @NonNull
    private final OpenedAppRepository appRepository = new OpenedAppRepository();

    private ZappExtViewModel() {
    }

    /** The container manager of the instance's page shown last; null while no page shows its apps. */
    public synchronized ZappContainerManager getContainerManager() {
        return containerManagers.isEmpty() ? null : containerManagers.get(containerManagers.size() - 1);
    }

    /** A page of the instance shows its apps in this container manager (on top of the pages before). */
    public synchronized void setContainerManager(@NonNull ZappContainerManager containerManager) {
        containerManagers.remove(containerManager);
        containerManagers.add(containerManager);
    }

    /** The page's view went: the page shown before it is the instance's again. */
    public synchronized void removeContainerManager(@Nullable ZappContainerManager containerManager) {
        containerManagers.remove(containerManager);
    }

    @NonNull
    public OpenedAppRepository getAppRepository() {
        return appRepository;
    }
}
