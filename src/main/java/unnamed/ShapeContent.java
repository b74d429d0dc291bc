/*
 * Turns an animated shape into a Path for drawing. Its keyframe animation is registered with the
 * owning layer, and the content listens for changes. Trim-path contents feed a merger applied
 * after the shape path is copied, and shape modifiers are handed to the animation. The built path
 * is cached until a listener callback marks it stale and invalidates the drawable.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public final class ShapeContent implements Content, Releasable2 {
    public final ShapeAnimation animation;
    public final AnimatedDrawable drawable;
    public final boolean hidden;
    public final Path path = new Path();
    public final CompoundTrimPath pathMerger = new CompoundTrimPath((byte) 0);
    /**
     * True while the cached path is current, despite the name; release clears it and getPath sets
     * it.
     */
    public boolean pathDirty;

    public ShapeContent(AnimatedDrawable animatedDrawable, BaseLayer baseLayer, ShapePath shapePath) {
        super();
        this.hidden = shapePath.hidden;
        this.drawable = animatedDrawable;
        AnimatableShape shape = shapePath.shape;
        ShapeAnimation shapeAnimation = new ShapeAnimation((List) shape.keyframes);
        this.animation = shapeAnimation;
        baseLayer.addAnimation(shapeAnimation);
        shapeAnimation.addListener(this);
    }

    @Override
    public void release() {
        // Called on animation or trim-path changes: the next getPath rebuilds, and the drawable is
        // asked to redraw.
        this.pathDirty = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public void setContents(List list, List list2) {
        ArrayList arrayList = null;
        for (int i = 0; i < list.size(); i++) {
            ContentPart content = (ContentPart) list.get(i);
            // Only trim paths of type 1 join the merger and get this as listener. Modifiers are
            // collected, and the list stays null when there are none.
            if ((content instanceof TrimPathContent) && ((TrimPathContent) content).type == 1) {
                TrimPathContent trimPath = (TrimPathContent) content;
                this.pathMerger.trimPaths.add(trimPath);
                trimPath.addListener(this);
            } else if (content instanceof ShapeModifier) {
                if (arrayList == null) {
                    arrayList = new ArrayList();
                }
                arrayList.add((ShapeModifier) content);
            }
        }
        this.animation.modifiers = arrayList;
    }

    @Override
    public Path getPath() {
        if (this.pathDirty) {
            return this.path;
        }
        this.path.reset();
        // A hidden shape yields an empty path, cached until the next change.
        if (this.hidden) {
            this.pathDirty = true;
            return this.path;
        }
        Path pathE = (Path) this.animation.getValue();
        // A null animation value returns the empty path without caching, so the next call tries
        // again.
        if (pathE == null) {
            return this.path;
        }
        this.path.set(pathE);
        // Even-odd fill is set before trimming is applied to the copied shape.
        this.path.setFillType(Path.FillType.EVEN_ODD);
        this.pathMerger.apply(this.path);
        this.pathDirty = true;
        return this.path;
    }
}
