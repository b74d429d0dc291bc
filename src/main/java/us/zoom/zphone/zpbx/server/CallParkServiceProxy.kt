/*
 * Exposes static lookups on the park service returned by PhoneServerUtil.getParkService(): park
 * codes aimed at a number, call park groups and the cross-site group, plus a refresh trigger.
 * Every function forwards to that service through a safe call. So when no service is available,
 * each lookup returns null and refresh does nothing, rather than throwing.
 */
package us.zoom.zphone.zpbx.server

import com.belrozo.videobox.ptapp.PhoneProtos.CallParkGroupProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmAimedParkCodeInfoProto
import com.belrozo.videobox.ptapp.PhoneProtos.PublicCallParkCrossSiteGroupProto
import us.zoom.zphone.server.PhoneServerUtil

class CallParkServiceProxy {
    companion object {
        fun getAimedParkCodeInfo(kPhoneNumber: String?):CmmAimedParkCodeInfoProto? {
            return PhoneServerUtil.getParkService()?.getAimedParkCodeInfo(kPhoneNumber)
        }

        fun getAimedParkCodes():List<CmmAimedParkCodeInfoProto>? {
            return PhoneServerUtil.getParkService()?.getAimedParkCodes()
        }

        fun getAimedParkCodesFor(number: String?):List<CmmAimedParkCodeInfoProto>? {
            return PhoneServerUtil.getParkService()?.getAimedParkCodesFor(number)
        }

        fun getCrossSiteGroup():PublicCallParkCrossSiteGroupProto? {
            return PhoneServerUtil.getParkService()?.getCrossSiteGroup()
        }

        fun getCallParkGroupList():List<CallParkGroupProto>? {
            return PhoneServerUtil.getParkService()?.getCallParkGroupList()
        }

        fun getCallParkGroup(id:String?):CallParkGroupProto? {
            return PhoneServerUtil.getParkService()?.getCallParkGroup(id)
        }

        fun getAimedParkCodeInfos():List<CmmAimedParkCodeInfoProto>? {
            return PhoneServerUtil.getParkService()?.getAimedParkCodeInfos()
        }

        fun getCallParkGroups():List<CallParkGroupProto>? {
            return PhoneServerUtil.getParkService()?.getCallParkGroups()
        }

        fun findCallParkGroup(id:String?):CallParkGroupProto? {
            return PhoneServerUtil.getParkService()?.findCallParkGroup(id)
        }

        /**
         * Returns nothing, so a caller cannot tell whether a service was present to be refreshed.
         */
        fun refresh() {
            PhoneServerUtil.getParkService()?.refresh()
        }
    }
}
