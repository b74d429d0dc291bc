package us.zoom.zapp.module;

import androidx.annotation.NonNull;

import us.zoom.business.common.BusinessCommonModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.zapp.internal.app.base.ZappApp;
import us.zoom.zapp.internal.jni.ZmZappLauncher;
import us.zoom.zapp.jni.common.CommonZapp;

/**
 * The apps module of one mainboard (the client's or the meeting's): its apps and the launcher
 * its pages ask for the launcher's app context.
 */
public abstract class ZappModule extends BusinessCommonModule {

    @NonNull
    private final ZmZappLauncher launcher = new ZmZappLauncher();
    @NonNull
    private final CommonZapp commonZapp = new CommonZapp();

    protected ZappModule(@NonNull String name, @NonNull ZmMainboardType mainboardType) {
        super(name, mainboardType);
    }

    @NonNull
    public abstract ZappApp getZappApp();

    @NonNull
    public ZmZappLauncher getLauncher() {
        return launcher;
    }

    /** The engine's common apps service of this mainboard's instance. */
    @NonNull
    public CommonZapp commonZapp() {
        return commonZapp;
    }
}
