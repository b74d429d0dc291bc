package us.zoom.zapp.module;

import androidx.annotation.NonNull;

import us.zoom.core.model.ZmMainboardType;
import us.zoom.zapp.internal.app.pt.ZappPtApp;

/**
 * The apps module outside meetings: the chat, events and phone apps.
 */
public class ZappPtModule extends ZappModule {

    public static final String MODULE_NAME = "ZappPtModule";

    @NonNull
    private final ZappPtApp zappApp = new ZappPtApp();

    public ZappPtModule(@NonNull ZmMainboardType mainboardType) {
        super(MODULE_NAME, mainboardType);
    }

    @NonNull
    @Override
    public ZappPtApp getZappApp() {
        return zappApp;
    }
}
