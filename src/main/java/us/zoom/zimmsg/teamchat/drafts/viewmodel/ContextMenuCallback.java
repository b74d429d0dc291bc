/*
 * Forwards the result of an asynchronous ResultListener call to the context-menu handler of one of
 * two view models, chosen by which constructor built the instance. The first constructor sets kind
 * 0 and routes to the drafts handler. The second sets kind 1 and routes to the schedule handler,
 * passing the same draft, anchor view and flag in a different argument order.
 */
package us.zoom.zimmsg.teamchat.drafts.viewmodel;

import android.view.View;

import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.zmsg.listener.CallbackResult;
import us.zoom.zmsg.listener.ResultListener;

public final class ContextMenuCallback implements ResultListener {

    /**
     * Set only by the constructors and used in onResult to pick the handler, so the cast of
     * viewModel there always matches the type the constructor received.
     */
    public final byte kind;
    public final ViewModel viewModel;
    public final View anchorView;
    public final boolean isFromFlag;
    public final ZMsgProtos.DraftItemInfo draftItem;

    public ContextMenuCallback(IMDraftsViewModel iMDraftsViewModel, boolean isFromFlag, ZMsgProtos.DraftItemInfo draftItemInfo, View view) {
        this.kind = 0;
        this.viewModel = iMDraftsViewModel;
        this.isFromFlag = isFromFlag;
        this.draftItem = draftItemInfo;
        this.anchorView = view;
    }

    @Override
    public final void onResult(Object obj, CallbackResult callbackResult) {
        // Any kind other than 0 takes the schedule path. In both paths the result object is cast
        // to Boolean, so a result of any other type throws ClassCastException.
        switch (this.kind) {
            case 0:
                IMDraftsViewModel$openContextMenu$1.postContextMenuCallback((IMDraftsViewModel) this.viewModel, this.isFromFlag, this.draftItem, this.anchorView, (Boolean) obj, callbackResult);
                return;
            default:
                IMScheduleViewModel$openContextMenu$1.postContextMenuCallback((IMScheduleViewModel) this.viewModel, this.draftItem, this.anchorView, this.isFromFlag, (Boolean) obj, callbackResult);
                return;
        }
    }

    public ContextMenuCallback(IMScheduleViewModel iMScheduleViewModel, ZMsgProtos.DraftItemInfo draftItemInfo, View view, boolean isFromFlag) {
        this.kind = 1;
        this.viewModel = iMScheduleViewModel;
        this.draftItem = draftItemInfo;
        this.anchorView = view;
        this.isFromFlag = isFromFlag;
    }
}
