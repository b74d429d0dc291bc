package us.zoom.zphone.zpbx.service;

import kotlin.Triple;
import kotlinx.coroutines.flow.Flow;

/**
 * The phone's voicemail service for chat: it hands out the voicemail card manager that a chat
 * session's messages use (a PBXChatVoicemailManager), or null when the session has none, and the
 * flows a chat screen collects of its voicemails (each null when the session has none).
 */
public interface IPbxVMBusinessService {
   Object getChatVMManagerBySessionId(String sessionId);

   /** The play state of the voicemail the session's screen plays. */
   Flow<Integer> getVoicemailMediaStateFlow(String sessionId);

   /** The id of each voicemail deleted from the session. */
   Flow<String> getOnDeleteSharedFlow(String sessionId);

   /** Each voicemail added to the session, as its three parts (the card's values). */
   Flow<Triple<?, ?, ?>> getOnVoicemailAddFlow(String sessionId);

   /** Whether voicemail is on for the session. */
   Flow<Boolean> getVoicemailEnableFlow(String sessionId);

   /** Whether the phone's functions are on for the user (for every session). */
   Flow<Boolean> getPBXFunctionEnableFlow();

   /** The telemetry events of the session's voicemails, by event number. */
   Flow<Integer> getTelemetryEventFlow(String sessionId);
}
