/*
 * Sends chat interaction reports. Each public companion method passes its arguments unchanged to
 * exactly one private send method. That method returns at once if the messenger instance is null.
 * Otherwise it builds a ZMsgProtos.ChatInteractInfo with event type 2 and an entity info from
 * buildEntityInfo, serializes it with toByteArray, and hands the bytes to
 * messengerInst.reportChatInteract. All send methods except sendBuiltEventR start from
 * Registry.newChatInteractBuilder with five fixed integers, and no two of them pass the same five.
 * No state is kept between calls, so the methods can be called in any order.
 */
package us.zoom.zmsg.draft

import com.belrozo.videobox.ptapp.ZMsgProtos
import unnamed.ListUtils as Registry
import us.zoom.libtools.utils.StringUtils
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.util.ChatEventTrackingUtils

/**
 * Has no instance members; all entry points live in the companion object, so callers never need an
 * instance.
 */
class ChatInteractReporter {
    
    companion object {

      @JvmStatic
      fun reportEventOne(messengerInst: MessengerInstance?){
          sendEventOne(messengerInst)
      }

      @JvmStatic
      fun reportEventTwo(messengerInst: MessengerInstance?) {
          sendEventTwo(messengerInst)
      }

      @JvmStatic
      fun reportEventThree(messengerInst: MessengerInstance?) {
          sendEventThree(messengerInst)
      }

      @JvmStatic
      fun reportEventFour(messengerInst: MessengerInstance?) {
          sendEventFour(messengerInst)
      }

      @JvmStatic
      fun reportEventFive(messengerInst: MessengerInstance?) {
          sendEventFive(messengerInst)
      }

      /**
       * Goes through sendEventEight, so the report is built from the integers 1, 28, 9, 28, 57.
       */
      @JvmStatic
      fun reportEventSix(messengerInst: MessengerInstance?) {
          sendEventEight(messengerInst)
      }

      @JvmStatic
      fun reportEventSeven(messengerInst: MessengerInstance?) {
          sendEventSeven(messengerInst)
      }

      /**
       * From here to reportEntityEventQ, each entity method calls the send method one letter
       * later: A goes to sendEntityEventB, P to sendEntityEventQ, and Q to sendBuiltEventR.
       * entityId is passed on untouched, so a null or empty id still yields the fixed entity info
       * with source and type 6.
       */
      @JvmStatic
      fun reportEntityEventA(messengerInst: MessengerInstance?, entityId: String?) {
          sendEntityEventB(messengerInst, entityId)
      }

      @JvmStatic
      fun reportEntityEventB(messengerInst: MessengerInstance?, entityId: String?) {
          sendEntityEventC(messengerInst, entityId)
      }

      @JvmStatic
      fun reportEntityEventC(messengerInst: MessengerInstance?, entityId: String?) {
          sendEntityEventD(messengerInst, entityId)
      }

      @JvmStatic
      fun reportEntityEventD(messengerInst: MessengerInstance?, entityId: String?) {
          sendEntityEventE(messengerInst, entityId)
      }

        @JvmStatic
        fun reportEntityEventE(messengerInst: MessengerInstance?, entityId: String?) {
            sendEntityEventF(messengerInst, entityId)
        }
        
    
    @JvmStatic
    fun reportEntityEventF(messengerInst: MessengerInstance?, entityId: String?) {
        sendEntityEventG(messengerInst, entityId)
    }
    
    @JvmStatic
    fun reportEntityEventG(messengerInst: MessengerInstance?, entityId: String?) {
        sendEntityEventH(messengerInst, entityId)
    }
    
    @JvmStatic
    fun reportEntityEventH(messengerInst: MessengerInstance?, entityId: String?) {
        sendEntityEventI(messengerInst, entityId)
    }

    @JvmStatic
    fun reportEntityEventI(messengerInst: MessengerInstance?, entityId: String?) {
        sendEntityEventJ(messengerInst, entityId)
    }

    @JvmStatic
    fun reportEntityEventJ(messengerInst: MessengerInstance?, entityId: String?) {
        sendEntityEventK(messengerInst, entityId)
    }

    @JvmStatic
    fun reportEntityEventK(messengerInst: MessengerInstance?, entityId: String?) {
        sendEntityEventL(messengerInst, entityId)
    }

    @JvmStatic
    fun reportEntityEventL(messengerInst: MessengerInstance?, entityId: String?) {
        sendEntityEventM(messengerInst, entityId)
    }

    @JvmStatic
    fun reportEntityEventM(messengerInst: MessengerInstance?, entityId: String?) {
        sendEntityEventN(messengerInst, entityId)
    }

    @JvmStatic
    fun reportEntityEventN(messengerInst: MessengerInstance?, entityId: String?) {
        sendEntityEventO(messengerInst, entityId)
    }

    @JvmStatic
    fun reportEntityEventO(messengerInst: MessengerInstance?, entityId: String?) {
        sendEntityEventP(messengerInst, entityId)
    }

    @JvmStatic
    fun reportEntityEventP(messengerInst: MessengerInstance?, entityId: String?) {
        sendEntityEventQ(messengerInst, entityId)
    }

    /**
     * This is the only public route to sendBuiltEventR, which sets its fields by name instead of
     * using Registry.
     */
    @JvmStatic
    fun reportEntityEventQ(messengerInst: MessengerInstance?, entityId: String?) {
        sendBuiltEventR(messengerInst, entityId)
    }


        /**
         * Every send method follows the same pattern: return silently on a null messenger,
         * otherwise build, serialize and report. Nothing is returned and no error marks the
         * skipped case, so callers cannot tell whether a report went out. The only caller is
         * reportEventOne.
         */
        private fun sendEventOne(messengerInst: MessengerInstance?) {
            if (messengerInst == null) return

            // Passing null as entityId sends buildEntityInfo down its fixed branch, so every event
            // without an entity reports chat source 6 and chat type 6.
            val builder = Registry.newChatInteractBuilder(1, 28, 9, 28, 58)
                .setEventType(2)
                .setChatEntityInfo(buildEntityInfo(messengerInst, null))
                .build()
            // toByteArray gives the protobuf wire encoding, which is the form reportChatInteract
            // takes here.
            messengerInst.reportChatInteract(builder.toByteArray())
        }

        /**
         * The only caller is reportEventTwo. It differs from sendEventOne only in the last two
         * integers: 29 and 59 instead of 28 and 58.
         */
        private fun sendEventTwo(messengerInst: MessengerInstance?) {
            if (messengerInst == null) return

            val builder = Registry.newChatInteractBuilder(1, 28, 9, 29, 59)
                .setEventType(2)
                .setChatEntityInfo(buildEntityInfo(messengerInst, null))
                .build()
            messengerInst.reportChatInteract(builder.toByteArray())

        }
        
        /**
         * The only caller is reportEventThree. It shares 1, 28, 9, 29 with sendEventTwo and
         * sendEventFive, which end in 59 and 60 instead of 61.
         */
        private fun sendEventThree(messengerInst: MessengerInstance?) {
            if (messengerInst == null) return

            val builder = Registry.newChatInteractBuilder(1, 28, 9, 29, 61)
                .setEventType(2)
                .setChatEntityInfo(buildEntityInfo(messengerInst, null))
                .build()

            messengerInst.reportChatInteract(builder.toByteArray())
        }

        /**
         * The only caller is reportEventFour. Its last integer, 65, also ends sendEntityEventI's
         * tuple, so only the full five integers tell reports apart, not the fifth alone.
         */
        private fun sendEventFour(messengerInst: MessengerInstance?) {
            if (messengerInst == null) return

            val builder = Registry.newChatInteractBuilder(1, 29, 9, 27, 65)
                .setEventType(2)
                .setChatEntityInfo(buildEntityInfo(messengerInst, null))
                .build()

            messengerInst.reportChatInteract(builder.toByteArray())
        }

        private fun sendEventFive(messengerInst: MessengerInstance?) {
            if (messengerInst == null) return

            val builder = Registry.newChatInteractBuilder(1, 28, 9, 29, 60)
                .setEventType(2)
                .setChatEntityInfo(buildEntityInfo(messengerInst, null))
                .build()

            messengerInst.reportChatInteract(builder.toByteArray())
        }
        
        /**
         * Reached from reportEntityEventA. With entityId "abc", the entity info comes from
         * ChatEventTrackingUtils.buildChatEntityInfo(messengerInst, "abc"); with "" or null, it is
         * the fixed source 6, type 6 info.
         */
        private fun sendEntityEventB(messengerInst: MessengerInstance?, entityId: String?) {
            if (messengerInst == null) return

            val builder = Registry.newChatInteractBuilder(1, 29, 9, 37, 70)
                .setEventType(2)
                .setChatEntityInfo(buildEntityInfo(messengerInst, entityId))
                .build()

            messengerInst.reportChatInteract(builder.toByteArray())
        }

        /**
         * The only caller is reportEventSeven. This is the only send method whose third integer is
         * 8.
         */
        private fun sendEventSeven(messengerInst: MessengerInstance?) {
            if (messengerInst == null) return

            val builder = Registry.newChatInteractBuilder(1, 28, 8, 25, 52)
                .setEventType(2)
                .setChatEntityInfo(buildEntityInfo(messengerInst, null))
                .build()
            messengerInst.reportChatInteract(builder.toByteArray())
        }

        /**
         * Reached from reportEntityEventG. Its tuple 1, 29, 9, 37, 66 differs from
         * sendEntityEventG's only in the fourth integer: 37 against 36.
         */
        private fun sendEntityEventH(messengerInst: MessengerInstance?, entityId: String?){
            if (messengerInst == null) return

            val builder = Registry.newChatInteractBuilder(1, 29, 9, 37, 66)
                .setEventType(2)
                .setChatEntityInfo(buildEntityInfo(messengerInst, entityId))
                .build()

            messengerInst.reportChatInteract(builder.toByteArray())
        }

        /**
         * Reached from reportEntityEventH. It is one of three send methods, with sendEntityEventJ
         * and sendEntityEventC, whose third integer is 2.
         */
        private fun sendEntityEventI(messengerInst: MessengerInstance?, entityId: String?) {
            if (messengerInst == null) return

            val builder = Registry.newChatInteractBuilder(1, 29, 2, 35, 65)
                .setEventType(2)
                .setChatEntityInfo(buildEntityInfo(messengerInst, entityId))
                .build()

            messengerInst.reportChatInteract(builder.toByteArray())
        }

        /**
         * Reached from reportEntityEventI. It shares 1, 29, 2, 30 with sendEntityEventC and ends
         * in 68 rather than 69.
         */
        private fun sendEntityEventJ(messengerInst: MessengerInstance?, entityId: String?){
            if (messengerInst == null) return

            val builder = Registry.newChatInteractBuilder(1, 29, 2, 30, 68)
                .setEventType(2)
                .setChatEntityInfo(buildEntityInfo(messengerInst, entityId))
                .build()

            messengerInst.reportChatInteract(builder.toByteArray())

        }
        /**
         * Reached from reportEntityEventJ. It has the only tuple whose third integer is 6.
         */
        private fun sendEntityEventK(messengerInst: MessengerInstance?, entityId: String?){
            if (messengerInst == null) return

            val builder = Registry.newChatInteractBuilder(1, 29, 6, 33, 62)
                .setEventType(2)
                .setChatEntityInfo(buildEntityInfo(messengerInst, entityId))
                .build()

            messengerInst.reportChatInteract(builder.toByteArray())

        }
        /**
         * Reached from reportEntityEventK. It ends in 62, like sendEntityEventK, but differs in
         * the third and fourth integers.
         */
        private fun sendEntityEventL(messengerInst: MessengerInstance?, entityId: String?){
            if (messengerInst == null) return

            val builder = Registry.newChatInteractBuilder(1, 29, 9, 26, 62)
                .setEventType(2)
                .setChatEntityInfo(buildEntityInfo(messengerInst, entityId))
                .build()


            messengerInst.reportChatInteract(builder.toByteArray())
        }
        /**
         * Reached from reportEntityEventL. It is one of five send methods (B, E, F, H, M) that
         * start with 1, 29, 9, 37 and are told apart only by the last integer: 70, 71, 67, 66 and
         * 72.
         */
        private fun sendEntityEventM(messengerInst: MessengerInstance?, entityId: String?){
            if (messengerInst == null) return

            val builder = Registry.newChatInteractBuilder(1, 29, 9, 37, 72)
                .setEventType(2)
                .setChatEntityInfo(buildEntityInfo(messengerInst, entityId))
                .build()

            messengerInst.reportChatInteract(builder.toByteArray())

        }
        /**
         * Reached from reportEntityEventM. It shares 1, 29, 9, 34 with sendEntityEventD, which
         * ends in 64 instead of 63.
         */
        private fun sendEntityEventN(messengerInst: MessengerInstance?, entityId: String?){
            if (messengerInst == null) return

            val builder = Registry.newChatInteractBuilder(1, 29, 9, 34, 63)
                .setEventType(2)
                .setChatEntityInfo(buildEntityInfo(messengerInst, entityId))
                .build()
            messengerInst.reportChatInteract(builder.toByteArray())
        }

        /**
         * Reached from reportEntityEventN. It shares 1, 28, 9, 26 with sendEntityEventQ and
         * differs only in the last integer, 56 against 55.
         */
        private fun sendEntityEventO(messengerInst: MessengerInstance?, entityId: String?){
            if (messengerInst == null) return

            val builder = Registry.newChatInteractBuilder(1, 28, 9, 26, 56)
                .setEventType(2)
                .setChatEntityInfo(buildEntityInfo(messengerInst, entityId))
                .build()

            messengerInst.reportChatInteract(builder.toByteArray())

        }
        /**
         * Reached from reportEntityEventO. It and sendEntityEventQ both end in 55 and differ only
         * in the fourth integer, 27 against 26.
         */
        private fun sendEntityEventP(messengerInst: MessengerInstance?, entityId: String?){
            if (messengerInst == null) return

            val builder = Registry.newChatInteractBuilder(1, 28, 9, 27, 55)
                .setEventType(2)
                .setChatEntityInfo(buildEntityInfo(messengerInst, entityId))
                .build()

            messengerInst.reportChatInteract(builder.toByteArray())

        }
        
        /**
         * Build chat entity information for interaction reporting
         */
        private fun buildEntityInfo(messengerInst: MessengerInstance?, entityId: String?): ZMsgProtos.ChatEntityInfo {
            // isEmptyOrNull treats null and "" alike, so an empty id also takes the fixed branch.
            // Only the other branch uses messengerInst; the fixed branch ignores it.
            return if (StringUtils.isEmptyOrNull(entityId)) {
                // Only chat source and chat type are set, both to 6; every other field keeps its
                // protobuf default.
                ZMsgProtos.ChatEntityInfo.newBuilder()
                    .setChatSource(6)
                    .setChatType(6)
                    .build()
            } else {
                // For individual entities, use the full entity info from ChatEventTrackingUtils
                ChatEventTrackingUtils.buildChatEntityInfo(messengerInst, entityId)
            }
        }

        /**
         * The only caller is reportEventSix.
         */
        private fun sendEventEight(messengerInst: MessengerInstance?) {
            if (messengerInst == null) return
            val builder = Registry.newChatInteractBuilder(1, 28, 9, 28, 57)
                .setEventType(2)
                .setChatEntityInfo(buildEntityInfo(messengerInst, null))
                .build()

            messengerInst.reportChatInteract(builder.toByteArray())
        }

        /**
         * Reached from reportEntityEventD.
         */
        private fun sendEntityEventE(messengerInst: MessengerInstance?, entityId: String?){
            if (messengerInst == null) return

            val builder = Registry.newChatInteractBuilder(1, 29, 9, 37, 71)
                .setEventType(2)
                .setChatEntityInfo(buildEntityInfo(messengerInst, entityId))
                .build()
            messengerInst.reportChatInteract(builder.toByteArray())
        }
        /**
         * Reached from reportEntityEventB.
         */
        private fun sendEntityEventC(messengerInst: MessengerInstance?, entityId: String?){
            if (messengerInst == null) return

            val builder = Registry.newChatInteractBuilder(1, 29, 2, 30, 69)
                .setEventType(2)
                .setChatEntityInfo(buildEntityInfo(messengerInst, entityId))
                .build()


            messengerInst.reportChatInteract(builder.toByteArray())
        }
        /**
         * Reached from reportEntityEventC.
         */
        private fun sendEntityEventD(messengerInst: MessengerInstance?, entityId: String?){
            if (messengerInst == null) return

            val builder = Registry.newChatInteractBuilder(1, 29, 9, 34, 64)
                .setEventType(2)
                .setChatEntityInfo(buildEntityInfo(messengerInst, entityId))
                .build()
            messengerInst.reportChatInteract(builder.toByteArray())

        }
        /**
         * Reached from reportEntityEventE.
         */
        private fun sendEntityEventF(messengerInst: MessengerInstance?, entityId: String?){
            if (messengerInst == null) return

            val builder = Registry.newChatInteractBuilder(1, 29, 9, 37, 67)
                .setEventType(2)
                .setChatEntityInfo(buildEntityInfo(messengerInst, entityId))
                .build()
            messengerInst.reportChatInteract(builder.toByteArray())

        }
        /**
         * Reached from reportEntityEventF.
         */
        private fun sendEntityEventG(messengerInst: MessengerInstance?, entityId: String?){
            if (messengerInst == null) return

            val builder = Registry.newChatInteractBuilder(1, 29, 9, 36, 66)
                .setEventType(2)
                .setChatEntityInfo(buildEntityInfo(messengerInst, entityId))
                .build()

            messengerInst.reportChatInteract(builder.toByteArray())
        }
        /**
         * Reached from reportEntityEventP.
         */
        private fun sendEntityEventQ(messengerInst: MessengerInstance?, entityId: String?){
            if (messengerInst == null) return

            val builder = Registry.newChatInteractBuilder(1, 28, 9, 26, 55)
                .setEventType(2)
                .setChatEntityInfo(buildEntityInfo(messengerInst, entityId))
                .build()

            messengerInst.reportChatInteract(builder.toByteArray())
        }
        /**
         * Reached from reportEntityEventQ. This is the one send method that sets each field by
         * name on ZMsgProtos.ChatInteractInfo.newBuilder(), yet it applies the same event type 2
         * and the same entity info rule.
         */
        private fun sendBuiltEventR(messengerInst: MessengerInstance?, entityId: String?){
            if (messengerInst == null) return

            val builder = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setProductType(1)
                .setEventSource(9)
                .setFeatureName(28)
                .setEventType(2)
                .setEventLocation(26)
                .setEventName(54)
                .setChatEntityInfo(buildEntityInfo(messengerInst, entityId))
                .build()

            messengerInst.reportChatInteract(builder.toByteArray())
        }
    }
}
