/*
 * Each public method, except the empty reportEventNoop, builds one ZMsgProtos.ChatInteractInfo
 * message from fixed numeric codes, encodes it with toByteArray and passes the bytes to
 * MessengerInstance.reportChatInteract. Most start from ListUtils.newChatInteractBuilder with five
 * int arguments and then set the event name. The rest set their fields by hand on
 * ChatInteractInfo.newBuilder(), and the string-context methods at the end go through
 * reportDraftsAction. A few take a boolean, int or long that picks or supplies one field. No state
 * is kept between calls and no call order is needed; a null instance means the event is silently
 * not reported. Several methods send the same event name, so only their other fields set their
 * payloads apart.
 */
package us.zoom.zmsg.util.telemetry;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import unnamed.ListUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;

/** Builds ChatInteractInfo telemetry events and passes their serialized form to the messenger instance. */
public class ChatInteractReporter {
    /**
     * Sets the pattern most methods below repeat. The message is built first and only then is
     * instance checked. With a null instance the event is built and dropped, with no exception and
     * no report.
     */
    public static void reportEvent164(MessengerInstance instance) {
        // In every method name that carries a number, that number is the event name sent. For the
        // two toggles that switch names, it is the name sent when flag is true.
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(101, 50, 11, 25, 88)
                .setEventName(164);
        // build() turns the builder's fields into an immutable message; the local builder is not
        // touched again.
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            // Encoding happens inside the null check, so a null instance skips the serialization
            // work but not the build.
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * First of eight methods that send event name 179; the others are the Variant, Third and
     * Fourth forms, the three Toggle179 forms and reportEventIndexedPair179. Only their other
     * fields tell the eight payloads apart; this one passes 122, 50, 11, 25, 89.
     */
    public static void reportEvent179(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(122, 50, 11, 25, 89)
                .setEventName(179);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Shares its first four helper arguments (101, 50, 11, 25) with reportEvent164. The fifth is
     * 118 here against 88 there, and the event names differ.
     */
    public static void reportEvent197(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(101, 50, 11, 25, 118)
                .setEventName(197);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * One of four senders of event name 165, with reportEvent165Variant, reportEvent165Third and
     * reportEvent165Fourth. The helper arguments 115, 50, 28, 25, 90 set this one apart.
     */
    public static void reportEvent165(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(115, 50, 28, 25, 90)
                .setEventName(165);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Passes 117, 50, 29, 25, 70, the same five arguments as reportEvent166, reportEvent202,
     * reportEvent162 and reportEvent140. Its payload therefore equals theirs in every field but
     * the event name.
     */
    public static void reportEvent165Variant(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(117, 50, 29, 25, 70)
                .setEventName(165);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Editing these helper arguments without doing the same in reportEvent165Variant makes the two
     * payloads differ in more than the event name.
     */
    public static void reportEvent166(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(117, 50, 29, 25, 70)
                .setEventName(166);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Passes 22 as the fourth helper argument, where most calls pass 25. reportEventCount226
     * shares 109, 50, 6 and 134 but passes 24 in that position.
     */
    public static void reportEvent227(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(109, 50, 6, 22, 134)
                .setEventName(227);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Same first four helper arguments as reportEvent141 (118, 50, 31, 25); the fifth is 119 here
     * and 77 there.
     */
    public static void reportEvent200(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(118, 50, 31, 25, 119)
                .setEventName(200);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Differs from reportEvent200 only in the fifth argument and the event name.
     */
    public static void reportEvent141(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(118, 50, 31, 25, 77)
                .setEventName(141);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Differs from reportEvent179 in the third and fifth helper arguments: 23 and 103 here, 11 and
     * 89 there. Its first argument, 122, is also used by reportEvent179 and reportEvent179Third.
     */
    public static void reportEvent179Variant(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(122, 50, 23, 25, 103)
                .setEventName(179);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * The only method that checks instance before building. A null instance returns at once, so
     * neither the message nor its bytes are made.
     */
    public static void reportEvent231(MessengerInstance instance) {
        if (instance == null) { return; }
        // Sets event type 1, a value no other method in this class uses. reportEvent232 and
        // reportEvent233 pass 109, 61 and 132 to the helper, the same numbers this builder puts
        // into event source, feature name and event location.
        ZMsgProtos.ChatInteractInfo.Builder builder = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setFeatureName(61)
                .setEventSource(109)
                .setEventLocation(132)
                .setEventName(231)
                .setEventType(1)
                .setSubFeatureName(40);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        byte[] bytes = data.toByteArray();
        instance.reportChatInteract(bytes);
    }

    /**
     * The 185 pair differs only in helper arguments one and three: 125 and 34 here, 126 and 35 in
     * reportEvent185Variant. The same 125/34 versus 126/35 split recurs in the 198, 206 and
     * 138Third/138Variant pairs.
     */
    public static void reportEvent185(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(125, 50, 34, 25, 109)
                .setEventName(185);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Both 185 senders pass 109 as the fifth argument. Changing it in only one makes the pair
     * differ in a third position.
     */
    public static void reportEvent185Variant(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(126, 50, 35, 25, 109)
                .setEventName(185);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Its first four helper arguments, 115, 50, 28, 25, match reportEvent165's; only the fifth
     * (112) and the event name differ.
     */
    public static void reportEvent189(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(115, 50, 28, 25, 112)
                .setEventName(189);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Part of the group that passes 125, 50, 34, 25 first, with reportEvent185, 198, 206, 167, 216
     * and 138Third. This one is told apart by fifth argument 113 and event name 191.
     */
    public static void reportEvent191(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(125, 50, 34, 25, 113)
                .setEventName(191);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Like reportEvent145 it passes 116, 50, 29, 25; the fifth argument is 122 here and 115 there.
     */
    public static void reportEvent143(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(116, 50, 29, 25, 122)
                .setEventName(143);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Not the same payload as reportEventToggle194. This one goes through the helper with 101 as
     * its first argument, while the toggle sets fields by hand and puts 123 or 78 into the event
     * source.
     */
    public static void reportEvent194(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(101, 50, 29, 25, 70)
                .setEventName(194);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Uses the 117, 50, 29, 25, 70 set shared with reportEvent165Variant, 166, 162 and 140.
     */
    public static void reportEvent202(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(117, 50, 29, 25, 70)
                .setEventName(202);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * One of three senders of event name 198. With reportEvent198Variant it forms a 125/34 versus
     * 126/35 pair, while reportEvent198Third passes 101, 50, 11, 25, 70.
     */
    public static void reportEvent198(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(125, 50, 34, 25, 119)
                .setEventName(198);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Fifth argument 119 is shared with reportEvent198, reportEvent200 and reportEvent177.
     */
    public static void reportEvent198Variant(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(126, 50, 35, 25, 119)
                .setEventName(198);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Its five helper arguments, 109, 50, 28, 25, 70, equal reportEvent138Fourth's, so the two
     * payloads differ only in event name (203 versus 138).
     */
    public static void reportEvent203(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(109, 50, 28, 25, 70)
                .setEventName(203);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Builds by hand and sets five fields but no event location, which the boolean toggles below
     * do set. In this payload the location field is left unset.
     */
    public static void reportEvent204(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(120)
                .setFeatureName(50)
                .setSubFeatureName(33)
                .setEventType(25)
                .setEventName(204);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Member of the 125, 50, 34, 25 group; its fifth argument, 121, is shared only with
     * reportEvent206Variant.
     */
    public static void reportEvent206(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(125, 50, 34, 25, 121)
                .setEventName(206);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Differs from reportEvent206 only in the first and third helper arguments, 126 and 35.
     */
    public static void reportEvent206Variant(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(126, 50, 35, 25, 121)
                .setEventName(206);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Another member of the 125, 50, 34, 25 group; fifth argument 92 appears in no other call
     * here.
     */
    public static void reportEvent167(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(125, 50, 34, 25, 92)
                .setEventName(167);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Passes 122, 50, 28, 25, 110. It shares 122 with reportEvent179 and its Variant, and 28 with
     * reportEvent165 and reportEvent189.
     */
    public static void reportEvent179Third(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(122, 50, 28, 25, 110)
                .setEventName(179);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * flag only chooses the event source: true gives 123, false gives 78. For example, passing
     * false sends source 78, feature 50, sub-feature 29, type 25, location 70 and name 139; every
     * other field is fixed.
     */
    public static void reportEventToggle139(MessengerInstance instance, boolean flag) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(flag ? 123 : 78)
                .setFeatureName(50)
                .setSubFeatureName(29)
                .setEventType(25)
                .setEventLocation(70)
                .setEventName(139);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Member of the 125, 50, 34, 25 group with fifth argument 125 and event name 216.
     */
    public static void reportEvent216(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(125, 50, 34, 25, 125)
                .setEventName(216);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Same 123/78 source switch as the other hand-built toggles; here the fixed fields are
     * sub-feature 23, location 97 and name 142.
     */
    public static void reportEventToggle142(MessengerInstance instance, boolean flag) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(flag ? 123 : 78)
                .setFeatureName(50)
                .setSubFeatureName(23)
                .setEventType(25)
                .setEventLocation(97)
                .setEventName(142);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Passes 61 as the second helper argument, where every other helper call in this class passes
     * 50, and 22 as the fourth. reportEvent232 sends the identical set under name 232.
     */
    public static void reportEvent233(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(109, 61, 41, 22, 132)
                .setEventName(233);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Here the boolean switches the event name, not the source: true sends 170 and false sends
     * 171. The five helper arguments (109, 50, 9, 25, 104) are the same either way.
     */
    public static void reportEventToggle170(MessengerInstance instance, boolean flag) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(109, 50, 9, 25, 104)
                .setEventName(flag ? 170 : 171);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Identical to reportEvent233 except for the event name.
     */
    public static void reportEvent232(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(109, 61, 41, 22, 132)
                .setEventName(232);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * This toggle and its Variant and Third forms set sub-features 34, 35 and 19 with locations
     * 123, 126 and 96. Those fixed pairs, with the flag's 123/78 source, are what tell these 179
     * events apart from each other.
     */
    public static void reportEventToggle179(MessengerInstance instance, boolean flag) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(flag ? 123 : 78)
                .setFeatureName(50)
                .setSubFeatureName(34)
                .setEventType(25)
                .setEventLocation(123)
                .setEventName(179);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Differs from reportEventToggle179 only in sub-feature (35) and location (126).
     */
    public static void reportEventToggle179Variant(MessengerInstance instance, boolean flag) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(flag ? 123 : 78)
                .setFeatureName(50)
                .setSubFeatureName(35)
                .setEventType(25)
                .setEventLocation(126)
                .setEventName(179);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * true sends event name 154 and false sends 156, with helper arguments 109, 50, 9, 25, 70
     * fixed. Unlike reportEventToggle170, the two names are not consecutive, so neither can be
     * computed from the other.
     */
    public static void reportEventToggle154(MessengerInstance instance, boolean flag) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(109, 50, 9, 25, 70)
                .setEventName(flag ? 154 : 156);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Sub-feature 19 and location 96 appear in no other method here, so this pair of fields alone
     * marks its payload among the 179 senders.
     */
    public static void reportEventToggle179Third(MessengerInstance instance, boolean flag) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(flag ? 123 : 78)
                .setFeatureName(50)
                .setSubFeatureName(19)
                .setEventType(25)
                .setEventLocation(96)
                .setEventName(179);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Third 165 sender; it passes 109, 50, 12, 25, 70, and 12 appears in no other call.
     */
    public static void reportEvent165Third(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(109, 50, 12, 25, 70)
                .setEventName(165);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Same shape as reportEventToggle139 with sub-feature 31 and name 180; both use location 70.
     */
    public static void reportEventToggle180(MessengerInstance instance, boolean flag) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(flag ? 123 : 78)
                .setFeatureName(50)
                .setSubFeatureName(31)
                .setEventType(25)
                .setEventLocation(70)
                .setEventName(180);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Its fixed fields equal reportEventToggle139's and reportEventToggle194's (sub-feature 29,
     * location 70); only the name, 192, differs.
     */
    public static void reportEventToggle192(MessengerInstance instance, boolean flag) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(flag ? 123 : 78)
                .setFeatureName(50)
                .setSubFeatureName(29)
                .setEventType(25)
                .setEventLocation(70)
                .setEventName(192);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Differs from reportEventToggle192 only in event name; see reportEvent194 for the
     * helper-built event of the same name.
     */
    public static void reportEventToggle194(MessengerInstance instance, boolean flag) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(flag ? 123 : 78)
                .setFeatureName(50)
                .setSubFeatureName(29)
                .setEventType(25)
                .setEventLocation(70)
                .setEventName(194);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Sub-feature 31 as in reportEventToggle180, but location 119 instead of 70.
     */
    public static void reportEventToggle199(MessengerInstance instance, boolean flag) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(flag ? 123 : 78)
                .setFeatureName(50)
                .setSubFeatureName(31)
                .setEventType(25)
                .setEventLocation(119)
                .setEventName(199);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Third argument 27 is passed by no other call here.
     */
    public static void reportEvent184(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(109, 50, 27, 25, 70)
                .setEventName(184);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * reportEvent136 and reportEvent186 pass the same 109, 50, 5, 25, 70 and differ only in event
     * name.
     */
    public static void reportEvent136(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(109, 50, 5, 25, 70)
                .setEventName(136);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * One of two 186 senders. reportEvent186Variant changes the first and fifth arguments to 85
     * and 111 and keeps 50, 5, 25.
     */
    public static void reportEvent186(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(109, 50, 5, 25, 70)
                .setEventName(186);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * The only call here that passes 85 or 111.
     */
    public static void reportEvent186Variant(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(85, 50, 5, 25, 111)
                .setEventName(186);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Shares 109, 50, 26, 25, 70 with reportEvent182; only the event names, 212 and 182, differ.
     */
    public static void reportEvent212(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(109, 50, 26, 25, 70)
                .setEventName(212);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * See reportEvent143 for the matching first four arguments.
     */
    public static void reportEvent145(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(116, 50, 29, 25, 115)
                .setEventName(145);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Uses 108 as its first argument, a value no other call here passes. Its third argument, 18,
     * is shared with reportEvent179Fourth.
     */
    public static void reportEvent168(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(108, 50, 18, 25, 95)
                .setEventName(168);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Another user of the 117, 50, 29, 25, 70 set.
     */
    public static void reportEvent162(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(117, 50, 29, 25, 70)
                .setEventName(162);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Five methods pass exactly 101, 50, 11, 25, 70: this one, reportEvent160,
     * reportEvent165Fourth, reportEvent196 and reportEvent198Third. Their payloads differ only in
     * event name, so the name alone shows which of them ran.
     */
    public static void reportEvent159(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(101, 50, 11, 25, 70)
                .setEventName(159);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Member of the 101, 50, 11, 25, 70 set.
     */
    public static void reportEvent160(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(101, 50, 11, 25, 70)
                .setEventName(160);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Fourth 165 sender, in the 101, 50, 11, 25, 70 set.
     */
    public static void reportEvent165Fourth(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(101, 50, 11, 25, 70)
                .setEventName(165);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Member of the 101, 50, 11, 25, 70 set.
     */
    public static void reportEvent196(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(101, 50, 11, 25, 70)
                .setEventName(196);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Third 198 sender, in the 101, 50, 11, 25, 70 set.
     */
    public static void reportEvent198Third(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(101, 50, 11, 25, 70)
                .setEventName(198);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Completes the 101, 50, 11, 25 group with fifth argument 87; reportEvent164 uses 88 and
     * reportEvent197 uses 118.
     */
    public static void reportEvent163(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(101, 50, 11, 25, 87)
                .setEventName(163);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Both parameters are ignored and nothing is built or reported, whatever flag is.
     */
    public static void reportEventNoop(MessengerInstance instance, boolean flag) {
        // intentionally empty
    }

    /**
     * The caller's int becomes the fifth helper argument. For example, passing 70 gives the helper
     * 109, 50, 33, 25, 70 with name 208. This method does not check the value, so zero or negative
     * ints are passed on as given.
     */
    public static void reportEventIndexed208(MessengerInstance instance, int param) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(109, 50, 33, 25, param)
                .setEventName(208);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Third argument 8 is passed by no other call here.
     */
    public static void reportEvent151(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(109, 50, 8, 25, 70)
                .setEventName(151);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Member of the 117, 50, 29, 25, 70 set.
     */
    public static void reportEvent140(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(117, 50, 29, 25, 70)
                .setEventName(140);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * One of four senders of event name 138, which differ in the first, third and fifth helper
     * arguments. The plain form passes 115/28/77, Third 125/34/77, Variant 126/35/77 and Fourth
     * 109/28/70.
     */
    public static void reportEvent138Third(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(125, 50, 34, 25, 77)
                .setEventName(138);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Here the int goes into the first helper argument, not the fifth as in reportEventIndexed208
     * and reportEventIndexed205; the rest (50, 35, 25, 107) and name 183 are fixed.
     */
    public static void reportEventIndexed183(MessengerInstance instance, int param) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(param, 50, 35, 25, 107)
                .setEventName(183);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Same fixed arguments as reportEventIndexed208 (109, 50, 33, 25). For an equal param the two
     * payloads differ only in name, 205 against 208.
     */
    public static void reportEventIndexed205(MessengerInstance instance, int param) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(109, 50, 33, 25, param)
                .setEventName(205);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Differs from reportEvent138Third only in the first and third arguments, 126 and 35.
     */
    public static void reportEvent138Variant(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(126, 50, 35, 25, 77)
                .setEventName(138);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Second 159 sender. It passes 109, 50, 10, 25, 70 instead of reportEvent159's 101, 50, 11,
     * 25, 70.
     */
    public static void reportEvent159Variant(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(109, 50, 10, 25, 70)
                .setEventName(159);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * The only helper-based 179 sender whose first argument is 109 rather than 122.
     */
    public static void reportEvent179Fourth(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(109, 50, 18, 25, 70)
                .setEventName(179);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Third argument 21 is passed by no other call here.
     */
    public static void reportEvent173(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(109, 50, 21, 25, 70)
                .setEventName(173);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Its first argument, 122, is shared with reportEvent179, reportEvent179Variant and
     * reportEvent179Third.
     */
    public static void reportEvent177(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(122, 50, 25, 25, 119)
                .setEventName(177);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Same arguments as reportEvent212; see there.
     */
    public static void reportEvent182(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(109, 50, 26, 25, 70)
                .setEventName(182);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Both ints are passed through: param first and param2 fifth, with 50, 29, 25 fixed. For
     * example, 122 and 89 give 122, 50, 29, 25, 89, which still differs from reportEvent179's 122,
     * 50, 11, 25, 89 in the third argument. No range is checked here.
     */
    public static void reportEventIndexedPair179(MessengerInstance instance, int param, int param2) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(param, 50, 29, 25, param2)
                .setEventName(179);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Plain 138 sender; its 115, 50, 28, 25 start matches reportEvent165 and reportEvent189.
     */
    public static void reportEvent138(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(115, 50, 28, 25, 77)
                .setEventName(138);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * The only call here passing 24 as the fourth argument. count goes into userCount unchanged,
     * so 0 or a negative long is sent as given; for example, count 3 yields userCount 3 inside
     * chatEntityInfo.
     */
    public static void reportEventCount226(MessengerInstance instance, long count) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(109, 50, 6, 24, 134)
                .setEventName(226)
                .setChatEntityInfo(ZMsgProtos.ChatEntityInfo.newBuilder()
                        .setUserCount(count)
                        .build());
        // The nested ChatEntityInfo is already built by this point; the outer build() embeds it as
        // the chatEntityInfo field.
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * Unlike the other three 138 senders, its fifth argument is 70, not 77.
     */
    public static void reportEvent138Fourth(MessengerInstance instance) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ListUtils.newChatInteractBuilder(109, 50, 28, 25, 70)
                .setEventName(138);
        ZMsgProtos.ChatInteractInfo data = builder.build();
        if (instance != null) {
            byte[] bytes = data.toByteArray();
            instance.reportChatInteract(bytes);
        }
    }

    /**
     * A user action (event type 2) named by its context: the drafts page's actions, the share
     * screen's share, a message's edit.
     */
    private static void reportDraftsAction(MessengerInstance instance, String action) {
        // Only event type and event context are set. No event name, source, feature or location is
        // given, unlike the numeric methods above, so these events differ from each other by the
        // context string alone.
        ZMsgProtos.ChatInteractInfo data = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventType(2)
                .setEventContext(action)
                .build();
        // Same null rule as the other methods: the message is built first, then dropped when
        // instance is null.
        if (instance != null) {
            instance.reportChatInteract(data.toByteArray());
        }
    }

    /**
     * Each wrapper from here on passes one literal context to reportDraftsAction and adds nothing
     * else, so the strings are the only difference between their payloads.
     */
    public static void reportSelectAll(MessengerInstance instance) {
        reportDraftsAction(instance, "drafts_select_all");
    }

    /**
     * Its context must stay distinct from reportSelectAll's for the two events to be told apart.
     */
    public static void reportDeselectAll(MessengerInstance instance) {
        reportDraftsAction(instance, "drafts_deselect_all");
    }

    /**
     * Three delete contexts exist: drafts_delete_selected here, drafts_delete_all in
     * reportDeleteAll, and drafts_delete in reportDeleteDraft.
     */
    public static void reportDeleteSelected(MessengerInstance instance) {
        reportDraftsAction(instance, "drafts_delete_selected");
    }

    public static void reportDeleteAll(MessengerInstance instance) {
        reportDraftsAction(instance, "drafts_delete_all");
    }

    public static void reportEnterSelectMode(MessengerInstance instance) {
        reportDraftsAction(instance, "drafts_select_mode");
    }

    /**
     * drafts_edit here is a different context from message_edit in reportEditMessage.
     */
    public static void reportEditDraft(MessengerInstance instance) {
        reportDraftsAction(instance, "drafts_edit");
    }

    public static void reportScheduleDraft(MessengerInstance instance) {
        reportDraftsAction(instance, "drafts_schedule");
    }

    /**
     * Like every wrapper, it sets event type 2 through the helper and no other numeric field.
     */
    public static void reportSendNow(MessengerInstance instance) {
        reportDraftsAction(instance, "drafts_send_now");
    }

    public static void reportDeleteDraft(MessengerInstance instance) {
        reportDraftsAction(instance, "drafts_delete");
    }

    /** The user edits a message of the list. */
    public static void reportEditMessage(MessengerInstance instance) {
        reportDraftsAction(instance, "message_edit");
    }

    /** The share screen's share (or forward) button. */
    public static void reportShare(MessengerInstance instance) {
        reportDraftsAction(instance, "share_to_sessions");
    }
}
