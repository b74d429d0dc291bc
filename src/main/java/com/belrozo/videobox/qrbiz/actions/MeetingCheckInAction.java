/*
 * Handles QR codes of types "1", "2" and "4". buildConfirmSheet fills in the sheet texts for the
 * type, and handle submits the type and scanned content through getQrData. The type seen by the
 * last matchesType call is kept in qrCode and reused by handle, so matchesType must run before
 * handle, as QrActionDispatcher.dispatch does. A failed submission goes to the dispatcher callback
 * as ERROR_CODE_OTHER.
 */
package com.belrozo.videobox.qrbiz.actions;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.qrbiz.ZmScanQRConfirmSheet;
import com.belrozo.videobox.qrbiz.errorcode.ZmScanErrorCode;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

public class MeetingCheckInAction extends QrActionBase {
   /**
    * Set as a side effect of matchesType, even for types that don't match; it holds the request
    * type, not the scanned content.
    */
   private String qrCode;

   public MeetingCheckInAction(@NonNull QrActionDispatcher.Callback callback) {
      super(callback);
   }

   @Override
   public ZmScanQRConfirmSheet.ConfirmInfo buildConfirmSheet(Fragment dialog, String type, String content) {
      ZmScanQRConfirmSheet.ConfirmInfo sheetData = new ZmScanQRConfirmSheet.ConfirmInfo();
      // Confirm is enabled only when there is scanned content to submit.
      sheetData.setConfirmEnabled(!StringUtils.isEmptyOrNull(content));
      byte sheetType = -1;
      // Each hash case is confirmed with equals. "1", "2" and "4" map to sheet types 0, 1 and 2;
      // any other type leaves -1, so the sheet carries only the confirm flag.
      switch(type.hashCode()) {
         case 49:
            if (type.equals("1")) {
               sheetType = 0;
            }
            break;
         case 50:
            if (type.equals("2")) {
               sheetType = 1;
            }
            break;
         case 52:
            if (type.equals("4")) {
               sheetType = 2;
            }
      }

      switch(sheetType) {
         case 0:
            // Each of the three cases sets the title, button, success and failure texts, and each
            // title embeds the scanned content.
            sheetData.setTitle(dialog.getString(R.string.zm_checkin_with_qr_confirmation_title_289199, new Object[]{StringUtils.safeString(content)}));
            sheetData.setConfirmButtonText(dialog.getString(R.string.zm_checkin_bt_title_289199));
            sheetData.setSuccessMessage(dialog.getString(R.string.zm_checkin_success_289199));
            sheetData.setFailureMessage(dialog.getString(R.string.zm_checkin_failed_289199));
            break;
         case 1:
            sheetData.setTitle(dialog.getString(R.string.zm_reserve_with_qr_confirmation_title_289199, new Object[]{StringUtils.safeString(content)}));
            sheetData.setConfirmButtonText(dialog.getString(R.string.zm_reserve_bt_title_289199));
            sheetData.setSuccessMessage(dialog.getString(R.string.zm_reserve_success_289199));
            sheetData.setFailureMessage(dialog.getString(R.string.zm_reserve_failed_289199));
            break;
         case 2:
            sheetData.setTitle(dialog.getString(R.string.zm_cancel_reservation_with_qr_confirmation_title_489923, new Object[]{StringUtils.safeString(content)}));
            sheetData.setConfirmButtonText(dialog.getString(R.string.zm_cancel_reservation_bt_title_489923));
            sheetData.setSuccessMessage(dialog.getString(R.string.zm_cancel_reservation_success_489923));
            sheetData.setFailureMessage(dialog.getString(R.string.zm_cancel_reservation_failed_489923));
      }

      return sheetData;
   }

   @Override
   public boolean handle(@NonNull ActionRequest action) {
      // Without an earlier matchesType call, qrCode is null and nothing is submitted.
      if (StringUtils.isEmptyOrNull(this.qrCode)) {
         return false;
      } else {
         // A false result is reported to the callback as ERROR_CODE_OTHER.
         boolean code = ZmPTApp.getInstance().getCommonApp().getQrData(this.qrCode, action.getContent());
         if (!code) {
            this.reportError(ZmScanErrorCode.ERROR_CODE_OTHER.getCode());
         }

         // Returns false for both outcomes, so this return value never signals success.
         return false;
      }
   }

   @Override
   public boolean matchesType(String type) {
      this.qrCode = type;
      return "1".equals(type) || "2".equals(type) || "4".equals(type);
   }
}
