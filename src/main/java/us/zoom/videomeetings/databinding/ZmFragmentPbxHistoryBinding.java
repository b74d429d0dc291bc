/*
 * Binds a LinearLayout screen to typed fields: a filter text, an edit button, a keyboard image
 * button, a filter RelativeLayout and a call history list view. inflate loads
 * zm_fragment_pbx_history and passes the root to bind. bind confirms the five children exist in
 * the order written and throws naming the first one it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.PhonePBXHistoryListView;

public final class ZmFragmentPbxHistoryBinding implements ViewBinding {
    public final TextView btnFilter;
    public final Button btnListEdit;
    public final ImageButton ivKeyboard;
    public final RelativeLayout layoutFilter;
    public final PhonePBXHistoryListView listviewAllCalls;
    private final LinearLayout rootView;

    private ZmFragmentPbxHistoryBinding(LinearLayout linearLayout, TextView textView, Button button, ImageButton imageButton, RelativeLayout relativeLayout, PhonePBXHistoryListView phonePBXHistoryListView) {
        this.rootView = linearLayout;
        this.btnFilter = textView;
        this.btnListEdit = button;
        this.ivKeyboard = imageButton;
        this.layoutFilter = relativeLayout;
        this.listviewAllCalls = phonePBXHistoryListView;
    }

    public static ZmFragmentPbxHistoryBinding bind(View view) {
        // Each found view opens one more nested level. i is reassigned before every lookup, so the
        // final throw reports the current id, such as R.id.layout_filter if only that child is
        // missing.
        int i = R.id.btnFilter;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.btnListEdit;
            Button button = (Button) ViewBindings.findChildViewById(view, i);
            if (button != null) {
                i = R.id.ivKeyboard;
                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, i);
                if (imageButton != null) {
                    i = R.id.layout_filter;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                    if (relativeLayout != null) {
                        i = R.id.listviewAllCalls;
                        PhonePBXHistoryListView phonePBXHistoryListView = (PhonePBXHistoryListView) ViewBindings.findChildViewById(view, i);
                        if (phonePBXHistoryListView != null) {
                            // The root is cast to LinearLayout to match getRoot's return type; a
                            // different root class fails here with ClassCastException.
                            return new ZmFragmentPbxHistoryBinding((LinearLayout) view, textView, button, imageButton, relativeLayout, phonePBXHistoryListView);
                        }
                    }
                }
            }
        }
        // The message comes from the resource entry name of i, resolved through the view's
        // Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ZmFragmentPbxHistoryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ZmFragmentPbxHistoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false, so inflate returns the new root, not the parent. If z is true,
        // viewGroup cannot be null, because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.zm_fragment_pbx_history, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
