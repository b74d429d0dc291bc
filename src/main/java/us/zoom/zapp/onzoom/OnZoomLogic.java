/*
 * Tracks the on-screen state of the ZmOnZoomFragment page and drives its hide, show and remove
 * through IMainService page-navigation requests. When the page is hosted in a SimpleActivity, hide
 * and remove finish that activity instead, and show refuses. Callers share one instance as a
 * holder for the room info, the dialog handler, the callback listener and a removed flag. setState
 * keeps a minimized page from being marked as background, so isMinimizedOrBackground and
 * isInBackground reflect the stronger of the two.
 */
package us.zoom.zapp.onzoom;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.interfaces.ZoomCallbackListener;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.PageAction;
import us.zoom.module.api.PageNavigationRequest;
import us.zoom.module.data.model.ZoomRoomModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;

public final class OnZoomLogic {

    /**
     * Holds the ZoomCallbackListener passed to setListener and returned by getListener;
     * clearListeners sets it to null.
     */
    private ZoomCallbackListener dialogBuilder;

    private OnZoomDialogs.DialogHandler dialogHandler;
    private boolean removed;

    private ZoomRoomModel.ZoomRoomInfo roomInfo;

    private State state;

    public enum State {
        MINIMIZE,
        BACKGROUND,
        FOREGROND
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * A new instance counts as being in the foreground, not removed, with no room info and no
     * dialog handler.
     */
    public OnZoomLogic() {
        this.state = State.FOREGROND;
        this.removed = false;
        this.roomInfo = null;
        this.dialogHandler = null;
    }

    /**
     * Also drops roomInfo, but leaves dialogHandler, state and removed as they are.
     */
    public void clearListeners() {
        this.dialogBuilder = null;
        this.roomInfo = null;
    }

    public void hideFragment(Fragment oVar) {
        Activity activityA = oVar.getActivity();
        // In a SimpleActivity host the state is left unchanged and only the activity is finished.
        if (activityA instanceof SimpleActivity) {
            activityA.finish();
            return;
        }
        // The state becomes MINIMIZE even when IMainService is unavailable and no hide request is
        // sent.
        setState(State.MINIMIZE);
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService != null) {
            iMainService.sinkNavigateFragmentPage(new PageNavigationRequest(PageAction.HIDE, ZmOnZoomFragment.class, ZmOnZoomFragment.class.getName()));
        }
    }

    public boolean showFragment() {
        if (ZMActivity.getFrontActivity() instanceof SimpleActivity) {
            return false;
        }
        // The state is set to FOREGROND before the service lookup, so it changes even when the
        // method then returns false.
        setState(State.FOREGROND);
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService != null) {
            iMainService.sinkNavigateFragmentPage(new PageNavigationRequest(PageAction.SHOW, ZmOnZoomFragment.class, ZmOnZoomFragment.class.getName()));
            return true;
        }
        return false;
    }

    public void showLobbyConfirmDialog(Activity activity, OnConfirmListener onConfirmListener) {
        // Cancel only dismisses the dialog; onConfirm runs only from the positive button, and
        // dismissing by back or by touching outside (setCancelable(true)) does not call it.
        new CommonAlertDialog.Builder(activity).setTitle(R.string.zm_open_diff_lobby_confirm_dialog_title_432121).setMessage(R.string.zm_open_diff_lobby_confirm_dialog_content_432121).setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).setPositiveButton(R.string.zm_open_diff_lobby_confirm_btn_text_432121, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int i) {
                onConfirmListener.onConfirm();
            }
        }).setCancelable(true).create().show();
    }

    public boolean isInBackground() {
        return this.state == State.BACKGROUND;
    }

    public OnZoomDialogs.DialogHandler getDialogHandler() {
        return this.dialogHandler;
    }

    public boolean isMinimizedOrBackground() {
        State state = this.state;
        // True in both MINIMIZE and BACKGROUND; false only in FOREGROND.
        return state == State.MINIMIZE || state == State.BACKGROUND;
    }

    public void removeFragment(Fragment oVar) {
        // Set before either exit path, so the flag is true whether the activity is finished or a
        // REMOVE request is sent.
        this.removed = true;
        Activity activityA = oVar.getActivity();
        if (activityA instanceof SimpleActivity) {
            activityA.finish();
            return;
        }
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService != null) {
            iMainService.sinkNavigateFragmentPage(new PageNavigationRequest(PageAction.REMOVE, ZmOnZoomFragment.class, ZmOnZoomFragment.class.getName()));
        }
    }

    public ZoomRoomModel.ZoomRoomInfo getRoomInfo() {
        return this.roomInfo;
    }

    public boolean isRemoved() {
        return this.removed;
    }

    public boolean isInForeground() {
        return this.state == State.FOREGROND;
    }

    public void setState(State state) {
        // A minimized page stays minimized when the app goes to the background.
        if (this.state != State.MINIMIZE || state != State.BACKGROUND) {
            this.state = state;
        }
    }

    public void setDialogHandler(OnZoomDialogs.DialogHandler aVar) {
        this.dialogHandler = aVar;
    }

    public void setRoomInfo(ZoomRoomModel.ZoomRoomInfo zoomRoomInfo) {
        this.roomInfo = zoomRoomInfo;
    }

    public void setListener(ZoomCallbackListener zoomCallbackListener) {
        this.dialogBuilder = zoomCallbackListener;
    }

    public ZoomCallbackListener getListener() {
        return this.dialogBuilder;
    }

    public void setRemoved(boolean z) {
        this.removed = z;
    }
}
