/*
 * Static helpers that each report one chat-interaction telemetry event. Every method passes five
 * integers to ListUtils.newChatInteractBuilder, sets an event name number, builds a
 * ZMsgProtos.ChatInteractInfo and serializes it to bytes. The bytes are then handed to
 * MessengerInstance.reportChatInteract. The second and fourth builder arguments are 52 and 25 in
 * every method here, while the first, third and fifth vary per event, and some methods take the
 * first or fifth from the caller. The bytes are built before the null check, so a null messenger
 * still costs the build but sends nothing.
 */
package us.zoom.zmsg.util.telemetry;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import unnamed.ListUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;

public class ChatInteractTelemetry {
    /**
     * The builder arguments match sendEvent158 except the fifth, which is 74 instead of 84.
     */
    public static void sendEvent133(MessengerInstance messenger) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(109, 52, 6, 25, 74)
                .setEventName(133)
                .build()).toByteArray();
        // With a null messenger, the serialized event is discarded.
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }

    /**
     * The first value 90 is shared with sendEvent159, sendEvent172 and sendEvent207, but the third
     * argument here is 12 rather than their 6 or 4.
     */
    public static void sendEvent134(MessengerInstance messenger) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(90, 52, 12, 25, 75)
                .setEventName(134)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }

    /**
     * The third argument is 4 here, as in sendEvent146, sendEvent187, sendEvent213, sendEvent132
     * and sendEvent207.
     */
    public static void sendEvent148(MessengerInstance messenger) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(118, 52, 4, 25, 114)
                .setEventName(148)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }

    public static void sendEvent149(MessengerInstance messenger) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(82, 52, 6, 25, 82)
                .setEventName(149)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }

    public static void sendEvent146(MessengerInstance messenger) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(84, 52, 4, 25, 80)
                .setEventName(146)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }

    /**
     * sendEvent152, sendEvent155 and sendEvent161 build identical payloads except for the fifth
     * argument (81, 83, 85) and the event name.
     */
    public static void sendEvent152(MessengerInstance messenger) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(86, 52, 13, 25, 81)
                .setEventName(152)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }

    public static void sendEvent155(MessengerInstance messenger) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(86, 52, 13, 25, 83)
                .setEventName(155)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }

    public static void sendEvent158(MessengerInstance messenger) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(109, 52, 6, 25, 84)
                .setEventName(158)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }

    /**
     * Event name 159 is also sent by ChatInteractTelemetryAdvanced.sendEvent159, but with other
     * builder arguments (107, 55, 16, 25, 93).
     */
    public static void sendEvent159(MessengerInstance messenger) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(90, 52, 6, 25, 86)
                .setEventName(159)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }

    public static void sendEvent161(MessengerInstance messenger) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(86, 52, 13, 25, 85)
                .setEventName(161)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }

    /**
     * This is the only method here with first value 91.
     */
    public static void sendEvent169(MessengerInstance messenger) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(91, 52, 6, 25, 98)
                .setEventName(169)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }

    public static void sendEvent172(MessengerInstance messenger) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(90, 52, 6, 25, 100)
                .setEventName(172)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }

    /**
     * The fifth argument 70 is shared with sendEvent187 and sendEvent153.
     */
    public static void sendEvent178(MessengerInstance messenger) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(110, 52, 12, 25, 70)
                .setEventName(178)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }

    public static void sendEvent187(MessengerInstance messenger) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(89, 52, 4, 25, 70)
                .setEventName(187)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }

    /**
     * The first value 124 appears only in this method.
     */
    public static void sendEvent188(MessengerInstance messenger) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(124, 52, 6, 25, 80)
                .setEventName(188)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }

    /**
     * sendEvent214 and sendEvent213 share first value 79, but differ in the third argument (13 vs
     * 4) and the fifth (124 vs 102).
     */
    public static void sendEvent214(MessengerInstance messenger) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(79, 52, 13, 25, 124)
                .setEventName(214)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }

    public static void sendEvent213(MessengerInstance messenger) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(79, 52, 4, 25, 102)
                .setEventName(213)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }

    /**
     * From here on, methods take part of the payload from the caller: firstValue replaces the
     * first builder argument and lastValue the fifth, both passed on unchecked.
     */
    public static void sendEvent132(MessengerInstance messenger, int firstValue) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(firstValue, 52, 4, 25, 73)
                .setEventName(132)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }

    /**
     * Example: sendEvent207(m, 99) builds the arguments (90, 52, 4, 25, 99) with event name 207.
     */
    public static void sendEvent207(MessengerInstance messenger, int lastValue) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(90, 52, 4, 25, lastValue)
                .setEventName(207)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }

    /**
     * The third argument is fixed at 6 and the fifth at 70.
     * ChatInteractTelemetryAdvanced.sendEvent153Advanced sends the same event name with second and
     * third arguments 55 and 16.
     */
    public static void sendEvent153(MessengerInstance messenger, int firstValue) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(firstValue, 52, 6, 25, 70)
                .setEventName(153)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }

    /**
     * sendEvent176 and sendEvent211 take both ends from the caller and differ only in the event
     * name, 176 versus 211.
     */
    public static void sendEvent176(MessengerInstance messenger, int firstValue, int lastValue) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(firstValue, 52, 12, 25, lastValue)
                .setEventName(176)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }

    /**
     * Example: sendEvent211(m, 5, 7) builds (5, 52, 12, 25, 7) with event name 211.
     */
    public static void sendEvent211(MessengerInstance messenger, int firstValue, int lastValue) {
        byte[] data = ((ZMsgProtos.ChatInteractInfo) ListUtils.newChatInteractBuilder(firstValue, 52, 12, 25, lastValue)
                .setEventName(211)
                .build()).toByteArray();
        if (messenger != null) {
            messenger.reportChatInteract(data);
        }
    }
}
