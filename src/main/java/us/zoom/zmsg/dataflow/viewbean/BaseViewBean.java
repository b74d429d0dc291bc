package us.zoom.zmsg.dataflow.viewbean;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * What one view of a list row shows, with the row bean's change bit of that view (see
 * BaseItemBean.bindBean: a view is bound again only while its bit is set).
 *
 * @param <V> the kind of view it is shown in
 */
public abstract class BaseViewBean<V extends View> {

    private final long flag;

    protected BaseViewBean(long flag) {
        this.flag = flag;
    }

    /** The row bean's change bit of this view. */
    public long getFlag() {
        return flag;
    }

    /** Shows the bean in view. */
    public abstract void bind(@NonNull V view);
}
