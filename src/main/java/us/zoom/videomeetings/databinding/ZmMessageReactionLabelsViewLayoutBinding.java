/*
 * Wraps a LinearLayout-rooted layout that holds a reaction labels view, giving typed access to
 * that one child. The inflate overloads create the view unattached, optionally add it to the given
 * parent, and pass it to bind. bind throws a NullPointerException naming the id if the child is
 * absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ReactionLabelsView;

public final class ZmMessageReactionLabelsViewLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ReactionLabelsView reactionLabelsView;

    private ZmMessageReactionLabelsViewLayoutBinding(LinearLayout rootView, ReactionLabelsView reactionLabelsView) {
        this.rootView = rootView;
        this.reactionLabelsView = reactionLabelsView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ZmMessageReactionLabelsViewLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ZmMessageReactionLabelsViewLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Attach is false, so the parent only shapes layout params; passing z as true with a null
        // parent makes addView throw.
        View inflate = layoutInflater.inflate(R.layout.zm_message_reaction_labels_view_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ZmMessageReactionLabelsViewLayoutBinding bind(View view) {
        int i = R.id.reaction_labels_view;
        ReactionLabelsView labelsView = (ReactionLabelsView) ViewBindings.findChildViewById(view, i);
        if (labelsView != null) {
            // The cast throws ClassCastException if the bound view is not a LinearLayout.
            return new ZmMessageReactionLabelsViewLayoutBinding((LinearLayout) view, labelsView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
