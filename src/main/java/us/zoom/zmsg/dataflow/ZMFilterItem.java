package us.zoom.zmsg.dataflow;

/**
 * A filter option of a list page that offers filters, known by its key (a page that offers none,
 * such as the external page, names it only as its item type).
 */
public class ZMFilterItem implements DataFlowItem<String> {

    private final String key;

    public ZMFilterItem(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return key;
    }

    /** A filter option is fixed once made. */
    @Override
    public boolean isUnchanged() {
        return true;
    }
}
