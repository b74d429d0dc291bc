package us.zoom.zmsg.dataflow.viewbean;

/**
 * The second line of a list row's title; hidden while empty.
 */
public class SubtitleViewBean extends MMTextBean {

    public SubtitleViewBean(long flag) {
        super(flag, EmptyPolicy.GONE);
    }
}
