/*
 * Turns the viewstub_common_emoji_text_view layout into a typed handle on its CommonEmojiTextView
 * root, with inflation routed through bind so every path applies the same null check and cast.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ViewstubCommonEmojiTextViewBinding implements ViewBinding {
    private final CommonEmojiTextView rootView;

    private ViewstubCommonEmojiTextViewBinding(CommonEmojiTextView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CommonEmojiTextView getRoot() {
        return this.rootView;
    }

    /**
     * Passing a null parent and false means the returned view is attached to nothing.
     */
    public static ViewstubCommonEmojiTextViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ViewstubCommonEmojiTextViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.viewstub_common_emoji_text_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Any non-null view is cast to CommonEmojiTextView, so a different root type fails here with
     * ClassCastException.
     */
    public static ViewstubCommonEmojiTextViewBinding bind(View view) {
        if (view != null) {
            return new ViewstubCommonEmojiTextViewBinding((CommonEmojiTextView) view);
        }
        throw new NullPointerException("rootView");
    }
}
