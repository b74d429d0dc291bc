/*
 * Handles QR codes of type "5" by joining an event with the scanned content as its URL, then
 * calling the internal app service's hybrid-scan hook with null. It always returns true and builds
 * an empty confirm sheet.
 */
package com.belrozo.videobox.qrbiz.actions;

import android.os.BaseBundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.qrbiz.ZmScanQRConfirmSheet;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.zapp.internal.IZmZappInternalPtService;

public class JoinZoomEventAction implements QrAction {
   @Override
   public boolean handle(@NonNull ActionRequest action) {
      BaseBundle extras = action.getExtras();
      // The optional "qrcodesource" extra picks the join overload. Missing extras or an empty
      // source use the one-argument join; any other value is passed along as the source.
      String sourceType = extras == null ? null : extras.getString("qrcodesource");
      if (StringUtils.isEmptyOrNull(sourceType)) {
         PTUI.getInstance().joinZoomEventFromIconTrayWithUrl(action.getContent());
      } else {
         PTUI.getInstance().joinZoomEventFromIconTrayWithUrl(action.getContent(), sourceType);
      }

      IZmZappInternalPtService zappInternalService = (IZmZappInternalPtService)ServiceBridge.getInstance().getService(IZmZappInternalPtService.class);
      if (zappInternalService != null) {
         // Called with null after every join, whether or not a source was present; it is skipped
         // only when the service is not registered.
         zappInternalService.notifyOnHybridScanQrCode((String)null);
      }

      return true;
   }

   @Override
   public boolean matchesType(String type) {
      return "5".equals(type);
   }

   @Override
   public ZmScanQRConfirmSheet.ConfirmInfo buildConfirmSheet(Fragment dialog, String type, String content) {
      return new ZmScanQRConfirmSheet.ConfirmInfo();
   }
}
