/*
 * Binds a LinearLayout summary view to typed fields. These are a title bar; back, copy, edit and
 * share image buttons; up and down vote image views; title, time, summary, quick recap and next
 * steps texts with their tag labels; an edited tag, a rate tag and a divider. inflate loads
 * zm_fragment_pbx_history_cover_summary_full and passes the root to bind. bind looks up all
 * eighteen children in a fixed order and throws on the first missing one. A binding therefore
 * exists only when every field is non-null, and getRoot returns the LinearLayout the lookups ran
 * against.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmFragmentPbxHistoryCoverSummaryFullBinding implements ViewBinding {
    public final ImageButton btnBack;
    public final ImageButton btnCopy;
    public final ImageView btnDownVote;
    public final ImageButton btnEdit;
    public final ImageButton btnShare;
    public final ImageView btnUpVote;
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    private final LinearLayout rootView;
    public final TextView tvEditedTag;
    public final TextView tvNextSteps;
    public final TextView tvNextStepsTag;
    public final TextView tvQuickRecap;
    public final TextView tvQuickRecapTag;
    public final TextView tvRateTag;
    public final TextView tvSummary;
    public final TextView tvSummaryTag;
    public final TextView tvTime;
    public final TextView tvTitle;
    /**
     * Held as a plain View, so any view class carrying the viewDivider id satisfies the lookup.
     */
    public final View viewDivider;

    /**
     * Parameters follow the class's field order after the root. Swapping two of the same type,
     * such as two of the ten TextViews, would still compile but wire fields to the wrong views.
     */
    private ZmFragmentPbxHistoryCoverSummaryFullBinding(LinearLayout linearLayout, ImageButton imageButton, ImageButton imageButton2, ImageView imageView, ImageButton imageButton3, ImageButton imageButton4, ImageView imageView2, ZMIOSStyleTitlebarLayout zMIOSStyleTitlebarLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, View view) {
        this.rootView = linearLayout;
        this.btnBack = imageButton;
        this.btnCopy = imageButton2;
        this.btnDownVote = imageView;
        this.btnEdit = imageButton3;
        this.btnShare = imageButton4;
        this.btnUpVote = imageView2;
        this.panelTitleBar = zMIOSStyleTitlebarLayout;
        this.tvEditedTag = textView;
        this.tvNextSteps = textView2;
        this.tvNextStepsTag = textView3;
        this.tvQuickRecap = textView4;
        this.tvQuickRecapTag = textView5;
        this.tvRateTag = textView6;
        this.tvSummary = textView7;
        this.tvSummaryTag = textView8;
        this.tvTime = textView9;
        this.tvTitle = textView10;
        this.viewDivider = view;
    }

    /**
     * Makes eighteen lookups, each only after the previous one succeeded, so the nesting depth
     * grows with each child found.
     */
    public static ZmFragmentPbxHistoryCoverSummaryFullBinding bind(View view) {
        // i mirrors the id of the current lookup. When any lookup returns null, control drops out
        // of every nested if to the throw with i unchanged. For example, if btnCopy is missing,
        // the message ends with id/btnCopy and the later ids are never searched.
        int i = R.id.btnBack;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, i);
        if (imageButton != null) {
            i = R.id.btnCopy;
            ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(view, i);
            if (imageButton2 != null) {
                // Cast to ImageView to match the field type, unlike the neighbouring ImageButton
                // lookups; an ImageButton in the layout also passes, since it extends ImageView.
                i = R.id.btnDownVote;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.btnEdit;
                    ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(view, i);
                    if (imageButton3 != null) {
                        i = R.id.btnShare;
                        ImageButton imageButton4 = (ImageButton) ViewBindings.findChildViewById(view, i);
                        if (imageButton4 != null) {
                            i = R.id.btnUpVote;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView2 != null) {
                                i = R.id.panelTitleBar;
                                ZMIOSStyleTitlebarLayout zMIOSStyleTitlebarLayout = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(view, i);
                                if (zMIOSStyleTitlebarLayout != null) {
                                    i = R.id.tvEditedTag;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView != null) {
                                        i = R.id.tvNextSteps;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView2 != null) {
                                            i = R.id.tvNextStepsTag;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView3 != null) {
                                                i = R.id.tvQuickRecap;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView4 != null) {
                                                    i = R.id.tvQuickRecapTag;
                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textView5 != null) {
                                                        i = R.id.tvRateTag;
                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textView6 != null) {
                                                            i = R.id.tvSummary;
                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, i);
                                                            if (textView7 != null) {
                                                                i = R.id.tvSummaryTag;
                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                if (textView8 != null) {
                                                                    i = R.id.tvTime;
                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (textView9 != null) {
                                                                        i = R.id.tvTitle;
                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                        if (textView10 != null) {
                                                                            i = R.id.viewDivider;
                                                                            // Taken without a cast, because the divider field is
                                                                            // a plain View.
                                                                            View dividerView = ViewBindings.findChildViewById(view, i);
                                                                            if (dividerView != null) {
                                                                                // Reached only when all eighteen lookups succeeded.
                                                                                // The root is cast to LinearLayout, so a layout with
                                                                                // another root class fails here with
                                                                                // ClassCastException, not with the missing-view
                                                                                // exception.
                                                                                return new ZmFragmentPbxHistoryCoverSummaryFullBinding((LinearLayout) view, imageButton, imageButton2, imageView, imageButton3, imageButton4, imageView2, zMIOSStyleTitlebarLayout, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, dividerView);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName resolves i through the view's Resources, giving the package:type/entry
        // name of the first child not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * The form with no parent: the layout is inflated without parent layout parameters and is
     * never attached.
     */
    public static ZmFragmentPbxHistoryCoverSummaryFullBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ZmFragmentPbxHistoryCoverSummaryFullBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so inflate returns the new root rather than the parent. That root
        // is what bind must receive, and it is added to viewGroup separately when z is true.
        View inflate = layoutInflater.inflate(R.layout.zm_fragment_pbx_history_cover_summary_full, viewGroup, false);
        // A true z with a null viewGroup fails at addView, so callers that attach must pass a
        // parent.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the same LinearLayout that bind searched, through a covariant return narrower than
     * the interface's View.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
