package us.zoom.component.businessline.meeting.feature.auto;

import com.belrozo.zauto.api.IZAutoStatus;

/**
 * The meeting's status for the car support. IZAutoStatus declares nothing yet, so there is nothing
 * to report.
 */
public class AutoStatusProvider implements IZAutoStatus {
}
