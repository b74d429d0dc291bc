package us.zoom.zphone.zpbx.service;

/**
 * The phone's voicemail service for chat: it hands out the voicemail card manager that a chat
 * session's messages use (a PBXChatVoicemailManager), or null when the session has none.
 */
public interface IPbxVMBusinessService {
   Object getChatVMManagerBySessionId(String sessionId);
}
