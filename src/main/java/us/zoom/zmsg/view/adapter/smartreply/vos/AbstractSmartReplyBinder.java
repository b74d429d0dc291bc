/*
 * Holds one smart reply data object and leaves it to subclasses to write its values into a view.
 */
package us.zoom.zmsg.view.adapter.smartreply.vos;

import android.view.View;

//  Binder to encapsulate information of SmartReply
public abstract class AbstractSmartReplyBinder<Data extends SmartReplyDvoBase>
        implements ViewBinder {

    public static final int DEFAULT_TYPE = 0;

    private final Data item;

    public AbstractSmartReplyBinder(Data data) {
        // Calling getClass on null throws, so null data is rejected.
        data.getClass();
        this.item = data;
    }

    public final Data getItem() {
        return this.item;
    }

    @Override
    public abstract <V extends View> void bind(V v);
}
