package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.common.meeting.render.units.MeetingRenderUnit;
import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.common.render.views.ZmSingleRenderView;

public abstract class SingleRenderViewHandler<T extends ZmSingleRenderView> extends BaseRenderViewHandler<T> {
  public SingleRenderViewHandler(@NonNull String tag) {
    super(tag);
  }

  /**
   * Returns null when no view is attached or when its rendering unit does not implement
   * MeetingRenderUnit. Callers must check for null.
   */
  @Nullable
  public MeetingRenderUnit getMeetingRenderUnit() {
    T renderView = this.getRenderView();
    if (renderView == null) {
      return null;
    }
    ZmBaseRenderUnit renderUnit = renderView.getRenderingUnit();
    return !(renderUnit instanceof MeetingRenderUnit) ? null : (MeetingRenderUnit)renderUnit;
  }
}
