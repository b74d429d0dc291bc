/*
 * Singleton factory behind the container's chat Lazy. Every invoke creates a fresh ChatSceneImpl,
 * and the Lazy caches the first one it receives.
 */
package us.zoom.biz_wrraper.di;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import us.zoom.biz_wrraper.chat.ChatSceneImpl;

final class ZmBizMgrDIContainer$mZmChatScene$2 extends Lambda implements Function0 {
    public static final ZmBizMgrDIContainer$mZmChatScene$2 INSTANCE = new ZmBizMgrDIContainer$mZmChatScene$2();

    public ZmBizMgrDIContainer$mZmChatScene$2() {
        super(0);
    }

    @Override
    public final ChatSceneImpl invoke() {
        return new ChatSceneImpl();
    }
}
