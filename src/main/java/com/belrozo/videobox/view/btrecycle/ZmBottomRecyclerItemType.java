package com.belrozo.videobox.view.btrecycle;

/**
 * The items of the meeting's bottom toolbar, and the panels they open; TYPE_NONE when no item is
 * chosen.
 */
public enum ZmBottomRecyclerItemType {
    TYPE_NONE,
    TYPE_AUDIO,
    TYPE_VIDEO,
    TYPE_SHARE,
    TYPE_PARTICIPANTS,
    TYPE_CHAT,
    TYPE_TRANSLATION,
    TYPE_AI,
    TYPE_MORE
}
