package com.belrozo.videobox.conference.viewmodel.model;

import java.util.List;

import us.zoom.internal.BOController;

/**
 * The meeting screen's breakout rooms: asking the host for help from the room the user is in, and
 * ending every room. The meeting screen keeps one under its class name.
 */
public class ConfBoModel {

    /** Asks the host to come and help in the room the user is in; false outside a room. */
    public boolean requestHelp() {
        long boId = BOController.getInstance().getCurrentBOId();
        return boId != 0 && BOController.getInstance().requestForHelp(boId);
    }

    /** Ends every breakout room; everyone goes back to the main session. */
    public void endAllBO() {
        List<Long> boIds = BOController.getInstance().getBOIdList();
        for (Long boId : boIds) {
            BOController.getInstance().stopBO(boId);
        }
    }
}
