/*
 * Unite UI logic for a front-line fragment; once loading completes it shows the progress bar
 * inherited from the base UI, if one is set.
 */
package us.zoom.frontline.fragment;

import us.zoom.unite.logic.BaseUniteUi;
import us.zoom.unite.logic.DefaultUniteUi;

public final class FrontLineFragmentLogic extends DefaultUniteUi<ZmFrontLineBaseFragment> {
    public static final int DEFAULT_LOGIC_ID = 0;

    public FrontLineFragmentLogic(ZmFrontLineBaseFragment zmFrontLineBaseFragment, BaseUniteUi.UiBuilder<ZmFrontLineBaseFragment> uiBuilder) {
        super(zmFrontLineBaseFragment, uiBuilder);
    }

    public FrontLineFragmentLogic(ZmFrontLineBaseFragment zmFrontLineBaseFragment) {
        super(zmFrontLineBaseFragment);
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        // The inherited progressBar may be null, so it is read once into a local and checked
        // before show is called.
        BaseUniteUi.ProgressController progressController = this.progressBar;
        if (progressController != null) {
            progressController.show();
        }
    }
}
