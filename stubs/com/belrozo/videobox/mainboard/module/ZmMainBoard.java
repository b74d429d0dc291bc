/*
 * Stand-in for the native client engine's board of a process type (the engine's libraries can't
 * be had): the engine's board for the video (meeting) or chat process, wrapped for the business
 * scenes.
 */
package com.belrozo.videobox.mainboard.module;

import com.belrozo.videobox.mainboard.IMainBoard;

import us.zoom.biz_wrraper.mainboard.BizMainBoard;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.uicommon.stats.PageActionTracker;
import us.zoom.uicommon.track.PageTracker;

public class ZmMainBoard implements BizMainBoard {

    private final ZmMainboardType type;
    private final IMainBoard board;

    public ZmMainBoard(ZmMainboardType type, IMainBoard board) {
        this.type = type;
        this.board = board;
    }

    /** A page's load timings, which the engine reports; here they go to the log. */
    public static void recordPage(PageTracker.PageRecord record) {
        LogHelper.info("ZmMainBoard", "recordPage " + record);
    }

    /** A page's shown and resumed stats, which the engine reports; here they go to the log. */
    public static void recordPageStats(PageTracker.PageRecord record, PageActionTracker.ActionRecord stats) {
        LogHelper.info("ZmMainBoard", "recordPageStats " + record + ", " + stats);
    }
}
