/*
 * Handles QR codes of type "9" by passing the scanned URL to the internal app service's
 * hybrid-scan hook, if that service is registered in ServiceBridge. handle always returns true,
 * and the confirm sheet is an empty ConfirmInfo.
 */
package com.belrozo.videobox.qrbiz.actions;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.qrbiz.ZmScanQRConfirmSheet;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService;

public class HybridScanAction implements QrAction {
   @Override
   public boolean handle(@NonNull ActionRequest action) {
      IZmZappInternalPtService zappInternalService = (IZmZappInternalPtService)ServiceBridge.getInstance().getService(IZmZappInternalPtService.class);
      if (zappInternalService != null) {
         zappInternalService.notifyOnHybridScanQrCode(action.getUrl());
      }

      return true;
   }

   @Override
   public boolean matchesType(String type) {
      return "9".equals(type);
   }

   @Override
   public ZmScanQRConfirmSheet.ConfirmInfo buildConfirmSheet(Fragment dialog, String type, String content) {
      return new ZmScanQRConfirmSheet.ConfirmInfo();
   }
}
