/*
 * Wraps the zm_polling_message_tip layout, whose LinearLayout root holds one ZMCommonTextView,
 * txtMessage. Both inflate overloads create the view tree and pass it to bind. bind finds
 * txtMessage beneath the root and then either builds the binding through the private constructor
 * or throws a NullPointerException naming the missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

/**
 * Produce ViewBinding for inflating {@link ZmPollingMessageTipBinding} class.
 */
public final class ZmPollingMessageTipBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ZMCommonTextView txtMessage;

    private ZmPollingMessageTipBinding(LinearLayout rootView, ZMCommonTextView txtMessage) {
        this.rootView = rootView;
        this.txtMessage = txtMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPollingMessageTipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPollingMessageTipBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the inflater uses parent only to build layout params;
        // attaching happens below and needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.zm_polling_message_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPollingMessageTipBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure path can report which view is missing.
        int id;
        missingId: {
            id = R.id.txtMessage;
            ZMCommonTextView txtMessage = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtMessage == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root class throws
            // ClassCastException here.
            return new ZmPollingMessageTipBinding((LinearLayout) rootView, txtMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
