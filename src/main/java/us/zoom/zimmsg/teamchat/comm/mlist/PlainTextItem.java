/*
 * Immutable list item holding one piece of text, and it always reports item type -1.
 */
package us.zoom.zimmsg.teamchat.comm.mlist;

public final class PlainTextItem implements TextListItem {
    public static final int STABLE_FLAGS = 8;
    private final CharSequence text;

    public PlainTextItem(CharSequence text) {
        this.text = text;
    }

    @Override
    public CharSequence getText() {
        return this.text;
    }

    @Override
    public String getTextString() {
        return getText().toString();
    }

    @Override
    public int getItemType() {
        return -1;
    }
}
