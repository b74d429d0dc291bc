/*
 * Stand-in for the native 2D annotation renderer's bitmap kinds (the renderer's libraries can't be
 * had here): the bitmaps a layer draws besides its strokes.
 */
package com.belrozo.zm2d;

public enum Zm2DBitmapType {
    /** The shared file drawn on the feedback layer. */
    ZM2D_BITMAP_TYPE_FILE,
    /** The annotators' name tags drawn on the content layer. */
    ZM2D_BITMAP_TYPE_NAME_TAG
}
