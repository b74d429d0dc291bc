/*
 * Reports chat-interaction telemetry events whose builder arguments are 54, 15 and 25 in the
 * second to fourth places throughout. Each method builds and serializes a
 * ZMsgProtos.ChatInteractInfo and passes the bytes to reportChatInteract when the messenger is not
 * null.
 */
package us.zoom.zmsg.util.telemetry;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import unnamed.ListUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;

public class ChatInteractTelemetryBasic {
    /**
     * sendEvent129 and sendEvent157 share first value 105 and differ only in the fifth argument
     * (71 vs 84) and the event name.
     */
    public static void sendEvent129(MessengerInstance messenger) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(105, 54, 15, 25, 71)
                .setEventName(129)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }

    public static void sendEvent157(MessengerInstance messenger) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(105, 54, 15, 25, 84)
                .setEventName(157)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }

    /**
     * This is the only method here with the fixed first value 81.
     */
    public static void sendEvent201(MessengerInstance messenger) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(81, 54, 15, 25, 119)
                .setEventName(201)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }

    /**
     * sendEvent131 and sendEvent131Variant both send event name 131 with the caller's firstValue,
     * and their payloads differ only in the fifth argument, 72 here versus 70.
     */
    public static void sendEvent131(MessengerInstance messenger, int firstValue) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(firstValue, 54, 15, 25, 72)
                .setEventName(131)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }

    /**
     * Example: sendEvent179(m, 2) builds (2, 54, 15, 25, 91) with event name 179.
     */
    public static void sendEvent179(MessengerInstance messenger, int firstValue) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(firstValue, 54, 15, 25, 91)
                .setEventName(179)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }

    public static void sendEvent131Variant(MessengerInstance messenger, int firstValue) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(firstValue, 54, 15, 25, 70)
                .setEventName(131)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }
}
