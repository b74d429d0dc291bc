/*
 * Completion listener for a Task whose result is a string. When the task succeeds with a non-empty
 * result, it launches a RegisterPushTokenTask in the target LoginActivity's lifecycle coroutine
 * scope, passing the string and the stored index.
 */
package unnamed;

import androidx.lifecycle.LifecycleKt;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pelteza.app.ui.LoginActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FragmentActionDispatcher implements OnCompleteListener {
    // Selects which target method each callback forwards to.
    public final byte kind;
    public final int index;
    public final Object target;

    @Override
    public final void onComplete(Task task) {
        LoginActivity loginActivity = (LoginActivity) this.target;
        // A failed task, a null result or an empty result is dropped without any callback, so no
        // coroutine starts.
        if (task.isSuccessful()) {
            String str = (String) task.getResult();
            if (str == null || str.isEmpty()) {
                return;
            }
            // Launching in the lifecycle's scope ties the coroutine to the activity's lifecycle,
            // so it is cancelled when that lifecycle ends.
            BuildersKt.launch(LifecycleKt.getCoroutineScope(loginActivity.getLifecycle()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RegisterPushTokenTask(str, this.index, loginActivity, null));
        }
    }

    public FragmentActionDispatcher(Object target, int index, byte kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }
}
