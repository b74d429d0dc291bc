/*
 * Singleton no-argument factory for the container's record Lazy. Invoke returns a new
 * RecordServiceAdapter, and the Lazy runs it at most once per container.
 */
package us.zoom.biz_wrraper.di;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import us.zoom.biz_wrraper.record.RecordServiceAdapter;

final class ZmBizMgrDIContainer$mZmRecordScene$2 extends Lambda implements Function0 {
    public static final ZmBizMgrDIContainer$mZmRecordScene$2 INSTANCE = new ZmBizMgrDIContainer$mZmRecordScene$2();

    public ZmBizMgrDIContainer$mZmRecordScene$2() {
        super(0);
    }

    @Override
    public final RecordServiceAdapter invoke() {
        return new RecordServiceAdapter();
    }
}
