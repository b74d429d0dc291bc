/*
 * Typed wrapper for the ZmIMEmojiPanelView root of viewstub_im_emoji_panel_view, and it holds no
 * reference other than that root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.emoji.ZmIMEmojiPanelView;

public final class ViewstubImEmojiPanelViewBinding implements ViewBinding {
    private final ZmIMEmojiPanelView rootView;

    private ViewstubImEmojiPanelViewBinding(ZmIMEmojiPanelView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ZmIMEmojiPanelView getRoot() {
        return this.rootView;
    }

    public static ViewstubImEmojiPanelViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Attaching is done by addView after inflation rather than by the inflater, so it happens only
     * when z is true and needs a non-null viewGroup.
     */
    public static ViewstubImEmojiPanelViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.viewstub_im_emoji_panel_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The field is final and set once through this method, so a binding always refers to the same
     * panel instance.
     */
    public static ViewstubImEmojiPanelViewBinding bind(View view) {
        if (view != null) {
            return new ViewstubImEmojiPanelViewBinding((ZmIMEmojiPanelView) view);
        }
        throw new NullPointerException("rootView");
    }
}
