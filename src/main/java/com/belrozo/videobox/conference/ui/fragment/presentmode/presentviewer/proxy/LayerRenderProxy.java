package com.belrozo.videobox.conference.ui.fragment.presentmode.presentviewer.proxy;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.fragment.presentmode.presentviewer.combine.MeetingRenderUnitsCombine;

import kotlin.Pair;
import us.zoom.common.meeting.render.units.MeetingRenderUnit;
import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy.VideoContentUnitProxy;
import us.zoom.presentmode.common.api.provider.RenderProvider;

/**
 * A layer of the present viewer that runs a user's video: the video unit is the one the viewer's
 * video content proxy makes, and while it runs it stands in the viewer's combine, so that the
 * viewer's conference commands reach it.
 */
public final class LayerRenderProxy implements RenderProvider.RenderUnitLayer {

    @NonNull
    private final MeetingRenderUnitsCombine combine;

    @NonNull
    private final VideoContentUnitProxy proxy = new VideoContentUnitProxy();

    public LayerRenderProxy(@NonNull MeetingRenderUnitsCombine combine) {
        this.combine = combine;
    }

    @Override
    public ZmBaseRenderUnit createRenderUnit(@Nullable View host, int instType, int groupIndex, int zIndex,
            boolean isBgTransparent, Pair<Integer, Integer> surfaceSize, Pair<Integer, Integer> unitSize,
            Pair<Integer, Integer> position) {
        ZmBaseRenderUnit unit = proxy.createRenderUnit(host, instType, groupIndex, zIndex, isBgTransparent,
                surfaceSize, unitSize, position);
        if (unit instanceof MeetingRenderUnit) {
            combine.addUserVideoRenderUnit((MeetingRenderUnit) unit);
        }
        return unit;
    }

    @Override
    public void updateUnit(int pageIndex, long sessionId, boolean isCurrent) {
        proxy.updateUnit(pageIndex, sessionId, isCurrent);
    }

    @Override
    public void applyLayout(Pair<Integer, Integer> surfaceSize, Pair<Integer, Integer> unitSize,
            Pair<Integer, Integer> position, boolean isBgTransparent) {
        proxy.applyLayout(surfaceSize, unitSize, position, isBgTransparent);
    }

    @Override
    public void stopRunning(boolean releasing) {
        proxy.stopRunning(releasing);
    }

    @Override
    public void release() {
        ZmBaseRenderUnit unit = proxy.getRenderUnit();
        if (unit instanceof MeetingRenderUnit) {
            combine.removeUserVideoRenderUnit((MeetingRenderUnit) unit);
        }
        proxy.release();
    }
}
