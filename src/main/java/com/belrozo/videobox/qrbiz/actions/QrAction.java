/*
 * Declares what each QR action provides beyond QrBaseAction: building the confirmation sheet for a
 * scanned type and content, and handling an ActionRequest. ActionRequest bundles the scanned URL,
 * type code and content, plus optional extras.
 */
package com.belrozo.videobox.qrbiz.actions;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.qrbiz.QrActionContract.QrBaseAction;
import com.belrozo.videobox.qrbiz.ZmScanQRConfirmSheet;

public interface QrAction extends QrBaseAction {
   ZmScanQRConfirmSheet.ConfirmInfo buildConfirmSheet(Fragment dialog, String type, String content);

   boolean handle(@NonNull ActionRequest request);

   /**
    * url, type and content are fixed at construction. extras are set afterwards and stay null
    * until setExtras is called.
    */
   public static class ActionRequest {
      private final String type;
      private final String url;
      private final String content;
      private Bundle extras;

      /**
       * The parameter order is url, type, content, which differs from the field declaration order.
       */
      public ActionRequest(String url, String type, String content) {
         this.url = url;
         this.type = type;
         this.content = content;
      }

      public void setExtras(Bundle extras) {
         this.extras = extras;
      }

      public String getUrl() {
         return this.url;
      }

      public String getType() {
         return this.type;
      }

      public String getContent() {
         return this.content;
      }

      public Bundle getExtras() {
         return this.extras;
      }
   }
}
