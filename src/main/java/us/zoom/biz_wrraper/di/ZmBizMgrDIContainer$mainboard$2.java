/*
 * Singleton factory for the container's Mainboard Lazy. Invoke builds a new Mainboard, and the
 * Lazy keeps that one instance, which the mainboard scene also shares.
 */
package us.zoom.biz_wrraper.di;

import com.belrozo.videobox.mainboard.Mainboard;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ZmBizMgrDIContainer$mainboard$2 extends Lambda implements Function0 {
    public static final ZmBizMgrDIContainer$mainboard$2 INSTANCE = new ZmBizMgrDIContainer$mainboard$2();

    public ZmBizMgrDIContainer$mainboard$2() {
        super(0);
    }

    @Override
    public final Mainboard invoke() {
        return new Mainboard();
    }
}
