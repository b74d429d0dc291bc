package us.zoom.zmsg.dataflow.viewbean;

/**
 * A swipe action of a list row (the button under the row's side): offered (shown) or not.
 */
public class SwipeViewBean extends FlagViewBean {

    public SwipeViewBean(long flag) {
        super(flag);
    }
}
