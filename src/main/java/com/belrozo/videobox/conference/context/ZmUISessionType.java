package com.belrozo.videobox.conference.context;

/** The kind of meeting UI session a page's handlers belong to. */
public enum ZmUISessionType {
    Context,
    Dialog,
    Video_Effects
}
