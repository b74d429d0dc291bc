/*
 * Handles QR codes of type "6". buildConfirmSheet always returns an enabled sheet with fixed
 * sign-in title, button, success and failure texts. handle only asks the callback to show the
 * check-in button and returns false.
 */
package com.belrozo.videobox.qrbiz.actions;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.qrbiz.ZmScanQRConfirmSheet;

import us.zoom.videomeetings.R;

public class ZpaSignInAction extends QrActionBase {
   public ZpaSignInAction(@NonNull QrActionDispatcher.Callback callback) {
      super(callback);
   }

   @Override
   public boolean handle(@NonNull ActionRequest action) {
      // Nothing is submitted here, and the scanned content is not read.
      this.showAbility(ZmScanQRConfirmSheet.Ability.ShowCheckInButton);
      return false;
   }

   @Override
   public boolean matchesType(String type) {
      return "6".equals(type);
   }

   @Override
   public ZmScanQRConfirmSheet.ConfirmInfo buildConfirmSheet(Fragment dialog, String type, String content) {
      ZmScanQRConfirmSheet.ConfirmInfo confirmSheet = new ZmScanQRConfirmSheet.ConfirmInfo();
      confirmSheet.setTitle(dialog.getString(R.string.zm_signin_zpa_with_qr_confirmation_title_541811));
      confirmSheet.setConfirmEnabled(true);
      confirmSheet.setConfirmButtonText(dialog.getString(R.string.zm_signin_zpa_confirmation_btn_title_541811));
      confirmSheet.setSuccessMessage(dialog.getString(R.string.zm_signin_zpa_success_541811));
      confirmSheet.setFailureMessage(dialog.getString(R.string.zm_signin_zpa_fail_541811));
      return confirmSheet;
   }
}
