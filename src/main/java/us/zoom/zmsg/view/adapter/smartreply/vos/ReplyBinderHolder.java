/*
 * Pairs a text reply binder with an enabled flag and hands the binder out through SmartReplyItem.
 */
package us.zoom.zmsg.view.adapter.smartreply.vos;

public final class ReplyBinderHolder implements SmartReplyItem<TextReplyBinder> {

    public static final int DEFAULT_TYPE = 0;
    private final TextReplyBinder binder;
    private final boolean enabled;

    public ReplyBinderHolder(TextReplyBinder textReplyBinder, boolean z) {
        // A null binder throws here through getClass, before anything is stored.
        textReplyBinder.getClass();
        this.binder = textReplyBinder;
        this.enabled = z;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public TextReplyBinder getBinder() {
        return this.binder;
    }
}
