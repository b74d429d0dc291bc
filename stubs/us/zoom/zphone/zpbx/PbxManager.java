// Stand-in for the native phone engine's PBX manager (PbxManager): it sends the phone service's
// requests about a voicemail's tasks (the to-dos generated from its transcript). Without the phone
// service no request is sent; the calls return false.
package us.zoom.zphone.zpbx;

import com.belrozo.videobox.ptapp.PhoneProtos;

public final class PbxManager {
    private static final PbxManager INSTANCE = new PbxManager();

    private PbxManager() {
    }

    public static PbxManager getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the phone service to generate the tasks of the voicemail (topicId); the other arguments
     * are the request's options as the engine takes them (the reminder sends false, 0, false).
     */
    public boolean generateVoicemailTask(String topicId, boolean option1, int option2, boolean option3) {
        return false;
    }

    /**
     * Sends the task of the voicemail (topicId) to the phone service; the other arguments are the
     * request's options as the engine takes them (the reminder sends 0, false).
     */
    public boolean updateVoicemailTask(String topicId, PhoneProtos.CmmSIPCallTranscriptTaskProto task, int option1, boolean option2) {
        return false;
    }
}
