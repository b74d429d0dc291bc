package us.zoom.revenueaccelerator.ui;

import us.zoom.unite.logic.BaseUniteUi;
import us.zoom.unite.logic.DefaultUniteUi;

/**
 * The Revenue Accelerator page's UI: the default unite UI whose toolbar the logic shows with the
 * error page and whose title/close visibility the logic picks from the page's source.
 */
public class RevenueAcceleratorUi extends DefaultUniteUi<ZoomRevenueAcceleratorFragment> {

    public RevenueAcceleratorUi(ZoomRevenueAcceleratorFragment fragment,
            BaseUniteUi.UiBuilder<ZoomRevenueAcceleratorFragment> builder) {
        super(fragment, builder);
    }

    /**
     * Replaces the title/close visibility the view is built with; createView reads it, so it takes
     * effect for a view not created yet.
     */
    public void updateViewVisible(BaseUniteUi.UiBuilder.ViewVisible viewVisible) {
        builder.setViewVisible(viewVisible);
    }
}
