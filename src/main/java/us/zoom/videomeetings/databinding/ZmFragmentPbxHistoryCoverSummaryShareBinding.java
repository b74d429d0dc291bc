/*
 * Binds one inflated share layout to typed final fields, so callers reach its two buttons, three
 * dividers, title bar, three LinearLayout sections and two text views without repeated lookups.
 * Both inflate overloads create the view tree and hand it to bind. bind looks up each required
 * child and then either builds the binding through the private constructor or throws. Each field
 * is set once and never changes, and getRoot returns the top ConstraintLayout the lookups started
 * from.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmFragmentPbxHistoryCoverSummaryShareBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout rather
     * than a plain View.
     */
    private final ConstraintLayout rootView;
    public final Button btnCancel;
    public final Button btnShare;
    public final View divider0;
    public final View divider1;
    public final View divider2;
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    public final LinearLayout shareAsView;
    public final LinearLayout shareHistoryView;
    public final LinearLayout shareWithView;
    public final TextView tvSelectedNum;
    public final ZMDynTextSizeTextView txtTitle;

    /**
     * Private, so bind is the only way an instance is made; bind checks every argument for null
     * before it calls this.
     */
    private ZmFragmentPbxHistoryCoverSummaryShareBinding(ConstraintLayout constraintLayout, Button button, Button button2, View view, View view2, View view3, ZMIOSStyleTitlebarLayout titlebarLayout, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView, ZMDynTextSizeTextView titleTextView) {
        this.rootView = constraintLayout;
        this.btnCancel = button;
        this.btnShare = button2;
        this.divider0 = view;
        this.divider1 = view2;
        this.divider2 = view3;
        this.panelTitleBar = titlebarLayout;
        this.shareAsView = linearLayout;
        this.shareHistoryView = linearLayout2;
        this.shareWithView = linearLayout3;
        this.tvSelectedNum = textView;
        this.txtTitle = titleTextView;
    }

    /**
     * Looks up the eleven child views in a fixed order and stops at the first one that is missing.
     * The local i holds the ID of the view just tried, so the exception names that view. For
     * example, if btnCancel is found but btnShare is absent, i equals the btnShare ID and none of
     * the later IDs are checked.
     */
    public static ZmFragmentPbxHistoryCoverSummaryShareBinding bind(View view) {
        int i = R.id.btnCancel;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.btnShare;
            Button button2 = (Button) ViewBindings.findChildViewById(view, i);
            if (button2 != null) {
                i = R.id.divider0;
                View view2 = ViewBindings.findChildViewById(view, i);
                if (view2 != null) {
                    i = R.id.divider1;
                    View view3 = ViewBindings.findChildViewById(view, i);
                    if (view3 != null) {
                        i = R.id.divider2;
                        View view4 = ViewBindings.findChildViewById(view, i);
                        if (view4 != null) {
                            i = R.id.panelTitleBar;
                            ZMIOSStyleTitlebarLayout titlebarLayout = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(view, i);
                            if (titlebarLayout != null) {
                                i = R.id.shareAsView;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (linearLayout != null) {
                                    i = R.id.shareHistoryView;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                    if (linearLayout2 != null) {
                                        i = R.id.shareWithView;
                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                        if (linearLayout3 != null) {
                                            i = R.id.tvSelectedNum;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView != null) {
                                                i = R.id.txtTitle;
                                                ZMDynTextSizeTextView titleTextView = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(view, i);
                                                if (titleTextView != null) {
                                                    // The passed view itself becomes the root, so it
                                                    // must be the layout's top ConstraintLayout; a view
                                                    // of any other type fails this cast, and only after
                                                    // all eleven children were found.
                                                    return new ZmFragmentPbxHistoryCoverSummaryShareBinding((ConstraintLayout) view, button, button2, view2, view3, view4, titlebarLayout, linearLayout, linearLayout2, linearLayout3, textView, titleTextView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID left in i
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Passes no parent, so the root is not attached and gets no layout params from a container.
     */
    public static ZmFragmentPbxHistoryCoverSummaryShareBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * The tree is always inflated with attachToRoot false, so a non-null parent only supplies
     * layout params. When the flag is true the root is then added to the parent by hand, so the
     * parent must not be null in that case. The result comes from bind, so a layout missing any
     * required child throws here.
     */
    public static ZmFragmentPbxHistoryCoverSummaryShareBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zm_fragment_pbx_history_cover_summary_share, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
