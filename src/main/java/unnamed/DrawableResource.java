/*
 * Wraps a drawable as a sized, recyclable resource, with the type byte choosing between an
 * animated drawable, type 0, reached through its frame loader, and any other drawable, handled
 * through the plain Drawable and BitmapDrawable APIs. get hands out a fresh drawable per call when
 * it can, getSize estimates memory in bytes, initialize readies the bitmap for drawing, and
 * recycle releases frame memory for type 0 only.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableResource implements Resource, Initializable {
    /**
     * 0 selects the animated path, whose casts assume the drawable is an AnimatedDrawable; every
     * other value takes the generic path.
     */
    public final byte type;
    public final Drawable drawable;

    public DrawableResource(Drawable drawable, byte type) {
        this.type = type;
        // Null is rejected before the field is set, so the other methods use the drawable without
        // checks.
        Preconditions.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    /**
     * For type 0 the class reported is AnimatedDrawable even for a subclass; otherwise it is the
     * runtime class.
     */
    @Override
    public final Class getResourceClass() {
        switch (this.type) {
            case 0:
                return AnimatedDrawable.class;
            default:
                return this.drawable.getClass();
        }
    }

    /**
     * With a constant state, each caller gets its own instance sharing that state; without one,
     * every caller shares the wrapped drawable itself.
     */
    @Override
    public final Object get() {
        Drawable drawable = this.drawable;
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) {
            return drawable;
        }
        return constantState.newDrawable();
    }

    @Override
    public final int getSize() {
        byte kind = this.type;
        Drawable drawable = this.drawable;
        switch (kind) {
            case 0:
                AnimatedDrawable animatedDrawable = (AnimatedDrawable) drawable;
                AnimatedDrawableState animatedDrawableState = (AnimatedDrawableState) animatedDrawable.state.frameLoader;
                FrameState frameState = animatedDrawableState.frameState;
                // Pixels are ints, hence four bytes each; e.g. 1000 + 256 + 100 * 4 + 40000 =
                // 41656 bytes.
                return frameState.rawData.limit() + frameState.block.length + (frameState.pixels.length << 2) + animatedDrawableState.frameByteSize;
            default:
                // A 100 by 50 drawable gives 5000 << 2 = 20000; one dimension reported as -1 with
                // a positive other makes the product negative, which the max turns into 1.
                int intrinsicWidth = drawable.getIntrinsicWidth();
                // four bytes per pixel, at least one byte
                return Math.max(1, drawable.getIntrinsicHeight() * intrinsicWidth << 2);
        }
    }

    /**
     * Drawables that are neither bitmap nor animated get no preparation.
     */
    @Override
    public final void initialize() {
        byte kind = this.type;
        Drawable drawable = this.drawable;
        switch (kind) {
            case 0:
                ((AnimatedDrawableState) ((AnimatedDrawable) drawable).state.frameLoader).currentBitmap.prepareToDraw();
                return;
            default:
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                } else if (drawable instanceof AnimatedDrawable) {
                    ((AnimatedDrawableState) ((AnimatedDrawable) drawable).state.frameLoader).currentBitmap.prepareToDraw();
                }
                return;
        }
    }

    /**
     * Other types do nothing here.
     */
    @Override
    public final void recycle() {
        byte kind = this.type;
        Drawable drawable = this.drawable;
        switch (kind) {
            case 0: {
                AnimatedDrawable animatedDrawable = (AnimatedDrawable) drawable;
                // The drawable is stopped and flagged recycled before any of its frame memory is
                // released.
                animatedDrawable.stop();
                animatedDrawable.isRecycled = true;
                AnimatedDrawableState animatedDrawableState = (AnimatedDrawableState) animatedDrawable.state.frameLoader;
                RequestManager requestManager = animatedDrawableState.requestManager;
                animatedDrawableState.callbacks.clear();
                Bitmap bitmap = animatedDrawableState.currentBitmap;
                // Each reference is cleared right after its object goes back to the pool, so a
                // second recycle finds null and does not return the same bitmap or target twice.
                if (bitmap != null) {
                    animatedDrawableState.bitmapPool.put(bitmap);
                    animatedDrawableState.currentBitmap = null;
                }
                animatedDrawableState.isRunning = false;
                // The current, next and pending targets are each cleared through the request
                // manager when present.
                Target2 currentTarget = animatedDrawableState.currentTarget;
                if (currentTarget != null) {
                    requestManager.clear(currentTarget);
                    animatedDrawableState.currentTarget = null;
                }
                Target2 nextTarget = animatedDrawableState.nextTarget;
                if (nextTarget != null) {
                    requestManager.clear(nextTarget);
                    animatedDrawableState.nextTarget = null;
                }
                Target2 pendingTarget = animatedDrawableState.pendingTarget;
                if (pendingTarget != null) {
                    requestManager.clear(pendingTarget);
                    animatedDrawableState.pendingTarget = null;
                }
                FrameState frameState = animatedDrawableState.frameState;
                DecoderContext decoderContext = frameState.decoderContext;
                frameState.header = null;
                byte[] block = frameState.block;
                if (block != null) {
                    // If the decoder context has no array pool, the buffer is not returned
                    // anywhere.
                    ArrayPool arrayPool = (ArrayPool) decoderContext.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(block);
                    }
                }
                int[] pixels = frameState.pixels;
                if (pixels != null) {
                    ArrayPool arrayPool = (ArrayPool) decoderContext.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(pixels);
                    }
                }
                Bitmap frameBitmap = frameState.bitmap;
                if (frameBitmap != null) {
                    ((BitmapPool) decoderContext.bitmapPool).put(frameBitmap);
                }
                frameState.bitmap = null;
                frameState.rawData = null;
                frameState.frameData = null;
                byte[] workBuffer = frameState.workBuffer;
                if (workBuffer != null) {
                    ArrayPool arrayPool = (ArrayPool) decoderContext.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(workBuffer);
                    }
                }
                // isCleared is set last, after every release above.
                animatedDrawableState.isCleared = true;
                return;
            }
            default:
                return;
        }
    }

    private final void doNothing() {
    }
}
