/*
 * Reports chat-interaction telemetry the same way as ChatInteractTelemetry, but every builder call
 * here uses 55 and 16 as the second and third arguments and 25 as the fourth. Each method builds
 * and serializes a ZMsgProtos.ChatInteractInfo, then sends the bytes only if the messenger is not
 * null.
 */
package us.zoom.zmsg.util.telemetry;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import unnamed.ListUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;

public class ChatInteractTelemetryAdvanced {
    /**
     * sendEvent159 and sendEvent165 use identical builder arguments, (107, 55, 16, 25, 93), so
     * only the event name tells them apart.
     */
    public static void sendEvent159(MessengerInstance messenger) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(107, 55, 16, 25, 93)
                .setEventName(159)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }

    /**
     * Likewise, sendEvent175 and sendEvent174 share the arguments (92, 55, 16, 25, 70).
     */
    public static void sendEvent175(MessengerInstance messenger) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(92, 55, 16, 25, 70)
                .setEventName(175)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }

    public static void sendEvent165(MessengerInstance messenger) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(107, 55, 16, 25, 93)
                .setEventName(165)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }

    public static void sendEvent174(MessengerInstance messenger) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(92, 55, 16, 25, 70)
                .setEventName(174)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }

    /**
     * firstValue goes unchecked into the first builder argument, so 3 gives (3, 55, 16, 25, 77)
     * with event name 138.
     */
    public static void sendEvent138(MessengerInstance messenger, int firstValue) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(firstValue, 55, 16, 25, 77)
                .setEventName(138)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }

    public static void sendEvent147(MessengerInstance messenger, int firstValue) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(firstValue, 55, 16, 25, 80)
                .setEventName(147)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }

    /**
     * Sends event name 153, which ChatInteractTelemetry.sendEvent153 also sends with the caller's
     * firstValue and fifth argument 70. That method uses second and third arguments 52 and 6
     * instead of 55 and 16.
     */
    public static void sendEvent153Advanced(MessengerInstance messenger, int firstValue) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(firstValue, 55, 16, 25, 70)
                .setEventName(153)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }
}
