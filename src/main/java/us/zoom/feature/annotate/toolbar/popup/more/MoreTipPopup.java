/*
 * Popup holding a new-whiteboard item, a view-all-pages item and a page count label. Tapping
 * either item dismisses the popup before calling the matching ToolbarCallback method.
 * setPageNumber updates the label and shows the view-all item only when more than one page exists.
 */
package us.zoom.feature.annotate.toolbar.popup.more;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import us.zoom.feature.annotate.toolbar.popup.BaseToolbarPopup;
import us.zoom.feature.annotate.toolbar.popup.toolbarpopup.FloatingToolbarPopup;
import us.zoom.feature.annotate.toolbar.uicallback.ToolbarCallback;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.videomeetings.R;

public final class MoreTipPopup extends BaseToolbarPopup implements FloatingToolbarPopup {
    /**
     * Field initializers run after the superclass constructor, so the content view already exists
     * when this lookup runs.
     */
    private View newWhiteBoardView = getContentView().findViewById(R.id.item_new_white_board);
    private TextView pageNumView;
    private View viewAllView;
    /**
     * This is set before the constructor body runs, so the label first shows 1.
     */
    private int pageNum = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.zm_anno_more_tip;
    }

    public MoreTipPopup(Context context, final ToolbarCallback toolbarCallback) {
        super(context);
        if (this.newWhiteBoardView != null) {
            this.newWhiteBoardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses first and then notifies, so the callback runs with the popup
                    // already closed; with a null callback the tap just closes the popup.
                    MoreTipPopup.handleNewPageClick(MoreTipPopup.this, toolbarCallback, view);
                }
            });
        }
        this.viewAllView = getContentView().findViewById(R.id.item_view_all_white_board);
        if (this.viewAllView != null) {
            this.viewAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MoreTipPopup.handlePageManagementClick(MoreTipPopup.this, toolbarCallback, view);
                }
            });
        }
        this.pageNumView = (TextView) getContentView().findViewById(R.id.id_more_tip_page_num);
        if (this.pageNumView != null) {
            // The constructor does not call updateViewAllVisibility, so the view-all item keeps
            // its layout visibility until setPageNumber runs.
            this.pageNumView.setText(String.valueOf(this.pageNum));
        }
    }

    private static final void handleNewPageClick(MoreTipPopup moreTipPopup, ToolbarCallback toolbarCallback, View view) {
        moreTipPopup.dismiss();
        if (toolbarCallback != null) {
            toolbarCallback.onNewPageClicked();
        }
    }

    private static final void handlePageManagementClick(MoreTipPopup moreTipPopup, ToolbarCallback toolbarCallback, View view) {
        moreTipPopup.dismiss();
        if (toolbarCallback != null) {
            toolbarCallback.onPageManagementClicked();
        }
    }

    public final void setPageNumber(int i) {
        this.pageNum = i;
        if (this.pageNumView != null) {
            this.pageNumView.setText(String.valueOf(i));
        }
        // Visibility follows every page count change; for example, 1 hides the item and 3 shows
        // it.
        updateViewAllVisibility();
    }

    public final void updateViewAllVisibility() {
        if (this.viewAllView == null) {
            return;
        }
        // Counts of 1, 0 or any negative number all hide the view-all item.
        if (this.pageNum > 1) {
            this.viewAllView.setVisibility(View.VISIBLE);
        } else {
            this.viewAllView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShown() {
        super.onShown();
        if (getContentView() != null && AccessibilityUtils.isAccessibilityServiceEnabled(getContentView().getContext()) && this.newWhiteBoardView != null) {
            // The focus event is sent only while an accessibility service is enabled,
            // so the new-whiteboard item is announced first.
            this.newWhiteBoardView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }
}
