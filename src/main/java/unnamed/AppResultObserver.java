/*
 * Routes observer callbacks to one of three static BaseAppFragment handlers. The kind byte fixed
 * at construction picks the handler, and each value is cast to the type that handler expects.
 */
package unnamed;

import us.zoom.apps.framework.internal.BaseAppFragment;
import us.zoom.apps.framework.internal.sink.AppViewModel;
import us.zoom.zapp.protos.ZappProtos;
import androidx.lifecycle.Observer;

public final class AppResultObserver implements Observer {
    public final byte kind;
    public final BaseAppFragment presenter;

    public AppResultObserver(BaseAppFragment baseAppFragment, byte b) {
        this.kind = b;
        this.presenter = baseAppFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                BaseAppFragment.handleOpenAppResult(this.presenter, (ZappProtos.OpenAppResult) obj);
                return;
            case 1:
                BaseAppFragment.handleInteger(this.presenter, (Integer) obj);
                return;
            // Every kind other than 0 and 1 treats the value as an AppSinkEvent, so a mismatched
            // value type throws ClassCastException here.
            default:
                BaseAppFragment.handleSinkEvent(this.presenter, (AppViewModel.AppSinkEvent) obj);
                return;
        }
    }
}
