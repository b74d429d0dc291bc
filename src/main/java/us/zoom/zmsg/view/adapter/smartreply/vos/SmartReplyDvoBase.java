package us.zoom.zmsg.view.adapter.smartreply.vos;

/**
 * What a smart reply suggestion shows; a binder puts it on a view.
 */
public interface SmartReplyDvoBase {
}
