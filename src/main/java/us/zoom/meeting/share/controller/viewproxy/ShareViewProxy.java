/*
 * A render proxy holding a share's UserEvent, with a title and visibility to set and a release
 * call.
 */
package us.zoom.meeting.share.controller.viewproxy;

import com.belrozo.videobox.conference.model.data.UserEvent;

public interface ShareViewProxy extends ShareRenderProxy {
    void setShareInfo(UserEvent shareInfo);

    UserEvent getShareInfo();

    void setTitle(String title);

    void setVisible(boolean visible);

    void release();
}
