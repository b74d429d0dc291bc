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
}
