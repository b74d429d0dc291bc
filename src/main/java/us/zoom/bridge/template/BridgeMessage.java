package us.zoom.bridge.template;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A message for a module: the module's ordinal (ZmModules), the message type's ordinal and a body. */
public class BridgeMessage<T> {

    private final int moduleId;
    private final int messageType;
    @Nullable
    private final T body;

    public BridgeMessage(int moduleId, int messageType, @Nullable T body) {
        this.moduleId = moduleId;
        this.messageType = messageType;
        this.body = body;
    }

    public int getModuleId() {
        return moduleId;
    }

    public int getMessageType() {
        return messageType;
    }

    @Nullable
    public T getBody() {
        return body;
    }

    @NonNull
    @Override
    public String toString() {
        return "BridgeMessage{module=" + moduleId + ", type=" + messageType + ", body=" + body + "}";
    }
}
