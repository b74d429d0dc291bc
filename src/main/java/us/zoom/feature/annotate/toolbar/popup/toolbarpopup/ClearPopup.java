/*
 * Popup offering three clear actions. Each tap passes an integer code to onClearListener and then
 * closes the popup, whether or not a listener is set. The viewer item is shown only when the
 * visibility callback reports the content as saveable.
 */
package us.zoom.feature.annotate.toolbar.popup.toolbarpopup;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.functions.Function1;

import us.zoom.feature.annotate.toolbar.popup.BaseToolbarPopup;
import us.zoom.feature.annotate.toolbar.uicallback.ToolbarVisibilityCallback;
import us.zoom.videomeetings.R;

public final class ClearPopup extends BaseToolbarPopup implements View.OnClickListener, FloatingToolbarPopup {
    private AppCompatTextView clearAllView;
    private AppCompatTextView clearMineView;
    private AppCompatTextView clearViewerView;
    private final View contentView;
    /**
     * Kotlin one-argument function that receives the tapped action's code as an Integer; it may be
     * null, in which case taps only dismiss the popup.
     */
    private Function1 onClearListener;

    @Override
    public int getLayoutResId() {
        return R.layout.zm_anno_toolbar_popup_clear;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The code depends on the tapped view: clear-all sends 0, clear-mine sends 1 and
        // clear-viewer sends 2.
        if (id == R.id.tvClearAll) {
            Function1 onClearListener3 = this.onClearListener;
            if (onClearListener3 != null) {
                onClearListener3.invoke(Integer.valueOf(0));
            }
        } else if (id == R.id.tvClearMine) {
            Function1 onClearListener4 = this.onClearListener;
            if (onClearListener4 != null) {
                onClearListener4.invoke(Integer.valueOf(1));
            }
        } else if (id == R.id.tvClearViewer) {
            Function1 onClearListener2 = this.onClearListener;
            if (onClearListener2 != null) {
                onClearListener2.invoke(Integer.valueOf(2));
            }
        }
        // Runs for any click, including one whose id matches no branch.
        dismiss();
    }

    public ClearPopup(Context context, ToolbarVisibilityCallback toolbarVisibilityCallback) {
        super(context);
        // Kept in a field; when it is null, all three lookups are skipped and the item fields stay
        // null.
        this.contentView = getContentView();
        if (this.contentView != null) {
            this.clearAllView = (AppCompatTextView) this.contentView.findViewById(R.id.tvClearAll);
            AppCompatTextView appCompatTextView = this.clearAllView;
            if (appCompatTextView != null) {
                appCompatTextView.setOnClickListener(this);
            }
            this.clearMineView = (AppCompatTextView) this.contentView.findViewById(R.id.tvClearMine);
            AppCompatTextView appCompatTextView2 = this.clearMineView;
            if (appCompatTextView2 != null) {
                appCompatTextView2.setOnClickListener(this);
            }
            this.clearViewerView = (AppCompatTextView) this.contentView.findViewById(R.id.tvClearViewer);
            AppCompatTextView appCompatTextView3 = this.clearViewerView;
            if (appCompatTextView3 != null) {
                appCompatTextView3.setOnClickListener(this);
            }
            AppCompatTextView appCompatTextView4 = this.clearViewerView;
            if (appCompatTextView4 != null) {
                // A null callback counts as not saveable, so the viewer item is hidden.
                appCompatTextView4.setVisibility(toolbarVisibilityCallback != null && toolbarVisibilityCallback.isSaveable() ? View.VISIBLE : View.GONE);
            }
        }
    }

    public final Function1 getOnClearListener() {
        return this.onClearListener;
    }

    public final void setOnClearListener(Function1 function1) {
        this.onClearListener = function1;
    }
}
