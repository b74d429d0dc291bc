/*
 * Handles QR codes of type "10" by logging the type, then passing the scanned URL, run through
 * StringUtils.safeString, to the common app's requestDoQrData with an empty second argument and
 * false. It always returns true and builds an empty confirm sheet.
 */
package com.belrozo.videobox.qrbiz.actions;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.qrbiz.ZmScanQRConfirmSheet;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;

public class QrLoginAction implements QrAction {
   private static final String TAG = "QrLoginAction";

   @Override
   public boolean handle(@NonNull ActionRequest action) {
      LogHelper.log("QrLoginAction", "type = " + action.getType(), new Object[0]);
      ZmPTApp.getInstance().getCommonApp().requestDoQrData(StringUtils.safeString(action.getUrl()),
              "", false);
      return true;
   }

   @Override
   public boolean matchesType(String type) {
      return "10".equals(type);
   }

   @Override
   public ZmScanQRConfirmSheet.ConfirmInfo buildConfirmSheet(Fragment dialog, String type, String content) {
      return new ZmScanQRConfirmSheet.ConfirmInfo();
   }
}
