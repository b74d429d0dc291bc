/*
 * Shows the user's private stickers in a list inflated from a view stub inside the anchor view,
 * keeps that list current from private sticker events, and turns taps into compose box actions. A
 * per-panel StickerManager holds the sticker data: refreshStickerList reloads it from the
 * messenger and pushes it into the list once the list exists. Events arrive only between
 * registerListener and unregisterListener. The list is also refreshed each time the panel is
 * shown, and sync requests to the private sticker manager are limited by time.
 */
package us.zoom.zmsg.view.mm.sticker.emojipanel;

import android.view.View;
import android.view.ViewStub;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.fragment.composebox.EmojiPanelAction;
import us.zoom.zmsg.fragment.composebox.StickerEventData;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.callback.PrivateStickerUICallBack;
import us.zoom.zmsg.ptapp.mgr.MMPrivateStickerMgr;
import us.zoom.zmsg.sticker.StickerInfo;
import us.zoom.zmsg.sticker.StickerManager;
import us.zoom.zmsg.view.mm.sticker.PrivateStickerListView;
import us.zoom.zmsg.view.mm.sticker.StickerBasePanel;
import us.zoom.zmsg.view.mm.sticker.StickerInputView;

public class PrivateStickerPanel extends StickerBasePanel {
    private PrivateStickerListView stickerListView;
    /**
     * Kept as one instance so the same object can be added to, and later removed from, the shared
     * PrivateStickerUICallBack. Make and discard events refresh only when result is 0. A
     * stickers-updated event always refreshes, and upload results go to showUploadResult.
     */
    private final PrivateStickerUICallBack.IZoomPrivateStickerUIListener callbackListener = new PrivateStickerUICallBack.SimpleZoomPrivateStickerUIListener() {
        @Override
        public void OnMakePrivateSticker(int result, String srcFileId, String spKey) {
            LogHelper.e("StickerInputView", "OnMakePrivateSticker src_file_id:%s result:%d  ", srcFileId, result);
            if (result == 0) {
                refreshStickerList();
            }
        }

        @Override
        public void OnDiscardPrivateSticker(int result, String stickerID) {
            LogHelper.e("StickerInputView", "OnDiscardPrivateSticker stickerId:%s result:%d  ", stickerID, result);
            if (result == 0) {
                refreshStickerList();
            }
        }

        @Override
        public void OnPrivateStickersUpdated() {
            LogHelper.e("StickerInputView", "OnPrivateStickersUpdated ");
            refreshStickerList();
        }

        @Override
        public void OnNewStickerUploaded(String reqAccount, int result, String reqStickerID, int cmkStatus, int errorCode) {
            LogHelper.e("StickerInputView", "OnNewStickerUploaded req_id:%s result:%d  ", reqAccount, result);
            showUploadResult(reqAccount, result, reqStickerID, cmkStatus, errorCode);
        }
    };

    protected final StickerManager stickerHelper;
    /**
     * Wall-clock time in ms of the last syncStickerListIfNeeded call. 0 means none yet, which
     * always allows a sync.
     */
    private long lastSyncTime = 0;

    public PrivateStickerPanel(StickerInputView anchorView,
                                 MessengerInstance messengerInstance,
                                 NavContext navContext,
                                 StickerInputView.Options options) {
        super(anchorView, messengerInstance, navContext, options);
        stickerHelper = new StickerManager(anchorView.getContext(), messengerInstance);
    }

    private void showUploadResult(String reqStickerID, int result, String reqAccount, int cmkStatus, int errorCode) {
        // A successful upload refreshes the list. A failure shows a toast only when errorCode is
        // non-zero; cmkStatus 1 picks the sender message and any other value the receiver message,
        // each formatted with errorCode.
        if (result == 0) {
            refreshStickerList();
        } else if (errorCode != 0) {
            View anchorView = this.anchorView;
            String errorMsg = "";
            if (cmkStatus == 1) {
                errorMsg = anchorView.getContext().getString(R.string.zm_msg_cmk_upload_emoji_fail_by_non_cmk_sender_501736, errorCode);
            } else {
                errorMsg = anchorView.getContext().getString(R.string.zm_msg_cmk_upload_emoji_fail_by_non_cmk_receiver_501736, errorCode);
            }
            if (!StringUtils.isEmptyOrNull(errorMsg)) {
                ToastUtils.show(errorMsg, 1);
            }
        }
    }

