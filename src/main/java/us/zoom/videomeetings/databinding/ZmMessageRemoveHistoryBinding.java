/*
 * Gives typed access to the image and text views of a RelativeLayout-rooted removed-history
 * message layout. The inflate overloads build the view unattached, add it to the parent only when
 * asked, and pass it to bind, which verifies both children before constructing the holder.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMessageRemoveHistoryBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView timeChatPop;

    public final TextView txtMessage;

    private ZmMessageRemoveHistoryBinding(RelativeLayout rootView, ImageView timeChatPop, TextView txtMessage) {
        this.rootView = rootView;
        this.timeChatPop = timeChatPop;
        this.txtMessage = txtMessage;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ZmMessageRemoveHistoryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ZmMessageRemoveHistoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // With attach false the parent only determines layout params; z true requires a non-null
        // parent or addView throws.
        View inflate = layoutInflater.inflate(R.layout.zm_message_remove_history, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ZmMessageRemoveHistoryBinding bind(View view) {
        // The image view is checked first, so when both children are missing the message names
        // timeChatPop.
        int i = R.id.timeChatPop;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.txtMessage;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                // The root is cast to RelativeLayout, so binding a view of another type throws
                // ClassCastException.
                return new ZmMessageRemoveHistoryBinding((RelativeLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
