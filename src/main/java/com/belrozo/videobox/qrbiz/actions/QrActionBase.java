/*
 * Gives actions that report back to the scanner a shared callback: showAbility forwards a sheet
 * ability and reportError forwards an error code, both directly to the dispatcher's Callback.
 */
package com.belrozo.videobox.qrbiz.actions;

import androidx.annotation.NonNull;

import com.belrozo.videobox.qrbiz.ZmScanQRConfirmSheet;

public abstract class QrActionBase implements QrAction {
   private final QrActionDispatcher.Callback callback;

   public QrActionBase(@NonNull QrActionDispatcher.Callback callback) {
      this.callback = callback;
   }

   public void showAbility(ZmScanQRConfirmSheet.Ability ability) {
      this.callback.onAbility(ability);
   }

   public void reportError(int errorCode) {
      this.callback.onError(errorCode);
   }
}
