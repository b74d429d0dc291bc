/*
 * Handles QR codes of types "3" and "11" by passing the type and scanned content to
 * ZrManager.handleQrCode, returning true for those two. Other types return false, though the
 * dispatcher calls handle only after matchesType has accepted the type. The confirm sheet is
 * empty.
 */
package com.belrozo.videobox.qrbiz.actions;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.qrbiz.ZmScanQRConfirmSheet;
import com.belrozo.videobox.zr.ZrManager;

public class ZrScanAction implements QrAction {
   @Override
   public boolean handle(@NonNull ActionRequest action) {
      if ("3".equals(action.getType())) {
         ZrManager.getInstance().handleQrCode("3", action.getContent());
         return true;
      } else if ("11".equals(action.getType())) {
         ZrManager.getInstance().handleQrCode("11", action.getContent());
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean matchesType(String type) {
      return "3".equals(type) || "11".equals(type);
   }

   @Override
   public ZmScanQRConfirmSheet.ConfirmInfo buildConfirmSheet(Fragment dialog, String type, String content) {
      return new ZmScanQRConfirmSheet.ConfirmInfo();
   }
}
