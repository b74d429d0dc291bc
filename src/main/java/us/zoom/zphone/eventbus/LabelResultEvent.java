package us.zoom.zphone.eventbus;

/**
 * Posted on the EventBus when the call-out label selection screen closes: the label text and the
 * label type chosen (0 none, 1 mobile, 2 home, 3 office, 4 other). The call-out setting screen
 * takes them over.
 */
public class LabelResultEvent {
    private final String label;
    private final int labelType;

    public LabelResultEvent(String label, int labelType) {
        this.label = label;
        this.labelType = labelType;
    }

    public String getLabel() {
        return label;
    }

    public int getLabelType() {
        return labelType;
    }
}
