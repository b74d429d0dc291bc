/*
 * Groups extensions into one: children sit in a set sorted by layer index. Accessibility text,
 * lifecycle checks, render operations, host position and size changes and the host unit all pass
 * to each child in ascending layer order. On start and update the group first shows its own
 * content, and on stop it first removes it, through two abstract methods, before reaching the
 * children. A child's size change arrives in onChildSizeChange, which here only logs.
 */
package us.zoom.common.render.extensions;

import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import us.zoom.common.render.RenderItem;
import us.zoom.common.render.units.RenderUnit;
import us.zoom.core.helper.LogHelper;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class BaseRenderUnitExtensionGroup extends BaseRenderUnitExtension {

    private static final String TAG = "ZmBaseRenderUnitExtensionGroup";

    // The comparator treats equal layer indices as equal, so a child whose index matches an
    // existing one is not added.
    protected TreeSet<RenderUnitExtension> mChildrenSet = new TreeSet<>(new RenderUnitExtension.LayerIndexComparator());

    public BaseRenderUnitExtensionGroup(int layerIndex, BaseRenderUnitExtension.ParamProvider paramProvider) {
        super(layerIndex, paramProvider);
    }

    // Only inserts the child. The child gets the host unit at the group's next setHostUnit, and
    // its parent link needs a separate setParent call.
    public void addChild(RenderUnitExtension renderUnitExtension) {
        mChildrenSet.add(renderUnitExtension);
    }

    @Override
    public void appendAccText(StringBuilder sb) {
        Iterator<RenderUnitExtension> it = mChildrenSet.iterator();
        while (it.hasNext()) {
            it.next().appendAccText(sb);
        }
    }

    @Override
    public void checkStartExtension() {
        // The group's own content is shown before any child starts.
        showContentOnRender();
        Iterator<RenderUnitExtension> it = mChildrenSet.iterator();
        while (it.hasNext()) {
            it.next().checkStartExtension();
        }
    }

    @Override
    public void checkStopExtension() {
        // The group's own content is removed before any child stops.
        removeContentOnRender();
        Iterator<RenderUnitExtension> it = mChildrenSet.iterator();
        while (it.hasNext()) {
            it.next().checkStopExtension();
        }
    }

    @Override
    public void checkUpdateExtension() {
        showContentOnRender();
        Iterator<RenderUnitExtension> it = mChildrenSet.iterator();
        while (it.hasNext()) {
            it.next().checkUpdateExtension();
        }
    }

    @Override
    public void doRenderOperations(List<RenderItem> list) {
        Iterator<RenderUnitExtension> it = mChildrenSet.iterator();
        while (it.hasNext()) {
            it.next().doRenderOperations(list);
        }
    }

    public abstract void removeContentOnRender();

    public abstract void showContentOnRender();

    // Called from a child's onMySizeChanged when that child's parent is this group.
    public void onChildSizeChange(RenderUnitExtension child, int oldWidth, int oldHeight, int newWidth, int newHeight) {
        LogHelper.debug(TAG, "onChildSizeChange() called with: child = [" + child + "], oldWidth = [" + oldWidth + "], oldHeight = [" + oldHeight + "], newWidth = [" + newWidth + "], newHeight = [" + newHeight + "]", new Object[0]);
    }

    @Override
    public void onHostUnitPositionChanged(int oldLeft, int oldTop, int newLeft, int newTop) {
        Iterator<RenderUnitExtension> it = mChildrenSet.iterator();
        while (it.hasNext()) {
            it.next().onHostUnitPositionChanged(oldLeft, oldTop, newLeft, newTop);
        }
    }

    @Override
    public void onHostUnitSizeChanged(int oldWidth, int oldHeight, int newWidth, int newHeight) {
        Iterator<RenderUnitExtension> it = mChildrenSet.iterator();
        while (it.hasNext()) {
            it.next().onHostUnitSizeChanged(oldWidth, oldHeight, newWidth, newHeight);
        }
    }

    @Override
    public void setHostUnit(RenderUnit renderUnit) {
        // Children added after this call do not receive the unit until it runs again.
        mHostUnit = renderUnit;
        Iterator<RenderUnitExtension> it = mChildrenSet.iterator();
        while (it.hasNext()) {
            it.next().setHostUnit(mHostUnit);
        }
    }
}
