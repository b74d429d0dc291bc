package com.belrozo.videobox.conference.model.handler;

import com.belrozo.videobox.conference.model.message.InnerMsg;

import java.lang.ref.WeakReference;

/**
 * Handles the meeting screen's inner messages for a page that it holds only weakly, so it does not
 * keep the page alive. Subclasses must expect mRef.get() to return null.
 */
public abstract class WeakInnerMsgHandler<V> {

    protected WeakReference<V> mRef;

    public WeakInnerMsgHandler(V target) {
        this.mRef = new WeakReference<>(target);
    }

    /** Handles the message; returns whether it acted on it. */
    public abstract <T> boolean handleInnerMsg(InnerMsg<T> msg);

    public void setTarget(V target) {
        if (this.mRef != null) {
            this.mRef.clear();
        }
        this.mRef = new WeakReference<>(target);
    }
}
