/*
 * Keeps a tree of NodeItem objects shown as one flat RecyclerView list. Each method that adds data
 * passes new nodes through flattenNodes, which writes a depth-first order with each parent before
 * its children. Removals go through removeNodeAt and removeChildrenAt, which find a node's visible
 * descendants by flattening them again. The child-editing methods always change the parent's own
 * child list, and they change the flat data only when the parent is not a collapsed
 * ExpandableNode, placing rows relative to the parent's index. Each notification adds
 * getHeaderLayoutCount so that adapter positions line up after any header rows.
 */
package us.zoom.uicommon.widget.recyclerview.provider.node;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.uicommon.widget.recyclerview.provider.BaseItemProvider;
import us.zoom.uicommon.widget.recyclerview.provider.BaseProviderAdapter;

/**
 * base zm adapter to support multi item layout (including sub item)
 */
public abstract class BaseNodeAdapter extends BaseProviderAdapter<NodeItem> {

    /**
     * Flattening with expanded set to null lets each ExpandableNode's own flag decide whether its
     * children become rows; an empty list adds nothing.
     */
    public BaseNodeAdapter( List<NodeItem> data) {
        super(null);
        if (!CollectionUtils.isListEmpty(data)) {
            getData().addAll(flattenNodes(data, null));
        }
    }

    /**
     * expand or collapse a node and it's children
     * @param data A group of nodes
     * @param expanded true->expand false->collapse
     * @return all nodes
     */
    private ArrayList<NodeItem> flattenNodes(Collection<? extends NodeItem> data, @Nullable Boolean expanded) {
        // Output is preorder: each node, then its own rows. Example with null: a collapsed
        // ExpandableNode A holding B, then a plain node C holding D, gives [A, C, D]; with TRUE it
        // gives [A, B, C, D] and sets A's flag to true.
        ArrayList<NodeItem> result = new ArrayList<>();
        // find the first layer node
        for (NodeItem node : data) {
            result.add(node);

            // Nodes that are not ExpandableNode always show their children, whatever expanded
            // says.
            if (!(node instanceof ExpandableNode)) {
                ArrayList<NodeItem> children = node.getChildNode();
                if (!CollectionUtils.isListEmpty(children)) {
                    result.addAll(flattenNodes(children, expanded));
                }
                continue;
            }
            ExpandableNode expandableNode = (ExpandableNode) node;
            // Passing FALSE still walks into nodes whose flag is already set, and then clears that
            // flag below.
            if (Objects.equals(expanded, Boolean.TRUE) || expandableNode.isExpanded()) {
                ArrayList<NodeItem> children = node.getChildNode();
                if (!CollectionUtils.isListEmpty(children)) {
                    result.addAll(flattenNodes(children, expanded));
                }
            }

            // The flag is written after the recursion, so unless expanded is TRUE a node's
            // children are chosen by its old flag.
            if (expanded != null) {
                expandableNode.setExpanded(expanded);
            }
        }
        return result;
    }

    /**
     * @return the number of removed node
     */
    private int removeChildrenAt(int position) {
        // Returns 0 for a position at or past the end, for a node without children, and for a
        // collapsed ExpandableNode, whose children have no rows.
        if (position >= getData().size()) {
            return 0;
        }

        NodeItem node = getItem(position);
        if (node == null || CollectionUtils.isListEmpty(node.getChildNode())){
            return 0;
        }

        if (!(node instanceof ExpandableNode)) {
            // remove all children
            ArrayList<NodeItem> children =  flattenNodes(node.getChildNode(), null);
            getData().removeAll(children);
            return children.size();
        }

        // what happened when the node is collapsed, but you try to remove all his children.
        ExpandableNode expandableNode = (ExpandableNode) node;
        if (expandableNode.isExpanded()) {
            // if expanded, there may be corresponding children in the RecyclerView
            ArrayList<NodeItem> children =  flattenNodes(node.getChildNode(), null);
            getData().removeAll(children);
            return children.size();
        }
        return 0;
    }

