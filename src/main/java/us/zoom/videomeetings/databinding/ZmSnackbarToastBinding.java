package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

/**
 * Holds the views of zm_snackbar_toast. Instances come only from bind, and only after all the
 * children were found.
 */
public final class ZmSnackbarToastBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ZmSnackbarToastBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSnackbarToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSnackbarToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_snackbar_toast, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmSnackbarToastBinding bind(@NonNull View rootView) {
        return new ZmSnackbarToastBinding(rootView);
    }
}
