/*
 * Fallback action that QrActionDispatcher uses when no registered action matches. matchesType is
 * always false, and both building the sheet and handling report ERROR_CODE_OTHER to the callback.
 * The sheet holds only the not-identified failure message, and handle returns false.
 */
package com.belrozo.videobox.qrbiz.actions;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.qrbiz.ZmScanQRConfirmSheet;
import com.belrozo.videobox.qrbiz.errorcode.ZmScanErrorCode;

import us.zoom.videomeetings.R;

public class UnrecognizedQrAction extends QrActionBase {
   public UnrecognizedQrAction(@NonNull QrActionDispatcher.Callback callback) {
      super(callback);
   }

   @Override
   public ZmScanQRConfirmSheet.ConfirmInfo buildConfirmSheet(Fragment dialog, String type, String content) {
      ZmScanQRConfirmSheet.ConfirmInfo confirmSheet = new ZmScanQRConfirmSheet.ConfirmInfo();
      confirmSheet.setFailureMessage(dialog.getString(R.string.zm_qr_not_identified_289199));
      // Reported while building the sheet, so asking for a sheet for an unknown type already
      // reaches onError.
      this.reportError(ZmScanErrorCode.ERROR_CODE_OTHER.getCode());
      return confirmSheet;
   }

   @Override
   public boolean handle(@NonNull ActionRequest action) {
      this.reportError(ZmScanErrorCode.ERROR_CODE_OTHER.getCode());
      return false;
   }

   @Override
   public boolean matchesType(String type) {
      return false;
   }
}
