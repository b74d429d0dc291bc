/*
 * Abstract generic base tying a Fragment type to DialogUniteLogic, passing the fragment and an
 * optional UI builder straight to the parent constructors.
 */
package us.zoom.apps.framework.internal;

import androidx.fragment.app.Fragment;

import us.zoom.unite.logic.BaseUniteUi;
import us.zoom.unite.logic.DialogUniteLogic;

public abstract class AppFragmentLogic<F extends Fragment> extends DialogUniteLogic<F> {

    public AppFragmentLogic(F f) {
        super(f);
    }

    public AppFragmentLogic(F f, BaseUniteUi.UiBuilder<F> uiBuilder) {
        super(f, uiBuilder);
    }
}