    /**
     * @param position the index of a node in the adapter
     * @return the number of removed node
     */
    private int removeNodeAt(int position) {
        if (position >= getData().size()) {
            return 0;
        }

        // Descendants go first, while getItem(position) still returns this node; they sit after
        // it, so position still points at the node. Example: a node at row 2 with two visible
        // children loses rows 3 and 4, then row 2, and the method returns 3.
        int removeCount = removeChildrenAt(position);

        // remove this node
        getData().remove(position);
        return removeCount + 1;
    }

    @Override
    public void addData(@NonNull NodeItem data) {
        ArrayList<NodeItem> dataList = new ArrayList<>();
        dataList.add(data);
        // Routed through the collection overload so the node's visible descendants are added with
        // it.
        addData(dataList);
    }

    @Override
    public void remove(@IntRange(from = 0) int position) {
        int removeCount = removeNodeAt(position);
        // The removed range starts at the node's row, shifted past the header rows, and covers the
        // node plus its visible descendants.
        notifyItemRangeRemoved(position + getHeaderLayoutCount(), removeCount);
        compatibilityDataSizeChanged(0);
    }

    @Override
    public void setData(@IntRange(from = 0) int index, NodeItem data) {
        // Example: replacing a node that showed two children (3 rows) with a childless node (1
        // row) sends removed(3) and then inserted(1); equal counts send one changed range instead.
        int removeCount = removeNodeAt(index);

        ArrayList<NodeItem> dataList = new ArrayList<>();
        dataList.add(data);
        ArrayList<NodeItem> flattenList = flattenNodes(dataList, null);
        // The replacement subtree goes in at the same index the old node held.
        getData().addAll(index, flattenList);
        if (removeCount == flattenList.size()) {
            notifyItemRangeChanged(index + getHeaderLayoutCount(), removeCount);
        } else {
            notifyItemRangeRemoved(index + getHeaderLayoutCount(), removeCount);
            notifyItemRangeInserted(index + getHeaderLayoutCount(), flattenList.size());
        }
    }

    @Override
    public void setNewData(@Nullable List<NodeItem> data) {
        if (data == null) {
            // A null list is treated as empty so the superclass always gets a list.
            data = new ArrayList<>();
        }
        super.setNewData(flattenNodes(data, null));
    }

    @Override
    public void addData(@IntRange(from = 0) int position, @NonNull NodeItem data) {
        ArrayList<NodeItem> dataList = new ArrayList<>();
        dataList.add(data);
        addData(position, dataList);
    }

    @Override
    public void addData(@IntRange(from = 0)  int position, @NonNull Collection<? extends NodeItem> newData) {
        // Flattened before the base insert so that children land right after their parent.
        super.addData(position, flattenNodes(newData, null));
    }

    @Override
    public void addData(@NonNull Collection<? extends NodeItem> newData) {
        super.addData(flattenNodes(newData, null));
    }

    public void removeChild(@NonNull NodeItem item, @NonNull NodeItem child) {
        ArrayList<NodeItem> itemChildren = item.getChildNode();
        if (itemChildren != null) {
            // A collapsed ExpandableNode has no child rows, so only the model changes; otherwise
            // removeNode drops the child's row and its visible descendants, and does nothing if
            // the child has no row.
            if ((item instanceof ExpandableNode) && (!((ExpandableNode) item).isExpanded())) {
                itemChildren.remove(child);
            } else {
                // need to do remove it
                removeNode(child);
                itemChildren.remove(child);
            }
        }
    }

    public void setChild(@NonNull NodeItem item, int index, @NonNull NodeItem child) {
        ArrayList<NodeItem> itemChildren = item.getChildNode();
        if (itemChildren != null && index < itemChildren.size()) {
            if ((item instanceof ExpandableNode) && (!((ExpandableNode) item).isExpanded())) {
                itemChildren.set(index, child);
            } else {
                // need to do replace it
                int parentPosition = getData().indexOf(item);
                setData(parentPosition + index + 1, child);
                itemChildren.set(index, child);
            }
        }
    }

    /**
     * Typed entry point that takes only NodeProvider, the one kind addItemProvider accepts.
     */
    public void setProvider(@NonNull NodeProvider provider) {
        addItemProvider(provider);
    }

