package us.zoom.zmsg.view.mm.message;

/**
 * One entry of a message's context menu: the label shown and the action id the menu handler
 * switches on.
 */
public class MenuItem2 {

    private final String label;
    private final int action;
    private final int textColor;

    public MenuItem2(String label, int action) {
        this(label, action, 0);
    }

    /** textColor 0 keeps the menu's own text colour. */
    public MenuItem2(String label, int action, int textColor) {
        this.label = label;
        this.action = action;
        this.textColor = textColor;
    }

    public String getLabel() {
        return label;
    }

    public int getAction() {
        return action;
    }

    public int getTextColor() {
        return textColor;
    }

    @Override
    public String toString() {
        return label;
    }
}
