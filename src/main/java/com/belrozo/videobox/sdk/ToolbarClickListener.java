package com.belrozo.videobox.sdk;

/**
 * Asked first when a meeting toolbar button is clicked; see {@link ConfBottomBarActions}. Each
 * handler returns true when it has handled the click, so the meeting screen does not.
 */
public interface ToolbarClickListener {

    boolean onClickAudioButton();

    boolean onClickVideoButton();

    boolean onClickShareButton();

    boolean onClickParticipantsButton();

    boolean onClickMoreButton();

    boolean onClickEndButton();
}
