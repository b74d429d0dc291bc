package us.zoom.internal.helper;

import us.zoom.internal.jni.helper.ZoomMeetingSDKShareHelper;
import us.zoom.videomeetings.R;

/** The whiteboard's legal notice, shown where the meeting's account turned it on. */
public final class WhiteboardLegalNoticeHelper {
    private WhiteboardLegalNoticeHelper() {
    }

    /**
     * The notice's string resources: the prompt first, then the explanation. Both are 0 when the
     * meeting has no whiteboard legal notice.
     */
    public static int[] getNoticeResIds() {
        if (!ZoomMeetingSDKShareHelper.getInstance().isWhiteboardLegalNoticeAvailable()) {
            return new int[] {0, 0};
        }
        return new int[] {R.string.zm_sdk_whiteboard_legal_notice_prompt, R.string.zm_sdk_whiteboard_legal_notice_explained};
    }
}
