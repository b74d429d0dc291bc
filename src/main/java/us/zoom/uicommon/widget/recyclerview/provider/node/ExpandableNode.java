package us.zoom.uicommon.widget.recyclerview.provider.node;

/**
 * A node whose children show only while it is expanded; a new node starts expanded.
 */
public abstract class ExpandableNode extends NodeItem {

    private boolean expanded = true;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
