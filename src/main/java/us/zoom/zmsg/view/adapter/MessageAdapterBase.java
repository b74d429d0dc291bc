package us.zoom.zmsg.view.adapter;

/**
 * An item of a chat's list adapters that also has a type of its own (what it holds, as its adapter
 * tells it) and a key naming what it shows (a blank key: nothing to show).
 */
public abstract class MessageAdapterBase extends AdapterItem {

    public abstract int getType();

    public abstract boolean isKeyBlank();
}
