package us.zoom.zphone.zpbx.service;

/**
 * The chat side's voicemail service: it starts and stops the chat voicemail integration and hears when
 * the PBX function is switched on or off.
 */
public interface IVoicemailManagerService {
   void initialize();

   void onPBXFunctionStatusChanged(boolean isEnabled);

   void unInitialize();
}
