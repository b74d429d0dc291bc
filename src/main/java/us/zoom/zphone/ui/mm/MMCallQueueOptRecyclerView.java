/*
 * A vertical list of call queue settings whose on/off toggles are batched into one server request.
 * Each toggle lands in onOptClick, which records the wanted state in pendingStates and restarts a
 * 300 ms timer on RefreshHandler. When the timer fires, submitChanges sends every pending change
 * through PhoneServerUtil.setCallQueueOptStatus and then empties the map. If that call fails at
 * once, the list is reloaded from PhoneServerUtil after the same delay and a generic error toast
 * is shown. A result that arrives later goes through showUpdateResult, and detaching from the
 * window cancels all queued work.
 */
package us.zoom.zphone.ui.mm;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos.CmmPBXCallQueueConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.ToastCompat;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.server.PhoneServerUtil;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.zphone.zpbx.ui.adapter.CallQueueAdapter;

public class MMCallQueueOptRecyclerView extends RecyclerView implements CallQueueAdapter.OptClickListener  {

    /**
     * The same delay serves two purposes: it is the debounce window for batching toggles and the
     * wait before reloading after a failed submit.
     */
    private static final int REFRESH_DELAY_MS = 300;
    private static final int MSG_REFRESH = 0;

    private CallQueueAdapter adapter;
    /**
     * Holds the latest requested state for each queue id since the last submit. A second toggle of
     * the same queue inside the window overwrites the first, so only the final state is sent.
     */
    private HashMap<String, Boolean> pendingStates = new HashMap<>();

    /**
     * Holds the view only weakly, so a queued message does not keep a detached view alive.
     */
    private RefreshHandler handler = new RefreshHandler(this);

    public MMCallQueueOptRecyclerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public MMCallQueueOptRecyclerView(@NonNull Context context,
                                      @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MMCallQueueOptRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Every constructor runs this, so the adapter is non-null once construction finishes;
     * setOptEnable depends on that because it does not check for null.
     */
    private void initView() {
        setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CallQueueAdapter();
        adapter.setOnOptClickListener(this);
        setAdapter(adapter);
    }

    public void setCallQueues(List<CmmPBXCallQueueConfig> callQueues) {
        if (adapter == null) {
            return;
        }
        adapter.setConfigs(callQueues);
    }

    /**
     * A null or empty result hides the whole view rather than showing an empty list, and a later
     * non-empty result makes it visible again.
     */
    private void loadCallQueues() {
        List<CmmPBXCallQueueConfig> queues = PhoneServerUtil.getCallQueueConfigs();
        if (queues != null && !queues.isEmpty()) {
            adapter.setConfigs(queues);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public void refreshCallQueues() {
        if (adapter == null) {
            return;
        }
        loadCallQueues();
    }

    public void setOptEnable(boolean enable) {
        adapter.setOptEnabled(enable);
    }
    @Override
    public void onOptClick(String id, boolean enable) {
        pendingStates.put(id, enable);
        handler.removeMessages(MSG_REFRESH);
        handler.sendEmptyMessageDelayed(MSG_REFRESH, REFRESH_DELAY_MS);
    }

    /**
     * Runs on the handler thread when the debounce timer fires.
     */
    public void submitChanges() {
        if (getLayoutManager() == null) {
            return;
        }
        List<CmmPBXCallQueueConfig> queues = new ArrayList<>();
        // Ids that the adapter no longer holds are skipped, and they are dropped when the map is
        // cleared.
        for (String id : pendingStates.keySet()) {
            CmmPBXCallQueueConfig queue = adapter.findConfigByQueueId(id);
            if (queue != null) {
                // A missing or null entry counts as disabled.
                boolean enable = pendingStates.get(id) != null && Boolean.TRUE.equals(pendingStates.get(id));
                // A fresh config is built from the id, the name and the code of the shown queue
                // plus the new flag, and null strings are turned into safe strings.
                queues.add(CmmPBXCallQueueConfig.newBuilder()
                        .setEnable(enable)
                        .setUserCallQueueId(StringUtils.safeString(id))
                        .setCallQueueName(StringUtils.safeString(queue.getCallQueueName()))
                        .setOutCallQueueCode(StringUtils.safeString(queue.getOutCallQueueCode()))
                        .build());
            }
        }
        // A true result is still treated as a failure when the messenger reports a stream
        // conflict.
        boolean isSuccess = PhoneServerUtil.setCallQueueOptStatus(queues);
        final ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            if (zoomMessenger.isStreamConflict()) {
                isSuccess = false;
            }
        }
        if (!isSuccess) {
            // After a failure the list is reloaded so that it shows the server's state instead of
            // the toggles that did not apply.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshCallQueues();
                }
            }, REFRESH_DELAY_MS);
            showToast(null, false);
        }
        // The map is cleared on every path, so failed changes are not retried.
        pendingStates.clear();
    }

    @Override
    public void onDetachedFromWindow() {
        // Removes the pending debounce message and any queued reload. A toggle made just before
        // detach is therefore never submitted.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    private static class RefreshHandler extends Handler {
        private WeakReference<MMCallQueueOptRecyclerView> viewRef;
        public RefreshHandler(MMCallQueueOptRecyclerView view) {
            viewRef = new WeakReference<>(view);
        }
        @Override
        public void handleMessage(@NonNull Message msg) {
            // A message that arrives after the view has been collected is ignored.
            if (viewRef.get() == null) {
                return;
            }
            if (msg.what == MSG_REFRESH) {
                viewRef.get().submitChanges();
            }
        }
    }

    /**
     * On success the returned configs go to the adapter. On failure the rows are redrawn from the
     * adapter's own data. A single failed config gets a toast with its name; isClose is the
     * inverse of its enable flag, so a failed request to disable shows the turn-off message. Any
     * other count gets the generic message.
     */
    public void showUpdateResult(boolean isSuccess, List<CmmPBXCallQueueConfig> callQueueConfigs) {
        if (adapter == null) {
            return;
        }
        if (isSuccess) {
            adapter.updateConfigs(callQueueConfigs);
        } else {
            adapter.notifyDataSetChanged();
            if (callQueueConfigs.size() == 1) {
                showToast(callQueueConfigs.get(0).getCallQueueName(), !callQueueConfigs.get(0).getEnable());
            } else {
                showToast(null, false);
            }
        }
    }

    /**
     * A null name gives the generic message, and in that case isClose is not used.
     */
    private void showToast(String name, boolean isClose) {
        String defaultStr = getContext().getString(R.string.zm_sip_error_turn_on_or_off_specific_call_queue_181771);
        String errorMsg;
        if (name == null) {
            errorMsg = defaultStr;
        } else {
            if (isClose) {
                errorMsg = getContext().getString(R.string.zm_sip_error_turn_off_specific_call_queue_181771, name);
            } else {
                errorMsg = getContext().getString(R.string.zm_sip_error_turn_on_specific_call_queue_181771, name);
            }
        }
        Toast toast = ToastUtils.makeText(getContext(), errorMsg, Toast.LENGTH_LONG);
        ToastCompat.wrap(toast);
        toast.show();
    }
}
