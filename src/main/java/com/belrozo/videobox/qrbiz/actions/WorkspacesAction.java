/*
 * Handles QR codes of type "7" by opening a workspace screen on the front activity, with the
 * scanned content under the "ein" key. When the workspace tab is enabled it shows
 * ZmSpacesFragment. Otherwise it opens the internal app fragment for the open-workspace-context
 * message, passing the portal app id, feature flags and home URL. handle returns true in every
 * branch, including when no activity is in front or the app service is missing.
 */
package com.belrozo.videobox.qrbiz.actions;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.login.model.LoginAppIdProvider;
import com.belrozo.videobox.qrbiz.ZmScanQRConfirmSheet;
import com.belrozo.videobox.utils.BusinessUtils;

import unnamed.BundleFactory;
import unnamed.StringFormatter;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService;
import us.zoom.module.api.zapp.internal.IZmZappInternalService;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zspaces.view.ZmSpacesFragment;

public class WorkspacesAction implements QrAction {
   @Override
   public boolean handle(@NonNull ActionRequest action) {
      ZMActivity activity = ZMActivity.getFrontActivity();
      // With no front activity nothing can be shown, but the code is still reported as handled.
      if (activity == null) {
         return true;
      } else {
         Bundle fragmentArgs;
         if (BusinessUtils.isWorkspaceTabEnabled()) {
            fragmentArgs = BundleFactory.createBundle(19, "module_type");
            fragmentArgs.putString("ein", action.getContent());
            SimpleActivity.show(activity, ZmSpacesFragment.class.getName(), fragmentArgs, -1, 3, false, 1);
         } else {
            // If the app service is not registered, nothing opens on this route.
            IZmZappInternalService zapp = (IZmZappInternalPtService)ServiceBridge.getInstance().getService(IZmZappInternalPtService.class);
            if (zapp != null) {
               fragmentArgs = BundleFactory.createWithString("PROCESS", "PT");
               fragmentArgs.putString("appId", LoginAppIdProvider.getWorkspaceMobilePortalAppId());
               // These flags and the home URL are read at scan time, not cached.
               fragmentArgs.putBoolean("apps.enabled", BusinessUtils.isZappEnabled());
               fragmentArgs.putString("mobile.homeUrl", ZmPTApp.getInstance().getCommonApp().getWorkspacesMobileHomeUrl());
               fragmentArgs.putBoolean("workspace.enabled", BusinessUtils.isWorkspaceMobilePortalAvailable());
               fragmentArgs.putString("ein", action.getContent());
               SimpleActivity.show(activity, zapp.getMainZappFragmentClass(ZmZappMsgType.OPEN_WORKSPACE_CONTEXT), fragmentArgs, -1, 3, false, 1);
            }
         }

         return true;
      }
   }

   @Override
   public boolean matchesType(String type) {
      return "7".equals(type);
   }

   @Override
   public ZmScanQRConfirmSheet.ConfirmInfo buildConfirmSheet(Fragment dialog, String type, String content) {
      return new ZmScanQRConfirmSheet.ConfirmInfo();
   }
}
