/*
 * Front-line unite logic for the shifts page. It supplies app type 39, its log tag and the unite
 * name through overrides of the base logic.
 */
package us.zoom.frontline.fragment.shifts;

import us.zoom.frontline.fragment.FrontLineUniteLogic;

public final class FrontLineShiftsLogic extends FrontLineUniteLogic {
    public static final int DEFAULT_SHIFTS_ID = 0;

    public FrontLineShiftsLogic(ZmFrontLineShiftsFragment fragment, int i) {
        super(fragment, i);
    }

    @Override
    public int getAppType() {
        return 39;
    }

    @Override
    public String getTag() {
        return "ZmFrontLineShiftsLogic";
    }

    @Override
    public String getUniteName() {
        return "FLW-Shifts";
    }
}
