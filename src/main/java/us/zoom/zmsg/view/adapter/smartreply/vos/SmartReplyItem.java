package us.zoom.zmsg.view.adapter.smartreply.vos;

/**
 * One entry of the smart reply list: the binder that puts its suggestion on the entry's view.
 */
public interface SmartReplyItem<T> {

    T getBinder();
}
