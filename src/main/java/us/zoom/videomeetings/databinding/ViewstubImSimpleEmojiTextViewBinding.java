/*
 * Holds the ZMSimpleEmojiTextView root of viewstub_im_simple_emoji_text_view. Its root type
 * matches the one used for viewstub_common_simple_emoji_text_view, but it inflates a separate
 * layout resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ViewstubImSimpleEmojiTextViewBinding implements ViewBinding {
    private final ZMSimpleEmojiTextView rootView;

    private ViewstubImSimpleEmojiTextViewBinding(ZMSimpleEmojiTextView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ZMSimpleEmojiTextView getRoot() {
        return this.rootView;
    }

    public static ViewstubImSimpleEmojiTextViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup is passed to the inflater only so layout params resolve against it, and actual
     * attachment waits for z.
     */
    public static ViewstubImSimpleEmojiTextViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.viewstub_im_simple_emoji_text_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Before casting, null is rejected with NullPointerException("rootView").
     */
    public static ViewstubImSimpleEmojiTextViewBinding bind(View view) {
        if (view != null) {
            return new ViewstubImSimpleEmojiTextViewBinding((ZMSimpleEmojiTextView) view);
        }
        throw new NullPointerException("rootView");
    }
}
