/*
 * Builds a BitmapItem from a type, passing -1, -1 and null for the other arguments.
 */
package us.zoom.feature.videoeffects.api.data;

public final class DefaultVideoEffectData extends BitmapItem {
    public static final int DEFAULT_TYPE = 0;

    public DefaultVideoEffectData(int i) {
        super(i, -1, -1, null);
    }
}
