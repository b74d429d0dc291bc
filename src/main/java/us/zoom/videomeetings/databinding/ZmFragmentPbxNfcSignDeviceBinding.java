/*
 * Binds the NFC sign layout's cancel button, status image and two text views to final fields on a
 * FrameLayout root. The inflate overloads create the tree and call bind. bind checks each child in
 * order and either builds the binding or throws, naming the first missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmFragmentPbxNfcSignDeviceBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final Button btnCancel;
    public final ImageView ivNfcSignStatus;
    public final TextView txtNfcSignContent;
    public final TextView txtNfcSignTitle;

    /**
     * Private; bind is the only caller and passes only views it has already checked for null.
     */
    private ZmFragmentPbxNfcSignDeviceBinding(FrameLayout frameLayout, Button button, ImageView imageView, TextView textView, TextView textView2) {
        this.rootView = frameLayout;
        this.btnCancel = button;
        this.ivNfcSignStatus = imageView;
        this.txtNfcSignContent = textView;
        this.txtNfcSignTitle = textView2;
    }

    /**
     * The lookups run btnCancel, iv_nfc_sign_status, txt_nfc_sign_content, then
     * txt_nfc_sign_title. Three of these IDs are snake_case while the fields are camelCase, so a
     * failure message shows the snake_case resource name, not the field name.
     */
    public static ZmFragmentPbxNfcSignDeviceBinding bind(View view) {
        int i = R.id.btnCancel;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.iv_nfc_sign_status;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.txt_nfc_sign_content;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.txt_nfc_sign_title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        // txt_nfc_sign_content goes to txtNfcSignContent and txt_nfc_sign_title to
                        // txtNfcSignTitle. Both are TextViews and the constructor takes content
                        // before title, so swapping these two arguments would cross the fields
                        // without any error.
                        return new ZmFragmentPbxNfcSignDeviceBinding((FrameLayout) view, button, imageView, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ZmFragmentPbxNfcSignDeviceBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * The parent, if given, only shapes the root's layout params during inflation; a true flag
     * adds the root afterwards and requires a non-null parent.
     */
    public static ZmFragmentPbxNfcSignDeviceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zm_fragment_pbx_nfc_sign_device, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
