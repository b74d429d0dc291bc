/*
 * Holds the ZMSimpleEmojiTextView that is the root of viewstub_common_simple_emoji_text_view, and
 * callers get that view through getRoot after inflate or bind has produced it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ViewstubCommonSimpleEmojiTextViewBinding implements ViewBinding {
    private final ZMSimpleEmojiTextView rootView;

    private ViewstubCommonSimpleEmojiTextViewBinding(ZMSimpleEmojiTextView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ZMSimpleEmojiTextView getRoot() {
        return this.rootView;
    }

    public static ViewstubCommonSimpleEmojiTextViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * LayoutInflater is never told to attach, so the addView step under z is the only attachment.
     * That step dereferences viewGroup, so z true with a null viewGroup throws.
     */
    public static ViewstubCommonSimpleEmojiTextViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.viewstub_common_simple_emoji_text_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Null is rejected before the cast, giving NullPointerException with the message rootView.
     */
    public static ViewstubCommonSimpleEmojiTextViewBinding bind(View view) {
        if (view != null) {
            return new ViewstubCommonSimpleEmojiTextViewBinding((ZMSimpleEmojiTextView) view);
        }
        throw new NullPointerException("rootView");
    }
}
