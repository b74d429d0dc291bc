/*
 * Routes each value emitted to this lifecycle Observer to one wrapper action, picked by a mode
 * byte fixed at construction. The emitted object is cast to the parameter type that action
 * expects.
 */
package us.zoom.unite.logic;

import androidx.lifecycle.Observer;

import us.zoom.hybrid.protos.ZmHybridProtos;

public final class ByteDispatchObserver implements Observer {
    public final byte mode;
    public final UniteBaseLogic.UniteFragmentWrapper wrapper;

    public ByteDispatchObserver(UniteBaseLogic.UniteFragmentWrapper uniteFragmentWrapper, byte b) {
        this.mode = b;
        this.wrapper = uniteFragmentWrapper;
    }

    @Override
    public final void onChanged(Object obj) {
        byte b = this.mode;
        UniteBaseLogic.UniteFragmentWrapper uniteFragmentWrapper = this.wrapper;
        // Mode 0 navigates, 1 navigates with domains, and 2 refreshes and ignores the value; every
        // other mode shows the error page. A value of the wrong type for its mode throws
        // ClassCastException here.
        switch (b) {
            case 0:
                uniteFragmentWrapper.navigate((ZmHybridProtos.NavigateParam) obj);
                return;
            case 1:
                uniteFragmentWrapper.navigateWithDomains((ZmHybridProtos.NavigateParamWithDomains) obj);
                return;
            case 2:
                uniteFragmentWrapper.refresh();
                return;
            default:
                uniteFragmentWrapper.showErrorPage((ZmHybridProtos.ShowErrorPageParam) obj);
                return;
        }
    }
}
