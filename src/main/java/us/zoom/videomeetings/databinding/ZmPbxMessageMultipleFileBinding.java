/*
 * Wraps one inflated zm_pbx_message_multiple_file layout, whose root must be a RelativeLayout, in
 * an object that exposes eight child views as final fields. Both inflate overloads end in bind,
 * which looks each child up once by ID and passes the results to the private constructor, so
 * callers need no further findViewById calls. If any of the eight is absent, no binding is built
 * and bind throws an exception naming the first missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmPbxMessageMultipleFileBinding implements ViewBinding {
    public final Button btnCancel;
    public final ProgressBar downloadPercent;
    public final ImageView imgFileIcon;
    public final ImageView imgFileStatus;
    /**
     * An inner RelativeLayout found by ID among the root's descendants, so it is a different view
     * from the one getRoot() returns.
     */
    public final RelativeLayout panelContent;
    public final ProgressBar pbFileStatus;
    public final ZMSimpleEmojiTextView txtFileName;
    public final TextView txtFileSize;
    /**
     * Kept private and exposed only through getRoot(), which narrows the return type to
     * RelativeLayout.
     */
    private final RelativeLayout rootView;

    private ZmPbxMessageMultipleFileBinding(RelativeLayout rootView, Button btnCancel, ProgressBar downloadPercent, ImageView imgFileIcon, ImageView imgFileStatus, RelativeLayout panelContent, ProgressBar pbFileStatus, ZMSimpleEmojiTextView txtFileName, TextView txtFileSize) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.downloadPercent = downloadPercent;
        this.imgFileIcon = imgFileIcon;
        this.imgFileStatus = imgFileStatus;
        this.panelContent = panelContent;
        this.pbFileStatus = pbFileStatus;
        this.txtFileName = txtFileName;
        this.txtFileSize = txtFileSize;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes get no LayoutParams from a
     * container and nothing is attached; the caller must add getRoot() somewhere itself.
     */
    public static ZmPbxMessageMultipleFileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Giving parent to the inflater with attachToRoot false lets it build LayoutParams suited to
     * parent while this method decides whether to add the view; when attachToParent is true,
     * parent must be non-null or addView throws a NullPointerException.
     */
    public static ZmPbxMessageMultipleFileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_pbx_message_multiple_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Tries the IDs in a fixed order and stops at the first null, with id always holding the last
     * ID tried. For example, if btnCancel and downloadPercent are found but imgFileIcon is not, id
     * is still R.id.imgFileIcon when the nesting falls through to the throw.
     */
    public static ZmPbxMessageMultipleFileBinding bind(View rootView) {
        int id = R.id.btnCancel;
        Button button = (Button) ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.downloadPercent;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = R.id.imgFileIcon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = R.id.imgFileStatus;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageView2 != null) {
                        id = R.id.panelContent;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                        if (relativeLayout != null) {
                            id = R.id.pbFileStatus;
                            ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                            if (progressBar2 != null) {
                                id = R.id.txtFileName;
                                ZMSimpleEmojiTextView emojiTextView = (ZMSimpleEmojiTextView) ViewBindings.findChildViewById(rootView, id);
                                if (emojiTextView != null) {
                                    id = R.id.txtFileSize;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (textView != null) {
                                        // The cast requires the layout's root to be a
                                        // RelativeLayout; any other root type fails here with
                                        // ClassCastException even after all eight children were
                                        // found.
                                        return new ZmPbxMessageMultipleFileBinding((RelativeLayout) rootView, button, progressBar, imageView, imageView2, relativeLayout, progressBar2, emojiTextView, textView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id back into its package:type/name form, so the
        // message names the view rather than a bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
