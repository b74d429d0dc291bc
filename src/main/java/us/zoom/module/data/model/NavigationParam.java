package us.zoom.module.data.model;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.bridge.core.interfaces.BridgeTarget;

/** A navigation request built by adding its arguments after it is made. */
public class NavigationParam extends NavigationRequest {

    private int mode;
    /** The tag the page is shown under. */
    @Nullable
    private String tag;
    /** The fragment the page is opened from (its result goes there). */
    @Nullable
    private Fragment fragment;
    /** The target a bridge request is routed to. */
    @Nullable
    private BridgeTarget target;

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

    /** Adds intent flags (Intent.FLAG_ACTIVITY_*) to the request's intent. */
    @NonNull
    public NavigationParam addFlags(int flags) {
        getIntent().addFlags(flags);
        return this;
    }

    @NonNull
    public NavigationParam setTag(@Nullable String tag) {
        this.tag = tag;
        return this;
    }

    @NonNull
    public NavigationParam setFragment(@Nullable Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    @NonNull
    public NavigationParam setTarget(@Nullable BridgeTarget target) {
        this.target = target;
        return this;
    }
}
