package com.belrozo.videobox.qrbiz;

import androidx.annotation.Nullable;

/**
 * The sheet that asks the user to confirm what a scanned QR code will do. Each QR action describes its
 * confirmation in a ConfirmInfo and may ask the sheet for an extra ability.
 */
public final class ZmScanQRConfirmSheet {

   private ZmScanQRConfirmSheet() {
   }

   /** What an action can ask the sheet to show besides its confirmation. */
   public enum Ability {
      /** The check-in button of a sign-in QR code. */
      ShowCheckInButton
   }

   /**
    * The texts of one confirmation: the title, the confirm button's text and whether it is enabled, and the
    * messages shown when the action succeeds or fails. A text not set is null (the sheet shows none).
    */
   public static class ConfirmInfo {
      @Nullable
      private String title;
      @Nullable
      private String confirmButtonText;
      private boolean confirmEnabled;
      @Nullable
      private String successMessage;
      @Nullable
      private String failureMessage;

      @Nullable
      public String getTitle() {
         return title;
      }

      public void setTitle(@Nullable String title) {
         this.title = title;
      }

      @Nullable
      public String getConfirmButtonText() {
         return confirmButtonText;
      }

      public void setConfirmButtonText(@Nullable String confirmButtonText) {
         this.confirmButtonText = confirmButtonText;
      }

      public boolean isConfirmEnabled() {
         return confirmEnabled;
      }

      public void setConfirmEnabled(boolean confirmEnabled) {
         this.confirmEnabled = confirmEnabled;
      }

      @Nullable
      public String getSuccessMessage() {
         return successMessage;
      }

      public void setSuccessMessage(@Nullable String successMessage) {
         this.successMessage = successMessage;
      }

      @Nullable
      public String getFailureMessage() {
         return failureMessage;
      }

      public void setFailureMessage(@Nullable String failureMessage) {
         this.failureMessage = failureMessage;
      }
   }
}
