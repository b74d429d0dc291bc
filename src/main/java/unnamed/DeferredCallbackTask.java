/*
 * Packs a deferred call into a Runnable: kind picks the handler, and target, argument and flag
 * supply its inputs. Kinds 1, 2, 4, 6 and 7, and any kind outside 0 to 7, pass the three values to
 * a static helper of the target's class. Kinds 0, 3 and 5 do the work here or through an instance
 * method. Target and argument must be of the types that kind's case casts to, or run throws
 * ClassCastException.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;
import android.view.ViewGroup;

import androidx.camera.core.CameraControl;
import androidx.work.impl.Processor;
import androidx.work.impl.model.WorkGenerationalId;

import java.util.HashSet;

import us.zoom.android.navigation.ZmNavigationTabsController;
import us.zoom.internal.event.SDKChatEventSinkHandler;
import us.zoom.internal.jni.bean.MessageRevokeInfo;
import us.zoom.zapp.jni.common.ZappCallBackUIImpl;
import us.zoom.zmsg.dataflow.MMListAdapter;

public final class DeferredCallbackTask implements Runnable {
    public final Object argument;
    public final Object target;
    public final boolean flag;
    public final byte kind;

    /**
     * Fixes kind 7, so run calls the navigation controller's static helper with the flag as its
     * first argument.
     */
    public DeferredCallbackTask(boolean z, ZmNavigationTabsController zmNavigationTabsController0, us.zoom.android.navigation.u1 tab) {
        this.kind = 7;
        this.flag = z;
        this.target = zmNavigationTabsController0;
        this.argument = tab;
    }

    public DeferredCallbackTask(Object object0, Object object1, boolean z, byte kind) {
        this.kind = kind;
        this.target = object0;
        this.argument = object1;
        this.flag = z;
    }

    /**
     * Differs from the constructor above only in where the boolean sits in the parameter list; the
     * fields it fills are the same.
     */
    public DeferredCallbackTask(Object object0, boolean z, Object object1, byte kind) {
        this.kind = kind;
        this.target = object0;
        this.flag = z;
        this.argument = object1;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0: {
                CameraControlSession session = (CameraControlSession)this.target;
                boolean z = this.flag;
                CallbackCompleter g0 = (CallbackCompleter)this.argument;
                ((HashSet)session.cameraControl.captureCallbacks.listeners).remove(session.resultListener);
                // The previous request's listener has just been taken out of the capture-callback
                // set, so it gets no further results before the new flag is recorded.
                session.enabled = z;
                // When the session is active, the value from updating the session config goes with
                // the completer into a new ResultListener, which is stored on the session and
                // registered with the camera control; otherwise the completer fails at once with
                // OperationCanceledException.
                if(session.active) {
                    long v = session.cameraControl.updateSessionConfig();
                    ResultListener listener = new ResultListener(session, v, g0);
                    session.resultListener = listener;
                    session.cameraControl.addListener(listener);
                    return;
                }
                g0.fail(new CameraControl.OperationCanceledException("Camera is not active."));
                return;
            }
            case 1: {
                MMListAdapter.s0(((MMListAdapter)this.target), ((us.zoom.zmsg.dataflow.i)this.argument), this.flag);
                return;
            }
            case 2: {
                Processor.b(((Processor)this.target), ((WorkGenerationalId)this.argument), this.flag);
                return;
            }
            case 3: {
                boolean z1 = this.flag;
                Context context0 = (Context)this.target;
                TaskCompletionHolder taskCompletionHolder0 = (TaskCompletionHolder)this.argument;
                try {
                    boolean z2 = false;
                    // The work runs only when the calling uid equals this app's own uid; any other
                    // caller just produces an error log naming the package.
                    if(Binder.getCallingUid() == context0.getApplicationInfo().uid) {
                        z2 = true;
                    }
                    if(z2) {
                        SharedPreferences.Editor sharedPreferences$Editor0 = ProxyPreferences.get(context0).edit();
                        // Records in the proxy preferences that delegate setup has run, before the
                        // delegate itself is changed.
                        sharedPreferences$Editor0.putBoolean("proxy_notification_initialized", true);
                        sharedPreferences$Editor0.apply();
                        NotificationManager notificationManager0 = context0.getSystemService(NotificationManager.class);
                        // A true flag enables the proxy delegate; a false flag disables it only
                        // when the current delegate equals the one package name checked, leaving
                        // any other delegate untouched.
                        if(z1) {
                            NotificationDelegates.enableProxy(notificationManager0);
                        }
                        else if("com.google.android.gms".equals(notificationManager0.getNotificationDelegate())) {
                            NotificationDelegates.disableProxy(notificationManager0);
                        }
                        return;
                    }
                    Log.e("FirebaseMessaging", "error configuring notification delegate for package " + context0.getPackageName());
                    return;
                }
                finally {
                    // Runs on every path, including a uid mismatch or an exception, so whoever
                    // waits on the holder always gets a null result.
                    taskCompletionHolder0.setResult(null);
                }
            }
            case 4: {
                SDKChatEventSinkHandler.a(((SDKChatEventSinkHandler)this.target), ((MessageRevokeInfo)this.argument), this.flag);
                return;
            }
            case 5: {
                ((ControlRequestHandler)this.target).handle(((CallbackCompleter)this.argument), this.flag);
                return;
            }
            case 6: {
                ZappCallBackUIImpl.a(((ZappCallBackUIImpl)this.target), ((String)this.argument), this.flag);
                return;
            }
            case 7: {
                ZmNavigationTabsController.s(this.flag, ((ZmNavigationTabsController)this.target), ((us.zoom.android.navigation.u1)this.argument));
                return;
            }
            // Reached by kind 8 and by any other value without a case, including negative ones.
            default: {
                us.zoom.feature.annotate.core.viewdelegate.c.u(((us.zoom.feature.annotate.core.viewdelegate.c)this.target), this.flag, ((ViewGroup.LayoutParams)this.argument));
            }
        }
    }
}
