/*
 * Lifecycle hooks for the chat voicemail integration. initialize starts the UI callback singleton,
 * and PBX status changes are forwarded to the event house. unInitialize tears down the integration
 * instance first, when one is obtained, then the UI callback.
 */
package us.zoom.zphone.zpbx.voicemail.external.chat.provider;

import us.zoom.zphone.zpbx.service.IVoicemailManagerService;
import us.zoom.zphone.zpbx.voicemail.external.chat.integration.PBXChatVMIntegration;
import us.zoom.zphone.zpbx.voicemail.external.chat.integration.PBXChatVMIntegrationEventHouse;
import us.zoom.zphone.zpbx.voicemail.external.chat.integration.PbxChatVMIntegrationUICallback;

public final class VoicemailManagerProvider implements IVoicemailManagerService {
   public static final int $stable = 0;

   @Override
   public void initialize() {
      PbxChatVMIntegrationUICallback.INSTANCE.initialize();
   }

   @Override
   public void onPBXFunctionStatusChanged(boolean isEnabled) {
      PBXChatVMIntegrationEventHouse.Companion.onPBXFunctionStatusChanged(isEnabled);
   }

   @Override
   public void unInitialize() {
      // obtainInstance may return null; then only the UI callback is torn down.
      PBXChatVMIntegration instance = PBXChatVMIntegration.Companion.obtainInstance();
      if (instance != null) {
         instance.unInitialize();
      }

      PbxChatVMIntegrationUICallback.INSTANCE.unInitialize();
   }
}
