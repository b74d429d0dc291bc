/*
 * Stand-in for the native client engine's board factory (the engine's libraries can't be had): it
 * makes the board of a process type around the engine's board.
 */
package com.belrozo.videobox.mainboard.module;

import com.belrozo.videobox.mainboard.IMainBoard;

import us.zoom.core.model.ZmMainboardType;

public final class ZmMainBoardFactory {

    private ZmMainBoardFactory() {
    }

    public static ZmMainBoard createMainBoard(ZmMainboardType type, IMainBoard board) {
        return new ZmMainBoard(type, board);
    }
}
