/*
 * Converts render unit types to integer mode indices and back, using D→0, C→1, B→2, E→3 and A→4.
 */
package us.zoom.presentmode.viewer.render.data;

import kotlin.NoWhenBranchMatchedException;

public final class RenderModeMapper {

    /**
     * Matches each singleton with equals; any type outside these five throws
     * NoWhenBranchMatchedException.
     */
    public static final int toModeIndex(RenderUnitType type) {
        if (type.equals(RenderUnitType.TypeD.INSTANCE)) {
            return 0;
        }
        if (type.equals(RenderUnitType.TypeC.INSTANCE)) {
            return 1;
        }
        if (type.equals(RenderUnitType.TypeB.INSTANCE)) {
            return 2;
        }
        if (type.equals(RenderUnitType.TypeE.INSTANCE)) {
            return 3;
        }
        if (type.equals(RenderUnitType.TypeA.INSTANCE)) {
            return 4;
        }
        // no known type matched
        throw new NoWhenBranchMatchedException();
    }

    public static final RenderUnitType fromModeIndex(int index) {
        switch (index) {
            case 1:
                return RenderUnitType.TypeC.INSTANCE;
            case 2:
                return RenderUnitType.TypeB.INSTANCE;
            case 3:
                return RenderUnitType.TypeE.INSTANCE;
            case 4:
                return RenderUnitType.TypeA.INSTANCE;
            // Any index other than 1 to 4, including 0 and negatives, maps to TypeD, so
            // fromModeIndex(toModeIndex(t)) gives back t for all five types.
            default:
                return RenderUnitType.TypeD.INSTANCE;
        }
    }
}
