/*
 * Binds a message row whose root is a LinearLayout holding a single required ViewStub. The row is
 * inflated without a parent, or optionally added to one, and bind looks up the stub and wraps it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmMessageSystemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ViewStub subMessage;

    private ZmMessageSystemBinding(LinearLayout rootView, ViewStub subMessage) {
        this.rootView = rootView;
        this.subMessage = subMessage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ZmMessageSystemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ZmMessageSystemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params for the root; attachToRoot
        // is false, and attaching is left to the next step.
        View rootView = inflater.inflate(R.layout.zm_message_system, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null, or this call throws.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static ZmMessageSystemBinding bind(View rootView) {
        int viewId = R.id.subMessage;
        // After ViewStub.inflate the stub is removed from the hierarchy, but this field keeps
        // referring to the stub.
        ViewStub subMessage = (ViewStub) ViewBindings.findChildViewById(rootView, viewId);
        if (subMessage != null) {
            // The root is cast to LinearLayout, which throws ClassCastException for any other root
            // type.
            return new ZmMessageSystemBinding((LinearLayout) rootView, subMessage);
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
