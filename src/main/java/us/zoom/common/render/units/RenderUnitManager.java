package us.zoom.common.render.units;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import us.zoom.common.render.views.ZmAbsRenderView;

/**
 * Keeps every render unit that holds a renderer, from its init to its release, so that leaving a
 * meeting can release those still held and report any left over.
 */
public class RenderUnitManager {

    private static final RenderUnitManager INSTANCE = new RenderUnitManager();

    private final Set<ZmBaseRenderUnit> units = new LinkedHashSet<>();

    private RenderUnitManager() {
    }

    public static RenderUnitManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addUnit(ZmBaseRenderUnit unit) {
        if (unit != null) {
            units.add(unit);
        }
    }

    public synchronized void removeUnit(ZmBaseRenderUnit unit) {
        units.remove(unit);
    }

    /** How many units still hold a renderer. */
    public synchronized int getUnitCount() {
        return units.size();
    }

    /** How many units placed in the group still hold a renderer. */
    public synchronized int getUnitCntInGroup(int groupIndex) {
        int count = 0;
        for (ZmBaseRenderUnit unit : units) {
            if (unit.getGroupIndex() == groupIndex) {
                count++;
            }
        }
        return count;
    }

    /**
     * The unit that stands directly above the unit in its view and group, in the order the units
     * took their renderers; null when the unit is the topmost there.
     */
    public synchronized ZmBaseRenderUnit findAnchorUnit(ZmBaseRenderUnit unit) {
        boolean passed = false;
        for (ZmBaseRenderUnit other : units) {
            if (other == unit) {
                passed = true;
            } else if (passed && other.getAttachedView() == unit.getAttachedView()
                    && other.getGroupIndex() == unit.getGroupIndex()) {
                return other;
            }
        }
        return null;
    }

    /** Releases every unit that still holds a renderer. */
    public void releaseAllUnits() {
        for (ZmBaseRenderUnit unit : snapshot()) {
            unit.release();
        }
    }

    /** Releases the units placed in the view. */
    public void releaseUnitsOf(ZmAbsRenderView view) {
        for (ZmBaseRenderUnit unit : snapshot()) {
            if (unit.getAttachedView() == view) {
                unit.release();
            }
        }
    }

    private synchronized List<ZmBaseRenderUnit> snapshot() {
        return new ArrayList<>(units);
    }
}
