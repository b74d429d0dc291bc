/*
 * Holds one call forwarding setting as mutable fields and converts it to and from the PhoneProtos
 * forwarding proto. The proto constructor starts from the primary constructor's defaults and then
 * copies every field, including the body-declared greeting name, active flag, unavailable reason,
 * external permission and client key-value pairs. toProto writes only the seven
 * primary-constructor settings and the client key-values.
 */
package us.zoom.zphone.zpbx

import com.belrozo.videobox.ptapp.PhoneProtos

class CallForwardingConfig(
    var targetType: Int = -1,
    var phoneNumber: String?=null,
    var extensionLevel: Int = 0,
    var duration: Long = -1L,
    var activationTime: Long = -1L,
    var playVoicemailGreeting:Boolean = false,
    var requirePressOne: Boolean = false) {
    /**
     * Calling this() first gives every field its default, then each is overwritten from the proto;
     * clientKeyValues is already initialised here because class-body initialisers run inside the
     * primary constructor.
     */
    constructor(proto: PhoneProtos.CmmPBXCallForwardingConfigDataProto) : this(){
        targetType = proto.targetType
        phoneNumber = proto.phoneNumber
        extensionLevel = proto.extensionLevel
        duration = proto.duration
        activationTime = proto.activationTime
        playVoicemailGreeting = proto.playVoicemailGreeting
        requirePressOne = proto.requirePressOne
        voicemailGreetingName = proto.voicemailGreetingName
        forwardingInActive = proto.isForwardingInActive
        unavailableReason = proto.unavailableReason
        forwardToExternalPermission = proto.hasForwardToExternalPermission

        // A repeated clientKey keeps the value that comes last, e.g. cid=a then cid=b leaves
        // cid=b.
        if (proto.clientKvCount>0) {
            proto.clientKvList.forEach {
                clientKeyValues[it.clientKey] = it.clientValue
            }
        }
    }

    fun toProto(): PhoneProtos.CmmPBXCallForwardingConfigDataProto {
        val builder = PhoneProtos.CmmPBXCallForwardingConfigDataProto.newBuilder()
        builder.setTargetType(targetType)
            .setExtensionLevel(extensionLevel)
            .setDuration(duration)
            .setActivationTime(activationTime)
            .setPlayVoicemailGreeting(playVoicemailGreeting)
            .setRequirePressOne(requirePressOne)

        // The number is set only when non-null, since protobuf Java setters reject null; a null
        // number leaves the proto field unset.
        phoneNumber?.let {
            builder.setPhoneNumber(it)
        }

        // Each map entry becomes one client key-value proto; HashMap iteration order means they
        // can come out in a different order from the one they were read in.
        if (clientKeyValues.isNotEmpty()) {
            clientKeyValues.forEach {(k,v)->
                val b = PhoneProtos.CmmPBXCallForwardingClientKVProto.newBuilder()
                b.setClientKey(k)
                b.setClientValue(v)
                builder.addClientKv(b)
            }
        }

        return builder.build()
    }

    /**
     * Builds a one-line log form; it leaves out the greeting name, active flag and external
     * permission.
     */
    override fun toString(): String {
        return StringBuilder().run {
            append("[targetType = ")
            append(targetType)
            append(" ,target = ")
            append(phoneNumber)
            append(" ,level = ")
            append(extensionLevel)
            append(" ,duration = ")
            append(duration)
            append(" ,activationTime = ")
            append(activationTime)
            append(" ,playGreeting = ")
            append(playVoicemailGreeting)
            append(" ,press1 = ")
            append(requirePressOne)
            append(", unavailableReason = ")
            append(unavailableReason)
            append(", clientKeyValues = ")
            append(clientKeyValues)
            append("]")
            toString()
        }
    }
    /**
     * special greeting name
     */
    var voicemailGreetingName:String? = null

    /**
     * indicate that forwarding is currently in force ("in active") */
    var forwardingInActive = false
    /**
     * reason code when the forwarding is not available
     */
    var unavailableReason:Int = 0
    /** whether forwarding to an external number is permitted */
    var forwardToExternalPermission:Boolean = false

    /**
     * Filled by the proto constructor and read by toProto; the reference is fixed but callers can
     * change its contents.
     */
    val clientKeyValues:MutableMap<String,String> = HashMap()

    companion object {
        const val MAX_RETRIES = 6
        const val CID_KEY = "cid"
        const val CTY_KEY = "cty"
        const val TID_KEY = "tid"

        const val MAX_COUNT = 50
        const val MAX_LETTERS = 26
        const val MAX_DIGITS = 11
        const val DEFAULT_MODE = 0
        // NOT_SET equals the -1 default used for targetType, duration and activationTime.
        const val NOT_SET = -1
        const val INVALID_VALUE = -999

        const val STATE_IDLE = 0
        const val STATE_ACTIVE = 1
        const val STATE_PENDING = 2
        const val STATE_DONE = 3
        const val STATE_FAILED = 4
        const val STATE_CANCELLED = 5

    }
}
