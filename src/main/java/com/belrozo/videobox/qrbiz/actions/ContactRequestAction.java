/*
 * Handles QR codes of type "8" by opening the send-contact-request screen on the front activity
 * with the scanned content. This happens only when the messenger is available and allows contact
 * requests via QR code. handle returns true even when nothing is shown, and the confirm sheet is
 * left empty.
 */
package com.belrozo.videobox.qrbiz.actions;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.qrbiz.ZmScanQRConfirmSheet;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.contacts.SendContactRequestFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ContactRequestAction implements QrAction {
   @Override
   public boolean handle(@NonNull ActionRequest action) {
      ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
      if (messenger != null && messenger.isEnableContactRequestViaQrCode()) {
         SendContactRequestFragment.show((Context) ZMActivity.getFrontActivity(), action.getContent());
      }

      return true;
   }

   @Override
   public boolean matchesType(String type) {
      return "8".equals(type);
   }

   @Override
   public ZmScanQRConfirmSheet.ConfirmInfo buildConfirmSheet(Fragment dialog, String type, String content) {
      return new ZmScanQRConfirmSheet.ConfirmInfo();
   }
}
