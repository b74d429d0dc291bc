/*
 * Holds one voicemail intent copied from CmmSIPCallVoicemailIntentProto and compares two intents
 * field by field.
 */
package us.zoom.zphone.zpbx

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.libtools.utils.StringUtils

class VoicemailIntent {
    var id: String? = null
    var name: String? = null
    var description: String? = null
    var errorCode: Int = 0
    var selected: Boolean = false

    fun isSameAs(other: VoicemailIntent?): Boolean {
        if (other == null) return false
        // id and name are compared through StringUtils.isSameString, the other fields with ==, and
        // a null other always gives false.
        return StringUtils.isSameString(id, other.id)
                && StringUtils.isSameString(name, other.name)
                && description == other.description
                && errorCode == other.errorCode
                && selected == other.selected
    }

    companion object {
        /**
         * Every proto field is copied without has-checks, so unset fields take the proto's default
         * values.
         */
        fun fromProto(proto: PhoneProtos.CmmSIPCallVoicemailIntentProto): VoicemailIntent {
            val intent = VoicemailIntent()
            intent.id = proto.id
            intent.name = proto.name
            intent.description = proto.description
            intent.errorCode = proto.errorCode
            intent.selected = proto.isSelected
            return intent
        }
    }
}
