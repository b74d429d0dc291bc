/*
 * Stand-in for the native client engine's board of a process type (the engine's libraries can't
 * be had): the engine's board for the video (meeting) or chat process, wrapped for the business
 * scenes.
 */
package com.belrozo.videobox.mainboard.module;

import com.belrozo.videobox.mainboard.IMainBoard;

import us.zoom.biz_wrraper.mainboard.BizMainBoard;
import us.zoom.core.model.ZmMainboardType;

public class ZmMainBoard implements BizMainBoard {

    private final ZmMainboardType type;
    private final IMainBoard board;

    public ZmMainBoard(ZmMainboardType type, IMainBoard board) {
        this.type = type;
        this.board = board;
    }
}
