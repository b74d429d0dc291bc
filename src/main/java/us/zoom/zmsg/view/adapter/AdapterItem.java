package us.zoom.zmsg.view.adapter;

/**
 * An item of a list adapter whose rows come in several kinds: the adapter picks each row's view
 * type by the item's own class.
 */
public abstract class AdapterItem {

    /** The item's own class (not a parent's), which tells the kinds of items apart. */
    public abstract Class<?> getItemClass();
}
