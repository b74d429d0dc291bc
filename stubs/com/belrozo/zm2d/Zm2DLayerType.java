/*
 * Stand-in for the native 2D annotation renderer's layer kinds (the renderer's libraries can't be
 * had here): the three layers an annotation draws on.
 */
package com.belrozo.zm2d;

public enum Zm2DLayerType {
    ANNO_CONTENT_LAYER,
    ANNO_FEEDBACK_LAYER,
    ANNO_ANIMATION_LAYER
}
