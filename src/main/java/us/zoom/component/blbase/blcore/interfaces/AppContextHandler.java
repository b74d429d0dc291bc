package us.zoom.component.blbase.blcore.interfaces;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Module start reports back through the onResult and onError functions.
 */
public interface AppContextHandler {
    boolean onAppContextSet(Context c);

    boolean startModule(Context c, String action, Function2 onResult, Function1 onError);
}
