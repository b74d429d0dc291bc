/*
 * Decides whether calls should go through a connection service, and switches the manifest
 * component for ZmAutoMeetingServiceV3 on or off. shouldUseConnection() asks the main service
 * whether the connection service can be supported, while shouldUseForPushCall() reads a stored
 * boolean preference. Both log and answer false when their check fails. The manager is a lazily
 * created, synchronized singleton.
 */
package com.belrozo.videobox.auto;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.data.preference.PreferenceUtil;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.module.api.IMainService;

public class PtConnectionManager {

   /**
    * The component is looked up by this string, so renaming or moving the service class requires
    * changing it too.
    */
   private static final String SERVICE_CLASS_NAME = "com.belrozo.videobox.auto.ZmAutoMeetingServiceV3";
   private static PtConnectionManager instance;

   private final String TAG = "ZmPtConnectionManager";
   private boolean connectionEnabled = false;

   public void setConnectionEnabled(boolean isEnabled) {
      connectionEnabled = isEnabled;
   }

   public void pause() {
   }

   public void resume() {

   }

   public static void setServiceEnabled(boolean enable) {
      try {
         Context context = ZmBaseApplication.getAppContext();
         if (context != null) {
            ComponentName name = new ComponentName(context, SERVICE_CLASS_NAME);
            PackageManager manager = context.getPackageManager();
            // 1 and 2 are PackageManager's enabled and disabled component states, and the final 1
            // is DONT_KILL_APP, so the app process is not stopped. With no app context nothing
            // happens, and any exception is swallowed.
            manager.setComponentEnabledSetting(name, enable ? 1 : 2, 1);
         }
      } catch (Exception e) {

      }
   }

   public boolean shouldUseConnection() {
      final boolean used = this.canUseConnectionService();
      if (!used) {
         LogHelper.info(TAG, "shouldUseConnection, isCnnSupported = false");
      }
      return  used;
   }

   public boolean shouldUseForPushCall() {
      final boolean supported = this.isConnectionServiceEnabled();
      if (!supported) {
         LogHelper.info(TAG, "shouldUseCnnForPushCall, isCnnSupported = false");
      }
      return supported;
   }

   public static synchronized PtConnectionManager getInstance() {
      PtConnectionManager manager = null;
      if (instance == null) {

         PtConnectionManager pm = new PtConnectionManager();
         instance = pm;
         manager = pm;
      }
      if (manager == null) {
         manager = instance;
      }

      return manager;
   }

   private PtConnectionManager() {
   }

   public boolean isSupported() {
      return true;
   }

   private boolean canUseConnectionService() {
      final IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
      if (mainService == null || !mainService.canSupportAndroidConnectionService()) {
         return false;
      }
      return true;
   }

   private boolean isConnectionServiceEnabled() {
      boolean isEnabled = false;
      final IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
      // Answers false without reading the preference when the main service or its context is
      // missing.
      if (mainService != null && mainService.getGlobalContext() != null) {
         isEnabled = PreferenceUtil.readBooleanValue(mainService.getGlobalContext(), "CONNECTION_SERVICE", "CONNECTION_SERVICE_OP_FLAG", true, false);
      } else {
         isEnabled = false;
      }
      return isEnabled;
   }
}
