package us.zoom.component.businessline.meeting.feature.auto;

import com.belrozo.zauto.api.IZAutoExtras;

/**
 * The meeting's extra information for the car call. IZAutoExtras declares nothing yet, so there is
 * nothing to pass.
 */
public class AutoExtras implements IZAutoExtras {
}
