/*
 * Builds three more ChatInteractInfo events the same way as ChatInteractReporter: five ints go to
 * ListUtils.newChatInteractBuilder, the event name is set, and the encoded bytes go to
 * reportChatInteract only when instance is non-null. Their second helper arguments, 59 and 60,
 * appear nowhere in ChatInteractReporter.
 */
package us.zoom.zmsg.util.telemetry;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import unnamed.ListUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;

/** Builds further ChatInteractInfo telemetry events and passes them to the messenger instance. */
public class ChatInteractReporterExtra {
    public static void reportEvent178(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(131, 59, 38, 25, 135)
                .setEventName(178);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * reportEvent229 and reportEvent230 pass the same 120, 60, 39, 25, 136, so their payloads
     * differ only in event name.
     */
    public static void reportEvent229(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(120, 60, 39, 25, 136)
                .setEventName(229);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    public static void reportEvent230(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(120, 60, 39, 25, 136)
                .setEventName(230);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }
}
