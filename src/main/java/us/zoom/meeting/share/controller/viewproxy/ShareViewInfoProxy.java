/*
 * A render proxy that also holds the UserEvent describing a share. It adds visibility, zoom, a
 * long render info value, point conversion and destroy.
 */
package us.zoom.meeting.share.controller.viewproxy;

import android.graphics.Point;

import com.belrozo.videobox.conference.model.data.UserEvent;

public interface ShareViewInfoProxy extends ShareRenderProxy {
    void setShareInfo(UserEvent shareInfo);

    UserEvent getShareInfo();

    void setVisible(boolean visible);

    void destroy();

    boolean applyZoom(float zoomedValue);

    long getRenderInfo();

    Point convertPoint(Point point);
}
