/*
 * Drives sub-navigation for a detail page by using the host UI's bottom view as the chip tab
 * layout, and shows or hides it by setting that view's visibility directly.
 */
package us.zoom.unite.navigation;

import android.view.View;

import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;

public class DetailSubNavigationHandler extends BaseSubNavigationHandler {

    private final NavigationHost detailUi;
    public static final int MAX_TABS = 8;

    public DetailSubNavigationHandler(NavigationHost detailUi) {
        super(detailUi);
        this.detailUi = detailUi;
    }

    @Override
    public String getLogTag() {
        return "Detail";
    }

    @Override
    public ZMPrismChipTabLayout getChipTabLayout() {
        View bottomView = detailUi.getUniteUi().getBottomView();
        // A bottom view that is not a chip tab layout, null included, yields null.
        // setSubNavigationVisible then returns without doing anything.
        if (bottomView instanceof ZMPrismChipTabLayout) {
            return (ZMPrismChipTabLayout) bottomView;
        }
        return null;
    }

    @Override
    public void setSubNavigationVisible(boolean show) {
        ZMPrismChipTabLayout chipTabLayout = getChipTabLayout();
        if (chipTabLayout == null) {
            return;
        }
        chipTabLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
