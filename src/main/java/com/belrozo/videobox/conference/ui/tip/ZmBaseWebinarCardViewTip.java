package com.belrozo.videobox.conference.ui.tip;

import com.belrozo.videobox.view.tips.NormalMessageTip;

/**
 * The webinar card tip (TipType.TIP_NEW_WEBINAR_CARD): the webinar is in its practice session and
 * attendees can join once it starts. It is a message tip of its own kind, so the toolbar can tell
 * it from other tips of the same name.
 */
public class ZmBaseWebinarCardViewTip extends NormalMessageTip {
}
