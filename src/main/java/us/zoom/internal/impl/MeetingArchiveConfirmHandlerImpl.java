/*
 * Wraps a native archive-confirmation handle, passed in as a long, in a JNI helper and exposes its
 * disclaimer text and join action through IMeetingArchiveConfirmHandler.
 */
package us.zoom.internal.impl;

import unnamed.BundleFactory;

import us.zoom.core.helper.LogHelper;
import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.jni.helper.MeetingArchiveConfirmHandlerJNI;
import us.zoom.sdk.IMeetingArchiveConfirmHandler;
import us.zoom.sdk.MobileRTCSDKError;

public class MeetingArchiveConfirmHandlerImpl implements IMeetingArchiveConfirmHandler {
   private static final String TAG = "MeetingArchiveConfirmHandlerImpl";
   private final MeetingArchiveConfirmHandlerJNI archiveConfirmJni;

   public MeetingArchiveConfirmHandlerImpl(long state) {
      this.archiveConfirmJni = new MeetingArchiveConfirmHandlerJNI(state);
   }

   @Override
   public String getArchiveConfirmContent() {
      return this.archiveConfirmJni.getArchiveConfirmContent();
   }

   @Override
   public MobileRTCSDKError joinWithArchive(boolean disclaimerAccepted) {
      // The raw int result is logged only on failure, but it is converted to MobileRTCSDKError and
      // returned in every case, so callers receive success and failure codes alike.
      int result = this.archiveConfirmJni.joinWithArchive(disclaimerAccepted);
      if (!SdkResultHelper.isSuccess(result)) {
         LogHelper.error("MeetingArchiveConfirmHandlerImpl", BundleFactory.concat(result, "joinMeeting fail for error: "));
      }

      return SdkResultHelper.toSdkError(result);
   }
}
