/*
 * Process-wide holder of the legal-notice dismissal flags and of the rule for which notice texts
 * apply. shouldShowNotice reads the sharing or normal dismissal flag, chosen by whether the
 * share-out content info is Empty, and then asks the meeting info accessor about annotation
 * notice, recording and local recording. getNoticeTextIds ranks the same three checks to pick a
 * question and notice string pair. All flags are static, so every caller going through INSTANCE
 * sees the same values.
 */
package us.zoom.component.businessline.meeting.feature.annotate.legal;

import unnamed.AppHelper;
import unnamed.FileHelper;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingInfoAccessor;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.feature.shareout.data.ShareOutContentInfo;
import us.zoom.videomeetings.R;

public final class LegalNoticeState {
  /**
   * INSTANCE only routes calls. The flags are class-level statics and persist for the life of the
   * process.
   */
  public static final LegalNoticeState INSTANCE = new LegalNoticeState();
  private static boolean normalNoticeDismissed;

  private static boolean sharingNoticeDismissed;

  /**
   * Only read and written through isExtraDismissed and setExtraDismissed. shouldShowNotice does
   * not consult it.
   */
  private static boolean extraNoticeDismissed;
  public static final int DEFAULT_DISPLAY_COUNT = 8;

  private LegalNoticeState() {
  }

  private  boolean isSharingContent() {
    return SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().getCurrentShareOutContentInfo() instanceof ShareOutContentInfo.Empty;
  }

  /**
   * The dismissal flag for the current mode wins. Otherwise the result is true if any of the three
   * accessor checks holds. For example, with the content info not Empty, normalNoticeDismissed
   * false and isLocalRecording true, the result is true.
   */
  public boolean shouldShowNotice() {
    if (isSharingContent()) {
      if (sharingNoticeDismissed) {
        return false;
      }
    } else {
      if (normalNoticeDismissed) {
        return false;
      }
    }

    MeetingInfoAccessor accessor = FileHelper.getMeetingInfoAccessor(MeetingSdkMgr.INSTANCE);
    ConfInstInfo confInst = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE);

    return accessor.needsAnnotationNotice(confInst)
            || accessor.isRecording(confInst)
            || accessor.isLocalRecording(confInst);
  }

  /**
   * Priority is recording, then local recording, then annotation notice, and both ids stay 0 if
   * none holds. The two recording cases share the question string but differ in notice text. For
   * example, isRecording and needsAnnotationNotice both true yields the recording pair.
   */
  public int[] getNoticeTextIds() {
    MeetingInfoAccessor accessor = FileHelper.getMeetingInfoAccessor(MeetingSdkMgr.INSTANCE);
    ConfInstInfo confInst = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE);

    int questionTextId = 0;
    int noticeTextId = 0;

    if (accessor.isRecording(confInst)) {
      questionTextId = R.string.zm_legal_notice_question_annotation_recording_260953;
      noticeTextId = R.string.zm_legal_notice_annotation_recording_260953;
    } else if (accessor.isLocalRecording(confInst)) {
      questionTextId = R.string.zm_legal_notice_question_annotation_recording_260953;
      noticeTextId = R.string.zm_legal_notice_annotation_local_recording_260939;
    } else if (accessor.needsAnnotationNotice(confInst)) {
      questionTextId = R.string.zm_legal_notice_question_annotation_260953;
      noticeTextId = R.string.zm_legal_notice_annotation_260953;
    }

    // Index 0 is the question and index 1 is the notice. Callers treat 0 in either slot as nothing
    // to show.
    return new int[]{questionTextId, noticeTextId};
  }

  public boolean isNormalDismissed() {
    return normalNoticeDismissed;
  }

  public boolean isExtraDismissed() {
    return extraNoticeDismissed;
  }

  public boolean isSharingDismissed() {
    return sharingNoticeDismissed;
  }

  public void setSharingDismissed(boolean dismissed) {
    sharingNoticeDismissed = dismissed;
  }

  public void setNormalDismissed(boolean dismissed) {
    normalNoticeDismissed = dismissed;
  }

  public void setExtraDismissed(boolean dismissed) {
    extraNoticeDismissed = dismissed;
  }
}
