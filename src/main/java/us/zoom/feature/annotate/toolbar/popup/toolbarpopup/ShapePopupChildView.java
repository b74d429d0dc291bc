/*
 * Collapsible section with a title bar and a four-column grid of PopupItem icons. Tapping a
 * visible item selects it in the adapter and reports its value, icon id and name id to the
 * MenuPopup.ItemSelectListener. Tapping the title toggles the grid unless
 * setAllowChangeExpand(false) was called. The open or closed state lives only in the icon's
 * rotation, 0 for open and 270 for closed. setExpanded switches between a titleless mode with the
 * grid showing and the collapsible mode.
 */
package us.zoom.feature.annotate.toolbar.popup.toolbarpopup;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import us.zoom.feature.annotate.toolbar.popup.adpter.PopupItemAdapter;
import us.zoom.feature.annotate.toolbar.popup.model.PopupItem;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.uicommon.model.SpacingItemDecoration;
import us.zoom.uicommon.widget.recyclerview.ZMBaseRecyclerViewAdapter;
import us.zoom.videomeetings.R;

public class ShapePopupChildView extends ConstraintLayout {
    private static final int SPAN_COUNT = 4;
    /**
     * Set to true in the constructor; while false, title taps are ignored, but setExpanded still
     * works.
     */
    private boolean allowChangeExpand;
    private final PopupItemAdapter adapter;
    private final View expandIcon;
    private MenuPopup.ItemSelectListener listener;
    private final TextView nameView;
    private final RecyclerView shapesView;
    private final LinearLayout titleLayout;

    public ShapePopupChildView(Context context) {
        this(context, null);
    }

    public ShapePopupChildView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        boolean z;
        String str;
        this.allowChangeExpand = true;
        LayoutInflater.from(context).inflate(R.layout.zm_anno_toolbar_popup_shape_child, this);
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ShapePopupChildView, 0, 0);
            String string = obtainStyledAttributes.getString(R.styleable.ShapePopupChildView_scvTitle);
            boolean z2 = obtainStyledAttributes.getBoolean(R.styleable.ShapePopupChildView_scvHideIcon, false);
            // Recycled only after both attributes are read, because a TypedArray must not be used
            // once recycled.
            obtainStyledAttributes.recycle();
            z = z2;
            str = string;
        } else {
            str = null;
            z = false;
        }
        this.adapter = new PopupItemAdapter(new ArrayList());
        this.adapter.setOnItemClickListener(new ZMBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ZMBaseRecyclerViewAdapter<?, ?> zMBaseRecyclerViewAdapter, View view, int i) {
                PopupItem item = ShapePopupChildView.this.adapter.getItem(i);
                // Hidden items keep their cell in the grid but ignore taps.
                if (item != null && !item.isHidden()) {
                    // The selection updates before the listener runs, so the grid already shows
                    // the choice when the callback fires.
                    ShapePopupChildView.this.setSelectedValue(item.getValue());
                    MenuPopup.ItemSelectListener itemSelectListener = ShapePopupChildView.this.listener;
                    if (itemSelectListener != null) {
                        itemSelectListener.onPopupFuncSelect(item.getValue(), item.getIconResId(), item.getNameResId());
                    }
                }
            }
        });
        this.shapesView = (RecyclerView) findViewById(R.id.rvShapes);
        RecyclerView recyclerView = this.shapesView;
        if (recyclerView != null) {
            recyclerView.setAdapter(this.adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
            recyclerView.addItemDecoration(new SpacingItemDecoration.Builder(context).setHorizontalSpacingRes(R.dimen.zm_anno_recycler_view_item_margin).setVerticalSpacingRes(R.dimen.zm_anno_recycler_view_item_margin).setIncludeEdge(false).setColor(0).build());
        }
        this.titleLayout = (LinearLayout) findViewById(R.id.llTitle);
        LinearLayout linearLayout = this.titleLayout;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ShapePopupChildView.this.allowChangeExpand) {
                        // The listener reads expandIcon and shapesView at click time, so assigning
                        // those fields after this point still works.
                        ShapePopupChildView.this.toggleExpand(ShapePopupChildView.this.expandIcon, ShapePopupChildView.this.shapesView);
                    }
                }
            });
        }
        this.expandIcon = findViewById(R.id.ivChildExpand);
        View view = this.expandIcon;
        if (view != null) {
            // The hide-icon attribute removes the arrow, but the title stays tappable and still
            // toggles the grid.
            view.setVisibility(z ? View.GONE : View.VISIBLE);
        }
        this.nameView = (TextView) findViewById(R.id.tvName);
        TextView textView = this.nameView;
        if (textView != null) {
            textView.setText(str);
        }
    }

    public int getCurrentValue() {
        return this.adapter.getCurrentValue();
    }

    public void setAllowChangeExpand(boolean z) {
        this.allowChangeExpand = z;
    }

    public void setList(List<PopupItem> list) {
        this.adapter.replaceData(list);
    }

    public void setListener(MenuPopup.ItemSelectListener itemSelectListener) {
        this.listener = itemSelectListener;
    }

    public void setSelectedValue(int i) {
        this.adapter.setCurrentValue(i);
    }

    public boolean isEmpty() {
        // Reports whether the adapter currently holds any items.
        return CollectionUtils.isCollectionEmpty((Collection) this.adapter.getData());
    }

    public void setExpanded(boolean z) {
        LinearLayout linearLayout = this.titleLayout;
        if (linearLayout != null) {
            linearLayout.setVisibility(z ? View.GONE : View.VISIBLE);
        }
        // Tracing true: the title is hidden, a false state sets the rotation to 270 and hides the
        // grid, then the lines below show the grid again. Tracing false: the title is shown, the
        // rotation becomes 0 and the grid is shown.
        applyExpandState(this.expandIcon, this.shapesView, Boolean.valueOf(!z));
        RecyclerView recyclerView = this.shapesView;
        // Forces the grid visible in titleless mode even though applyExpandState just hid it.
        if (recyclerView != null && z) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void toggleExpand(View view, RecyclerView recyclerView) {
        applyExpandState(view, recyclerView, null);
    }

    // A null state flips the current one, read from the icon's rotation.
    private void applyExpandState(View view, RecyclerView recyclerView, Boolean bool) {
        // Does nothing if either view is missing, so the state is left unchanged.
        if (view != null && recyclerView != null) {
            if (bool == null) {
                // A rotation of 270 means collapsed, so a null state turns into true and expands;
                // any other rotation, including 0, turns into false and collapses.
                bool = view.getRotation() == 270.0f;
            }
            view.setRotation(bool ? 0.0f : 270.0f);
            // The description follows the new state, so accessibility announces expanded or
            // collapsed correctly.
            view.setContentDescription(view.getResources().getString(bool ? R.string.zm_wb_shape_ax_expanded_401903 : R.string.zm_wb_shape_ax_collapsed_401903));
            recyclerView.setVisibility(bool ? View.VISIBLE : View.GONE);
        }
    }
}
