package us.zoom.zapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.bridge.template.BridgeMessage;
import us.zoom.core.interfaces.ZmModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.module.api.zapp.internal.IZmZappInternalService;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.zapp.internal.ZappInternalUtils;
import us.zoom.zapp.module.ZappModule;

/**
 * What the apps module's internal services (outside meetings, in a meeting) share: the module
 * each makes for its mainboard, and the pages that open the kinds of app context.
 */
public abstract class ZmAbsZappInternalServiceImpl implements IZmZappInternalService {

    @Nullable
    private ZappModule module;

    /** The module of this service's mainboard. */
    @NonNull
    protected abstract ZappModule newModule(@NonNull ZmMainboardType mainboardType);

    @Override
    public ZmModule createModule(@NonNull ZmMainboardType mainboardType) {
        ZappModule newModule = newModule(mainboardType);
        module = newModule;
        return newModule;
    }

    /** Null until createModule has run. */
    @Nullable
    public ZappModule getModule() {
        return module;
    }

    @Override
    public <T> void onMessageReceived(@NonNull BridgeMessage<T> msg) {
    }

    @NonNull
    @Override
    public String getMainZappFragmentClass(@NonNull ZmZappMsgType msgType) {
        return ZappInternalUtils.getFragmentClassName(msgType);
    }
}
