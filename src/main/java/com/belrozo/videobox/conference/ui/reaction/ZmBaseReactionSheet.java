package com.belrozo.videobox.conference.ui.reaction;

import com.belrozo.videobox.conference.ui.reactionfragment.ZmBaseClientReactionFragmentSheet;

/**
 * Base of the meeting's reaction sheets. The sheet is the sink of the tasks it posts
 * (sinkUpdateActionSheet, sinkDismissActionSheet), which reach it through this type.
 */
public abstract class ZmBaseReactionSheet extends ZmBaseClientReactionFragmentSheet {

    /** Brings the sheet's content up to the meeting's state. */
    @Override
    public abstract void updateActionSheet();
}
