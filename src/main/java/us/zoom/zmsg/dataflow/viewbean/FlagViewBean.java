package us.zoom.zmsg.dataflow.viewbean;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A mark of a list row (muted, pinned, draft, mention, unread, typing): shown or not.
 */
public class FlagViewBean extends BaseViewBean<View> {

    private boolean shown;

    public FlagViewBean(long flag) {
        super(flag);
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    @Override
    public void bind(@NonNull View view) {
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
