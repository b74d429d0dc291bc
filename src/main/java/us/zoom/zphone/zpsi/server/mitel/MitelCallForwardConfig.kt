package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos

/**
 * The Mitel call-forward setting: the forward rule (on or off, and the number calls go to), if
 * one is set. Equal configs hold equal rules, so an edited copy can be compared with the saved one.
 */
data class MitelCallForwardConfig(private val forwardRule: ForwardRule?) {

    fun getForwardRule(): ForwardRule? = forwardRule

    /** Configured once the rule names a number to forward to, whether or not it is active. */
    fun isConfigured(): Boolean = !forwardRule?.getTarget().isNullOrEmpty()

    fun toProto(): PhoneProtos.MitelCFConfigProto {
        val builder = PhoneProtos.MitelCFConfigProto.newBuilder()
        if (forwardRule != null) {
            builder.setForwardRule(
                PhoneProtos.MitelCFRuleProto.newBuilder().setIsActive(forwardRule.isActive()).setTarget(forwardRule.getTarget())
            )
        }
        return builder.build()
    }

    data class ForwardRule(private val active: Boolean, private val target: String) {
        fun isActive(): Boolean = active

        fun getTarget(): String = target
    }

    companion object {
        fun fromProto(proto: PhoneProtos.MitelCFConfigProto): MitelCallForwardConfig =
            MitelCallForwardConfig(
                if (proto.hasForwardRule()) ForwardRule(proto.forwardRule.getIsActive(), proto.forwardRule.target) else null
            )
    }
}
