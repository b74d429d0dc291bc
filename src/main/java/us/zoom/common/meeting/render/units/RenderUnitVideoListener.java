package us.zoom.common.meeting.render.units;

/**
 * A render unit showing video: whether it supports the given set of ids, and the rotation of the own camera.
 */
public interface RenderUnitVideoListener {

    boolean isSupported(String callIdSet);

    void onMyVideoRotationChanged(int rotation);
}
