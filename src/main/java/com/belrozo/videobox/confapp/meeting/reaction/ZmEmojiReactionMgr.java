package com.belrozo.videobox.confapp.meeting.reaction;

import androidx.annotation.NonNull;

/** The meeting's emoji reactions: holds the bullet emoji control and the plain video emoji control. */
public final class ZmEmojiReactionMgr {

    private static final ZmEmojiReactionMgr INSTANCE = new ZmEmojiReactionMgr();

    @NonNull
    private final ZmBulletEmojiCtrl bulletEmojiCtrl = new ZmBulletEmojiCtrl();

    @NonNull
    private final ZmVideoEmojiCtrl videoEmojiCtrl = new ZmVideoEmojiCtrl();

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

    @NonNull
    public ZmVideoEmojiCtrl getVideoEmojiCtrl() {
        return videoEmojiCtrl;
    }
}
