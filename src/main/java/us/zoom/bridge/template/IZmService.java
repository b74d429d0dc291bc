package us.zoom.bridge.template;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.interfaces.ZmModule;
import us.zoom.core.model.ZmMainboardType;

/** A module's service, found through the service bridge: it creates its module and receives the bridge's messages. */
public interface IZmService extends BridgeTemplate {

    @NonNull
    String getModuleName();

    @Nullable
    ZmModule createModule(@NonNull ZmMainboardType type);

    <T> void onMessageReceived(@NonNull BridgeMessage<T> message);
}
