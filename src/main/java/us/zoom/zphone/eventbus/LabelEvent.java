package us.zoom.zphone.eventbus;

/**
 * Posted on the EventBus by the call-out label editor when the user saves a label: the text typed
 * and the label type it belongs to (4, "other", for a typed label).
 */
public class LabelEvent {
    private final String label;
    private final int labelId;

    public LabelEvent(String label, int labelId) {
        this.label = label;
        this.labelId = labelId;
    }

    public String getLabel() {
        return label;
    }

    public int getLabelId() {
        return labelId;
    }
}
