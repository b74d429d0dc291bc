/*
 * Abstract popup menu presenter in which subclasses supply gravity, offsets, anchor, dismiss
 * listener and modality. The base fixes no-op presenter hooks, forwards list item clicks to the
 * menu and has a helper that measures the widest item view. epicenter is a public rectangle that
 * this code never reads.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class PopupMenuBase implements MenuPresenterBase, MenuViewCallback,
        AdapterView.OnItemClickListener {

    public Rect epicenter;

    public abstract void setForceShowIcon(boolean forceShow);

    public abstract void setGravity(int gravity);

    public abstract void setHorizontalOffset(int x);

    public abstract void setVerticalOffset(int y);

    public abstract void setAnchorView(View anchor);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

    public abstract void setModal(boolean modal);

    public void setMenu(di3 menu) {
    }

    /**
     * The id of 0 and the refusals to expand or collapse items are final, so subclasses cannot
     * change them.
     */
    @Override
    public final int getId() {
        return 0;
    }

    @Override
    public final boolean collapseItem(MenuItemData item) {
        return false;
    }

    @Override
    public final boolean expandItem(MenuItemData item) {
        return false;
    }

    @Override
    public final void initItemView(Context context, di3 menu) {
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        ListAdapter wrappedAdapter = (ListAdapter) adapterView.getAdapter();

        ai3 adapter;

        // A list with header or footer views wraps its adapter, so the ai3 is unwrapped first; any
        // other adapter must itself be an ai3 or the cast fails.
        if (wrappedAdapter instanceof HeaderViewListAdapter) {
            adapter = (ai3) ((HeaderViewListAdapter)wrappedAdapter).getWrappedAdapter();
        }
        else {
            adapter = (ai3) wrappedAdapter;
        }

        // The item is looked up through the outer adapter at the clicked position; the last
        // argument is 4 when this presenter is an lf0 and 0 otherwise.
        adapter.p.q((MenuItem) wrappedAdapter.getItem(position), this,
                (this instanceof lf0) ? 4 : 0);
    }


    /**
     * Returns the widest measured item, or largestWidth as soon as any item reaches it; an empty
     * adapter gives 0. With widths 120, 300, 200 and largestWidth 250, it returns 250 at the
     * second item.
     */
    public static int measureItemWidth(ListAdapter adapter, Context context, int largestWidth) {
        int itemWidth = 0;
        View itemView = null;
        int itemType = 0;
        final int count = adapter.getCount();

        FrameLayout parentContainer = null;
        for (int i = 0; i < count; i++) {
            final int positionType = adapter.getItemViewType(i);
            // A view is passed back for reuse only while the view type stays the same; a type
            // change drops it so getView inflates a fresh one.
            if (positionType != itemType) {
                itemType = positionType;
                itemView = null;
            }
            if (parentContainer == null) {
                // One FrameLayout is created on the first item and reused as the parent for every
                // getView call.
                parentContainer = new FrameLayout(context);
            }
            itemView = adapter.getView(i, itemView, parentContainer);
            // Both specs are 0, which is MeasureSpec.UNSPECIFIED, so each view reports its natural
            // width.
            itemView.measure(0, 0);
            final int itemWidthTemp = itemView.getMeasuredWidth();

            if (itemWidthTemp >= largestWidth) {
                return largestWidth;
            }
            if (itemWidthTemp > itemWidth) {
                itemWidth = itemWidthTemp;
            }
        }
        return itemWidth;
    }
}
