package us.zoom.zmsg.model;

/**
 * One entry of the action list a link opens in a message: its label and the action id the list
 * reports when it is picked (1 call, 2 copy, 3 message).
 */
public class ChatAppAction {

    private final String label;
    private final int action;

    public ChatAppAction(String label, int action) {
        this.label = label;
        this.action = action;
    }

    public String getLabel() {
        return label;
    }

    public int getAction() {
        return action;
    }

    @Override
    public String toString() {
        return label;
    }
}
