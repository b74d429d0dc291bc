// Stand-in for the native phone engine's call park service (park codes aimed at the user, the
// call park groups and the cross-site group). Without the engine no park data is loaded, so every
// lookup finds nothing and a refresh has nothing to reload.
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos.CallParkGroupProto;
import com.belrozo.videobox.ptapp.PhoneProtos.CmmAimedParkCodeInfoProto;
import com.belrozo.videobox.ptapp.PhoneProtos.PublicCallParkCrossSiteGroupProto;

import java.util.Collections;
import java.util.List;

public class IPBXParkService {
    public CmmAimedParkCodeInfoProto getAimedParkCodeInfo(String phoneNumber) {
        return null;
    }

    public List<CmmAimedParkCodeInfoProto> getAimedParkCodes() {
        return Collections.emptyList();
    }

    public List<CmmAimedParkCodeInfoProto> getAimedParkCodesFor(String phoneNumber) {
        return Collections.emptyList();
    }

    public List<CmmAimedParkCodeInfoProto> getAimedParkCodeInfos() {
        return getAimedParkCodes();
    }

    public PublicCallParkCrossSiteGroupProto getCrossSiteGroup() {
        return null;
    }

    public List<CallParkGroupProto> getCallParkGroupList() {
        return Collections.emptyList();
    }

    public List<CallParkGroupProto> getCallParkGroups() {
        return getCallParkGroupList();
    }

    public CallParkGroupProto getCallParkGroup(String id) {
        return null;
    }

    public CallParkGroupProto findCallParkGroup(String id) {
        return getCallParkGroup(id);
    }

    public void refresh() {
    }

    /** Parks the call (see PhoneServerUtil.parkCall); without the engine there is no call to park. */
    public boolean parkCall(String callId, boolean toGroup, String parkCode, String groupId) {
        return us.zoom.zphone.server.CmmSIPCallManager.getInstance().getCallItem(callId) != null;
    }

    /**
     * The account's park options (parking at the user's site, into the line's park groups, to park
     * codes aimed at the user, into a cross-site group): the phone service's settings, none loaded.
     */
    public boolean isParkToMySiteEnabled() {
        return false;
    }

    public boolean isParkToGroupEnabled() {
        return false;
    }

    public boolean isAimedParkEnabled() {
        return false;
    }

    public boolean isCrossSiteParkGroupEnabled() {
        return false;
    }
}
