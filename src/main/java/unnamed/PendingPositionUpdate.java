/*
 * Deferred task that sets a frame range on an animated drawable. While the drawable has no
 * composition, it queues a fresh copy of itself on the drawable's pending list instead.
 */
package unnamed;

public final class PendingPositionUpdate implements PendingTask {
    public final AnimatedDrawable owner;
    public final int index;
    public final int offset;

    public PendingPositionUpdate(AnimatedDrawable drawable, int i, int i2) {
        this.owner = drawable;
        this.index = i;
        this.offset = i2;
    }

    @Override
    public final void run() {
        AnimatedDrawable drawable = this.owner;
        Composition composition = drawable.composition;
        int i = this.index;
        int i2 = this.offset;
        if (composition == null) {
            // No composition yet: retry once it is set.
            drawable.pendingTasks.add(new PendingPositionUpdate(drawable, i, i2));
        } else {
            // The end is widened by 0.99: index 10 with offset 20 sets the range 10 to 20.99.
            drawable.animator.setFrameRange(i, i2 + 0.99f);
        }
    }
}
