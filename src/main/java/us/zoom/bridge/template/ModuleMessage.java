package us.zoom.bridge.template;

import androidx.annotation.Nullable;

/** A {@link BridgeMessage} under the name some senders use. */
public class ModuleMessage<T> extends BridgeMessage<T> {

    public ModuleMessage(int moduleId, int messageType, @Nullable T body) {
        super(moduleId, messageType, body);
    }
}
