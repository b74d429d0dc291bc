package us.zoom.zapp.module;

import androidx.annotation.NonNull;

import us.zoom.core.model.ZmMainboardType;
import us.zoom.zapp.internal.app.conf.ZappConfApp;

/**
 * The apps module inside a meeting: the side car and chat apps.
 */
public class ZappConfModule extends ZappModule {

    public static final String MODULE_NAME = "ZappConfModule";

    @NonNull
    private final ZappConfApp zappApp = new ZappConfApp();

    public ZappConfModule(@NonNull ZmMainboardType mainboardType) {
        super(MODULE_NAME, mainboardType);
    }

    @NonNull
    @Override
    public ZappConfApp getZappApp() {
        return zappApp;
    }
}
