/*
 * Stand-in for the native client engine's video rect (engine data; the engine can't be had): where a
 * stream is drawn inside its renderer, in the renderer's pixels.
 */
package com.belrozo.videobox.confapp;

public class CmmVideoRect {

    public int left;
    public int top;
    public int right;
    public int bottom;

    public CmmVideoRect() {
    }

    public CmmVideoRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