    @Override
    public void addItemProvider(@NonNull BaseItemProvider<NodeItem> provider) {
        if (provider instanceof NodeProvider) {
            super.addItemProvider(provider);
        } else {
            // Intrinsics.throwIllegalState throws IllegalStateException, so any other provider
            // type fails when it is registered.
            Intrinsics.throwIllegalState("Please add ZMBaseNodeProvider, no ZMBaseItemProvider!");
        }
    }

    public void addChild(@NonNull NodeItem item, @NonNull NodeItem child) {
        ArrayList<NodeItem> itemChildren = item.getChildNode();
        if (itemChildren != null) {
            itemChildren.add(child);

            if (!(item instanceof ExpandableNode) || ((ExpandableNode) item).isExpanded()) {
                // itemChildren.size() is read after the add, so the new child goes one row past
                // the earlier last child; example: parent at row 3, now with 2 children, inserts
                // at row 5.
                int parentPosition = getData().indexOf(item);
                // add it to RecyclerView
                addData(parentPosition + itemChildren.size(), child);
            }
        }
    }

    public void addChild(@NonNull NodeItem item, int position, @NonNull NodeItem child) {
        ArrayList<NodeItem> itemChildren = item.getChildNode();
        if (itemChildren != null) {
            itemChildren.add(position, child);

            if (!(item instanceof ExpandableNode) || ((ExpandableNode) item).isExpanded()) {
                // Row is parent row + position + 1, placed the same way as in setChild.
                int parentPosition = getData().indexOf(item);
                // add it to RecyclerView
                addData(parentPosition + position + 1, child);
            }
        }
    }

    public void addChildren(@NonNull NodeItem item, int position, ArrayList<NodeItem> children) {
        ArrayList<NodeItem> itemChildren = item.getChildNode();
        if (itemChildren != null) {
            itemChildren.addAll(position, children);

            if (!(item instanceof ExpandableNode) || ((ExpandableNode) item).isExpanded()) {
                // addData flattens the list, so each new child brings its visible descendants with
                // it.
                int parentPosition = getData().indexOf(item);
                // add them to RecyclerView
                addData(parentPosition + position + 1, children);
            }
        }
    }

    public void removeChildAt(@NonNull NodeItem item, int position) {
        ArrayList<NodeItem> itemChildren = item.getChildNode();
        if (itemChildren != null && position < itemChildren.size()) {
            if ((item instanceof ExpandableNode) && (!((ExpandableNode) item).isExpanded())) {
                itemChildren.remove(position);
            } else {
                // need to do remove it
                int parentPosition = getData().indexOf(item);
                remove(parentPosition + position + 1);
                itemChildren.remove(position);
            }
        }
    }

    private void removeNode(@NonNull NodeItem item) {
        int position = getData().indexOf(item);
        // Returns quietly when the node has no row, for example when it sits under a collapsed
        // parent.
        if (position == -1) {
            return;
        }
        remove(position);
    }

    public void setChildren(@NonNull NodeItem item, ArrayList<NodeItem> children) {
        ArrayList<NodeItem> itemChildren = item.getChildNode();
        if (itemChildren != null) {
            // if the parent node is collapsed, just set the children data only.
            if ((item instanceof ExpandableNode) && (!((ExpandableNode) item).isExpanded())) {
                itemChildren.clear();
                itemChildren.addAll(children);
                return;
            }

            int parentPosition = getData().indexOf(item);
            // This must run before the child list is cleared, because it finds the rows to drop by
            // flattening the old children.
            int removeCount = removeChildrenAt(parentPosition);
            itemChildren.clear();
            itemChildren.addAll(children);

            // add them to RecyclerView
            ArrayList<NodeItem> flattenList = flattenNodes(children, null);
            // The new rows go right after the parent, where the old ones were; start also skips
            // the header rows.
            getData().addAll(parentPosition + 1, flattenList);
            int start = parentPosition + 1 + getHeaderLayoutCount();

            if (removeCount == flattenList.size()) {
                notifyItemRangeChanged(start, removeCount);
            } else {
                notifyItemRangeRemoved(start, removeCount);
                notifyItemRangeInserted(start, flattenList.size());
            }
        }
    }
}
