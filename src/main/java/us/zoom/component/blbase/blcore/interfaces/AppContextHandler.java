/*
 * Contract for taking an app context and for starting a module by action, with results reported
 * through Kotlin function callbacks.
 */
package us.zoom.component.blbase.blcore.interfaces;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public interface AppContextHandler {
    boolean onAppContextSet(Context c);

    /**
     * onResult receives the component name and binder, and onError receives the component name.
     */
    boolean startModule(Context c, String action, Function2<? super ComponentName, ? super IBinder, Unit> onResult, Function1<? super ComponentName, Unit> onError);
}
