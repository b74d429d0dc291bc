/*
 * Binds the share-history layout's done button, RecyclerView, title bar and title text to final
 * fields, and keeps the LinearLayout root for getRoot. The inflate overloads build the tree and
 * pass it to bind. bind checks the four children in order and either builds the binding or throws.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmFragmentPbxHistoryCoverSummaryShareHistoryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button btnDone;
    public final RecyclerView listHistory;
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    public final ZMDynTextSizeTextView txtTitle;

    /**
     * Called only from bind, after every lookup has returned a non-null view.
     */
    private ZmFragmentPbxHistoryCoverSummaryShareHistoryBinding(LinearLayout linearLayout, Button button, RecyclerView recyclerView, ZMIOSStyleTitlebarLayout titlebarLayout, ZMDynTextSizeTextView titleTextView) {
        this.rootView = linearLayout;
        this.btnDone = button;
        this.listHistory = recyclerView;
        this.panelTitleBar = titlebarLayout;
        this.txtTitle = titleTextView;
    }

    /**
     * Tries btnDone, listHistory, panelTitleBar and txtTitle in that order, and i is updated
     * before each lookup. The message therefore names the first view that is missing, for example
     * listHistory when only btnDone exists.
     */
    public static ZmFragmentPbxHistoryCoverSummaryShareHistoryBinding bind(View view) {
        int i = R.id.btnDone;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.listHistory;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                i = R.id.panelTitleBar;
                ZMIOSStyleTitlebarLayout titlebarLayout = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(view, i);
                if (titlebarLayout != null) {
                    i = R.id.txtTitle;
                    ZMDynTextSizeTextView titleTextView = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(view, i);
                    if (titleTextView != null) {
                        // Casting the given view to LinearLayout means bind expects the layout's
                        // root, not one of its children.
                        return new ZmFragmentPbxHistoryCoverSummaryShareHistoryBinding((LinearLayout) view, button, recyclerView, titlebarLayout, titleTextView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ZmFragmentPbxHistoryCoverSummaryShareHistoryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * Inflates without attaching and adds the root to the parent only when the flag is true, which
     * needs a non-null parent; bind then checks the children.
     */
    public static ZmFragmentPbxHistoryCoverSummaryShareHistoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zm_fragment_pbx_history_cover_summary_share_history, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