    private void refreshStickerList() {
        // Safe to call before the list view exists: the data is still reloaded into stickerHelper
        // and is shown later by createPanelView.
        stickerHelper.refreshStickers(messageApp);
        if (stickerListView != null) {
            stickerListView.setStickers(messageApp, stickerHelper.getStickers());
        }
    }

    @Override
    public int measureHeight(int widthMeasureSpec, int heightMeasureSpec, int minHeight) {
        // Ignores both measure specs. The height is the preview width, raised to minHeight if
        // smaller. Example: preview 300 with minHeight 420 gives 420.
        return Math.max(
                stickerHelper.getPreviewWidth(), minHeight
        );
    }

    @Override
    public void registerListener() {
        super.registerListener();
        PrivateStickerUICallBack.getInstance().addListener(callbackListener);
    }

    @Override
    public View createPanelView() {
        // Once inflated, a ViewStub leaves the view hierarchy. So if the inflated root was not a
        // PrivateStickerListView, a later call finds no stub and returns null.
        if (stickerListView == null) {
            View rootView = anchorView;
            ViewStub viewStub = rootView.findViewById(R.id.stickerStub);
            if (viewStub == null) {
                return null;
            }
            viewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    // Runs inside inflate(), before stickerListView is assigned, so here it only
                    // reloads stickerHelper. The setStickers call below puts the data on screen.
                    refreshStickerList();
                }
            });
            View panelView = viewStub.inflate();
            if (panelView instanceof PrivateStickerListView) {
                stickerListView = (PrivateStickerListView) panelView;
                stickerListView.setStickers(messageApp, stickerHelper.getStickers());
                stickerListView.setOnStickerClickListener(new PrivateStickerListView.OnStickerClickListener() {
                    @Override
                    public void onStickerClick(StickerInfo stickerInfo) {
                        if (stickerInfo == null) {
                            return;
                        }
                        // Only two sticker types react. Type 3 sends the sticker as
                        // StickerEventData with AddSticker, and type 5 sends EditStickers with no
                        // data. Other types, or a missing action receiver, do nothing.
                        if (stickerInfo.getType() == 3) {
                            if (options.options == null) {
                                return;
                            }
                            options.options.onAction(EmojiPanelAction.AddSticker, new StickerEventData(stickerInfo));
                        } else if (stickerInfo.getType() == 5) {
                            if (options.options == null) {
                                return;
                            }
                            options.options.onAction(EmojiPanelAction.EditStickers, null);
                        }
                    }
                });
            }
        }
        return stickerListView;
    }

    @Override
    public void unregisterListener() {
        super.unregisterListener();
        PrivateStickerUICallBack.getInstance().removeListener(callbackListener);
    }

    @Override
    public void onPanelShown() {
        super.onPanelShown();
        // Reloads on every show, so stickers changed while the panel was hidden appear.
        refreshStickerList();
    }

    @Override
    public void syncStickerListIfNeeded() {
        super.syncStickerListIfNeeded();
        long now = System.currentTimeMillis();
        // Sync at most once every 10 seconds
        if (lastSyncTime == 0 || now - lastSyncTime > 10_000) {
            MMPrivateStickerMgr stickerMgr = messageApp.getPrivateStickerMgr();
            // With no private sticker manager nothing is synced, but the call time is still stored
            // below.
            if (stickerMgr != null) {
                stickerMgr.syncStickerList();
            }
        }
        // The time is stored on every call, not only after a sync. Example: calls at 0 s and 12 s
        // both sync, while any call made 4 s after an earlier one does not.
        lastSyncTime = now;
    }

}
