/*
 * Declares a conference UI session that only identifies itself: its name is the tag string and its
 * type is Video_Effects, while all other behaviour comes from ConfUISession.
 */
package com.belrozo.videobox.conference.context.uisession;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.context.ConfUISession;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.uievent.UIEventHub;
import com.belrozo.videobox.conference.state.ConfStateHolder;

public class VideoEffectsSession  extends ConfUISession {
    private static final String TAG = "ZmVideoEffectsSession";

    public VideoEffectsSession(ConfStateHolder confStateHolder, UIEventHub uiEventHub) {
        super(confStateHolder, uiEventHub);
    }

    @NonNull
    @Override
    public String getSessionName() {
        return TAG;
    }

    @NonNull
    @Override
    public ZmUISessionType getSessionType() {
        return ZmUISessionType.Video_Effects;
    }
}
