/*
 * Wraps an Android Context for initialization tasks; the context is fixed at construction and
 * exposed read-only.
 */
package us.zoom.android.initializaition;

import android.content.Context;

public class InitContext {
    public static final int STABLE_FLAG = 8;
    private final Context context;

    public InitContext(Context context2) {
        this.context = context2;
    }

    public final Context getContext() {
        return this.context;
    }
}
