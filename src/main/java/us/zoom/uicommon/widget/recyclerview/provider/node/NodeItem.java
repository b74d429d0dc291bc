package us.zoom.uicommon.widget.recyclerview.provider.node;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * One node of a BaseNodeAdapter's tree: its row, followed by the rows of its children.
 */
public abstract class NodeItem {

    /** The node's children, or null for a leaf. */
    @Nullable
    public abstract ArrayList<NodeItem> getChildNode();
}
