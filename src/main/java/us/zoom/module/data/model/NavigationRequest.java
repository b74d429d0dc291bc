package us.zoom.module.data.model;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A request to open the page under a path: the context it is opened from, its arguments (the
 * extras of the request's intent), the container and request code, whether it is animated, and
 * the callback told of the outcome.
 */
public class NavigationRequest {

    @NonNull
    private final Context context;
    private final boolean animated;
    @NonNull
    private final Intent intent = new Intent();
    private int containerId;
    private int requestCode = -1;
    private boolean selected;
    @Nullable
    private NavigationCallback callback;

    public NavigationRequest(@NonNull Context context) {
        this(context, true);
    }

    public NavigationRequest(@NonNull Context context, boolean animated) {
        this.context = context;
        this.animated = animated;
    }

    /** Adds the arguments to the request's extras. */
    @NonNull
    public NavigationRequest setArguments(@Nullable Bundle arguments) {
        if (arguments != null) {
            intent.putExtras(arguments);
        }
        return this;
    }

    @NonNull
    public NavigationRequest setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    @NonNull
    public Intent getIntent() {
        return intent;
    }

    public int getContainerId() {
        return containerId;
    }

    public int getRequestCode() {
        return requestCode;
    }

    @Nullable
    public NavigationCallback getCallback() {
        return callback;
    }

    public boolean isAnimated() {
        return animated;
    }

    public boolean isSelected() {
        return selected;
    }
}
