package unnamed;

import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pelteza.app.ui.DashboardActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The dashboard's callbacks: the meeting screen's result, pull to refresh, and the push token,
 * which is registered with the backend for this device.
 */
public final class DashboardCallback implements ActivityResultCallback<ActivityResult>,
        SwipeRefreshLayout.OnRefreshListener, OnCompleteListener<String> {
    public final DashboardActivity activity;

    public DashboardCallback(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Log.d("DashboardActivity", "Meeting screen closed: resultCode=" + result.getResultCode());
    }

    @Override
    public void onRefresh() {
        activity.loadEvents(false, true);
    }

    @Override
    public void onComplete(Task<String> task) {
        if (!task.isSuccessful()) return;
        String token = task.getResult();
        if (token == null || token.isEmpty()) return;
        BuildersKt.launch(LifecycleKt.getCoroutineScope(activity.getLifecycle()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new MultiCaseCoroutine(token, activity, null, (byte) 16));
    }
}
