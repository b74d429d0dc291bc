/*
 * Exposes encryption details from the native encryption helper singleton and relays one conference
 * event to registered listeners. The conference listener registered in the constructor reacts to
 * event 194 by posting, on the main-thread handler, a loop that calls
 * onE2EEMeetingSecurityCodeChanged on each listener. The security-code getters return "" or 0 when
 * the in-meeting check fails. Both unencrypted-exception getters go through
 * isUnencryptedExceptionDataValid first.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.conference.ui.bottomsheet.ZmBaseInMeetingUnencryptedConnectionsBottomSheet;
import com.belrozo.videobox.sdk.MainThreadPoster;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKEncryptionHelper;
import us.zoom.sdk.EncryptionType;
import us.zoom.sdk.InMeetingEncryptionController;

public class InMeetingEncryptionControllerImpl implements InMeetingEncryptionController {
   private static final String TAG = "InMeetingEncryptionControllerImpl";
   private final ListenerRegistry listeners = new ListenerRegistry();
   /**
    * Returns true for every event, whether or not it is 194.
    */
   private final SDKConfUIEventHandler.ISDKConfUIListener confListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
      @Override
      public boolean onConfStatusChanged2(int event, long status) {
         if (event == 194) {
            // Posting moves the callbacks to the main thread. The listener snapshot is taken when
            // the runnable runs, so a listener added between the event and the run also receives
            // it.
            MainThreadPoster.getMainHandler().post(new Runnable() {
               @Override
               public void run() {
                  ListenerArrayProvider[] tList = InMeetingEncryptionControllerImpl.this.listeners.getAll();
                  ListenerArrayProvider[] items = tList;
                  int count = tList.length;

                  for(int i = 0; i < count; ++i) {
                     ListenerArrayProvider t = items[i];
                     ((InMeetingEncryptionControllerListener)t).onE2EEMeetingSecurityCodeChanged();
                  }

               }
            });
         }

         return true;
      }
   };

   public InMeetingEncryptionControllerImpl() {
      SDKConfUIEventHandler.getInstance().addListener(this.confListener);
   }

   @Override
   public void addListener(InMeetingEncryptionControllerListener t) {
      this.listeners.add(t);
   }

   @Override
   public String getE2EEMeetingSecurityCode() {
      // Outside a meeting "" is returned without calling the native helper.
      return !MeetingStateHelper.isInMeeting(false) ? "" : ZoomMeetingSDKEncryptionHelper.getInstance().getE2EEMeetingSecurityCode();
   }

   @Override
   public int getE2EEMeetingSecurityCodePassedSeconds() {
      return !MeetingStateHelper.isInMeeting(false) ? 0 : ZoomMeetingSDKEncryptionHelper.getInstance().getE2EEMeetingSecurityCodePassedSeconds();
   }

   @Override
   public EncryptionType getEncryptionType() {
      // 1 maps to Enhanced, 2 to E2EE, and any other value, including negatives, to NONE. Unlike
      // the other getters, this one has no meeting check.
      int ret = ZoomMeetingSDKEncryptionHelper.getInstance().getEncryptionType();
      switch(ret) {
         case 1:
            return EncryptionType.Enhanced;
         case 2:
            return EncryptionType.E2EE;
         default:
            return EncryptionType.NONE;
      }
   }

   @Override
   public int getUnencryptedExceptionCount() {
      return this.isUnencryptedExceptionDataValid() ? ZoomMeetingSDKEncryptionHelper.getInstance().getUnencryptedExceptionCount() : 0;
   }

   @Override
   public String getUnencryptedExceptionInfo() {
      // The text comes from a static method of the bottom-sheet UI class, not from the encryption
      // helper; the count and the text share the same validity check.
      return this.isUnencryptedExceptionDataValid() ? ZmBaseInMeetingUnencryptedConnectionsBottomSheet.getUnencryptedExceptionString() : "";
   }

   @Override
   public boolean isUnencryptedExceptionDataValid() {
      // Passes true to isInMeeting, while the security-code getters pass false.
      return !MeetingStateHelper.isInMeeting(true) ? false : ZoomMeetingSDKEncryptionHelper.getInstance().isUnencryptedExceptionDataValid();
   }

   @Override
   public void removeListener(InMeetingEncryptionControllerListener t) {
      this.listeners.remove(t);
   }
}
