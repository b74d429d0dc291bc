package com.belrozo.videobox.confapp.meeting.reaction;

import androidx.annotation.NonNull;

/** The meeting's emoji reactions: holds the bullet emoji control. */
public final class ZmEmojiReactionMgr {

    private static final ZmEmojiReactionMgr INSTANCE = new ZmEmojiReactionMgr();

    @NonNull
    private final ZmBulletEmojiCtrl bulletEmojiCtrl = new ZmBulletEmojiCtrl();

    private ZmEmojiReactionMgr() {
    }

    @NonNull
    public static ZmEmojiReactionMgr getInstance() {
        return INSTANCE;
    }

    @NonNull
    public ZmBulletEmojiCtrl getBulletEmojiCtrl() {
        return bulletEmojiCtrl;
    }
}
