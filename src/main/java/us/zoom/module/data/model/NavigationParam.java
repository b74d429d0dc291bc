package us.zoom.module.data.model;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A navigation request built by adding its arguments after it is made. */
public class NavigationParam extends NavigationRequest {

    private int mode;

    public NavigationParam(@NonNull Context context) {
        super(context);
    }

    public NavigationParam(@NonNull Context context, boolean animated) {
        super(context, animated);
    }

    @NonNull
    public NavigationParam withArguments(@Nullable Bundle arguments) {
        setArguments(arguments);
        return this;
    }

    /** How the page is to be shown (the ZRA row asks for 2); the routes here show every page in its own activity. */
    @NonNull
    public NavigationParam withMode(int mode) {
        this.mode = mode;
        return this;
    }
}
