// Stand-in for the native phone engine's voicemail service (CmmVoicemailService), which the PBX
// module hands out. No member of it is called here.
package us.zoom.zphone.zpbx.server;

public class CmmVoicemailService {
}
