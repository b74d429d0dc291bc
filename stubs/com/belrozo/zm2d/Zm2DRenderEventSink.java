/*
 * Stand-in for the native 2D annotation renderer's event sink of one layer (the renderer's
 * libraries can't be had here): it owns the layer's renderer and the handle the engine knows the
 * layer by. Each sink gets its own handle.
 */
package com.belrozo.zm2d;

import java.util.concurrent.atomic.AtomicLong;

public class Zm2DRenderEventSink {

    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);

    private final Zm2DRenderImplement render;
    private final long nativeHandle;

    public Zm2DRenderEventSink(IZm2DDataProvider dataProvider, Zm2DLayerType layerType) {
        this.render = new Zm2DRenderImplement(layerType, dataProvider);
        this.nativeHandle = NEXT_HANDLE.getAndIncrement();
    }

    public Zm2DRenderImplement getZm2DRender() {
        return render;
    }

    public long getNativeHandle() {
        return nativeHandle;
    }
}
