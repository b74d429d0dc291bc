package us.zoom.component.businessline.meeting.render.extension;

import us.zoom.common.render.units.ZmBaseRenderUnit;

/**
 * The speaker view's frame (it takes the border's layer, the view has no border extension): the
 * talking frame of DefaultRenderUnitExtension, following the unit's own round corner.
 */
public class ActiveSpeakerRenderUnitExtension extends DefaultRenderUnitExtension {

    public ActiveSpeakerRenderUnitExtension() {
        super(3, new BorderParamProvider());
    }

    @Override
    protected int getFrameRadius() {
        return mHostUnit instanceof ZmBaseRenderUnit
                ? ((ZmBaseRenderUnit) mHostUnit).getRoundCorner() : super.getFrameRadius();
    }
}
