/*
 * Wraps the zm_message_multiple_files_improvements_view layout, whose root is itself a
 * MessageMultiFileImprovementsLayout, so the binding holds only that root and looks up no
 * children.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.message.MessageMultiFileImprovementsLayout;

public final class ZmMessageMultipleFilesImprovementsViewBinding implements ViewBinding {
    private final MessageMultiFileImprovementsLayout rootView;

    /**
     * Only bind creates instances, and it casts the view before passing it in.
     */
    private ZmMessageMultipleFilesImprovementsViewBinding(MessageMultiFileImprovementsLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public MessageMultiFileImprovementsLayout getRoot() {
        return rootView;
    }

    public static ZmMessageMultipleFilesImprovementsViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZmMessageMultipleFilesImprovementsViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, so parent-typed layout params apply. The
        // addView call below attaches the view when asked and then needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_message_multiple_files_improvements_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmMessageMultipleFilesImprovementsViewBinding bind(View rootView) {
        // A null view throws a NullPointerException named "rootView". A non-null view
        // that is not a MessageMultiFileImprovementsLayout throws ClassCastException on the cast.
        if (rootView != null) {
            return new ZmMessageMultipleFilesImprovementsViewBinding((MessageMultiFileImprovementsLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
