package com.belrozo.videobox.view.sip.voicemail.encryption.data

import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptDataType

/**
 * The identity and devices that the key service asks the user to review, and the kind of page the
 * review is for.
 */
class CallActionGate(
    val identity: String,
    val devices: List<String>,
    val type: EncryptDataType
) {
    companion object {
        fun fromIdentityAndDevices(
            identityAndDevices: PTAppProtos.ZmIdentityAndDevicesProto,
            type: EncryptDataType
        ): CallActionGate {
            return CallActionGate(identityAndDevices.identity, identityAndDevices.deviceNamesList, type)
        }
    }
}
