/*
 * No-argument singleton factory for the container's audio Lazy. Invoke returns a new
 * AudioSceneImpl, and the Lazy wrapper runs it at most once per container.
 */
package us.zoom.biz_wrraper.di;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import us.zoom.biz_wrraper.audio.AudioSceneImpl;

final class ZmBizMgrDIContainer$mZmAudioSceneImpl$2 extends Lambda implements Function0 {
    public static final ZmBizMgrDIContainer$mZmAudioSceneImpl$2 INSTANCE = new ZmBizMgrDIContainer$mZmAudioSceneImpl$2();

    public ZmBizMgrDIContainer$mZmAudioSceneImpl$2() {
        super(0);
    }

    @Override
    public final AudioSceneImpl invoke() {
        return new AudioSceneImpl();
    }
}
