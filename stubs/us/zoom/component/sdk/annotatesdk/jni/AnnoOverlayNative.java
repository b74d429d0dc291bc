/*
 * Stand-in for the annotation engine's overlay layer, whose body lives in the engine's libraries
 * (libannotate), which can't be had. init hands out a new non-zero handle for each render view and
 * returns the same handle when asked again for that view.
 */
package us.zoom.component.sdk.annotatesdk.jni;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import us.zoom.component.sdk.annotatesdk.api.jni.AnnoLayerApi;

public class AnnoOverlayNative implements AnnoLayerApi {
    private static final AtomicLong nextHandle = new AtomicLong(1);
    private final Map<String, Long> handles = new ConcurrentHashMap<>();

    @Override
    public long init(int type, long renderViewHandle) {
        return handles.computeIfAbsent(type + ":" + renderViewHandle, key -> nextHandle.getAndIncrement());
    }
}
