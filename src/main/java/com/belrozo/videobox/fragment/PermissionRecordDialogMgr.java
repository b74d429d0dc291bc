package com.belrozo.videobox.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.model.data.LocalRecordRequest;

import java.util.ArrayDeque;

/**
 * Shows the participants' requests to record locally one at a time (PermissionRecordFragment): a
 * request that comes while another is shown waits its turn, and the shown one's closing shows the
 * next. The dialogs go to the fragment manager last given (the meeting screen's, or the shown
 * dialog's parent on resume).
 */
public class PermissionRecordDialogMgr {

    private static final PermissionRecordDialogMgr INSTANCE = new PermissionRecordDialogMgr();

    private final ArrayDeque<LocalRecordRequest> requests = new ArrayDeque<>();
    @Nullable
    private Fragment currentDialog;
    @Nullable
    private FragmentManager fragmentManager;

    private PermissionRecordDialogMgr() {
    }

    @NonNull
    public static PermissionRecordDialogMgr getInstance() {
        return INSTANCE;
    }

    public void setFragmentManager(@Nullable FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The request dialog shown now; null once it is closed. */
    public void setCurrentDialog(@Nullable Fragment currentDialog) {
        this.currentDialog = currentDialog;
    }

    /** Queues the request (once per request id) and shows it when no other is shown. */
    public void addRequest(@NonNull LocalRecordRequest request) {
        for (LocalRecordRequest queued : requests) {
            if (queued.getRequestId().equals(request.getRequestId())) {
                return;
            }
        }
        requests.add(request);
        showNext();
    }

    /** Shows the next waiting request, unless one is shown or the screen can take no dialog now. */
    public void showNext() {
        FragmentManager manager = fragmentManager;
        if (currentDialog != null || manager == null || manager.isStateSaved() || manager.isDestroyed()) {
            return;
        }
        LocalRecordRequest next = requests.poll();
        if (next == null) {
            return;
        }
        PermissionRecordFragment.showRecordPermission(manager, next.getRequestId(), next.getSenderId());
        currentDialog = manager.findFragmentByTag(PermissionRecordFragment.TAG);
    }
}
