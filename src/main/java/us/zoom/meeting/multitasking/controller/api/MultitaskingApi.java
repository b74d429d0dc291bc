package us.zoom.meeting.multitasking.controller.api;

import us.zoom.meeting.multitasking.controller.data.MultitaskingDataSource;

/** What the host meeting registers with MultitaskingMgr: the source of its layout data. */
public interface MultitaskingApi {
    MultitaskingDataSource getDataSource();
}
