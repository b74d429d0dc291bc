/*
 * Receives docs events from the native conference layer and turns them into Java-side actions.
 * These actions are forwarding JSON messages to bound ZoomDocsConfViewModel instances, starting or
 * stopping shares on registered DocsShareNotify listeners, opening URLs and showing alert dialogs.
 * Callers register view-model providers by integer id with bind and share listeners with
 * bindNotify, and the event callbacks read those collections. When a share request needs a
 * decision, a DocsAlertUtils dialog is shown. Its button, through DocsAlertClickListener, reports
 * the choice back via IConfZoomDocs.notifyDocsShareDialogResult for the same jsCallId.
 */
package us.zoom.docs.bridge.tojava;

import android.content.Context;
import android.content.DialogInterface;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.utils.MeetingWebWbUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.ViewModelProvider;

import unnamed.BundleFactory;
import unnamed.FileHelper;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.LogHelper;
import us.zoom.docs.bridge.tocpp.IConfZoomDocs;
import us.zoom.docs.service.DocsServices;
import us.zoom.docs.viewmodel.ZoomDocsConfViewModel;
import us.zoom.docs.viewmodel.share.DocsShareNotify;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;

public final class ConfZoomDocsSinkImpl extends AbsConfZoomDocsSink {
    /**
     * Status code in a type-9 DocsRequestErrorInfo payload that makes onNotifyEventWithBytes show
     * the share-limit alert.
     */
    private static final int STATUS_CODE_SHARE_LIMIT = 7;
    private static final String TAG = "ConfZoomDocsSinkImpl";
    /**
     * View-model providers keyed by the id given to bind; onPostJsonMessage routes by this id, and
     * the type-1 long event looks up id 2.
     */
    private final Map<Integer, ViewModelProvider> providerMap = new HashMap();
    /**
     * Share listeners told to start or stop sharing; a listener added twice receives each callback
     * twice.
     */
    private final List<DocsShareNotify> notifies = new ArrayList();

    /**
     * Alert dialog for a docs share request, configured through Builder; its three values are
     * fixed at construction and read by show and the click handlers.
     */
    static final class DocsAlertUtils {
        private final String jsCallId;
        private final int messageId;
        private final boolean needContinueBtn;

        public DocsAlertUtils(Builder builder) {
            this.messageId = Builder.getMessageId(builder);
            this.needContinueBtn = Builder.getNeedContinueBtn(builder);
            this.jsCallId = Builder.getJsCallId(builder);
        }

        /**
         * Static entry points through which DocsAlertClickListener reaches the private click
         * handlers below.
         */
        public static void dispatchCancelClick(DocsAlertUtils alertUtils, DialogInterface dialogInterface, int i) {
            alertUtils.onCancelClick(dialogInterface, i);
        }

        public static void dispatchContinueClick(DocsAlertUtils alertUtils, DialogInterface dialogInterface, int i) {
            alertUtils.onContinueClick(dialogInterface, i);
        }

        public static void dispatchOkClick(DocsAlertUtils alertUtils, DialogInterface dialogInterface, int i) {
            alertUtils.onOkClick(dialogInterface, i);
        }

        /**
         * Cancel declines the request by reporting false for jsCallId and logging the returned
         * ShareError. Only the two-button dialog has this button, and show builds that dialog only
         * when jsCallId is set.
         */
        private final void onCancelClick(DialogInterface dialogInterface, int i) {
            IConfZoomDocs confDocs = DocsServices.getConfDocs();
            if (confDocs != null) {
                try {
                    ConfAppProtos.ShareError parseFrom = ConfAppProtos.ShareError.parseFrom(confDocs.notifyDocsShareDialogResult(this.jsCallId, false));
                    LogHelper.error(ConfZoomDocsSinkImpl.TAG, "notifyDocsShareDialogResult=> ShareError Type:" + parseFrom.getErrorType() + " Reason:" + parseFrom.getErrorReason());
                } catch (InvalidProtocolBufferException e) {
                    ErrorReporter.reportThrowable(e);
                }
            }
        }

        /**
         * Continue accepts the request. It first stops the current share and returns to the
         * conference, then stops the cloud whiteboard when MeetingWebWbUtils allows it, and only
         * after that reports true for jsCallId.
         */
        private final void onContinueClick(DialogInterface dialogInterface, int i) {
            IConfZoomDocs confDocs = DocsServices.getConfDocs();
            if (confDocs != null) {
                SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().stopShareAndReturnConf();
                if (MeetingWebWbUtils.canStopCloudDocument()) {
                    MeetingWebWbUtils.stopCloudWhiteboardAndUI(true);
                }
                try {
                    ConfAppProtos.ShareError parseFrom = ConfAppProtos.ShareError.parseFrom(confDocs.notifyDocsShareDialogResult(this.jsCallId, true));
                    LogHelper.error(ConfZoomDocsSinkImpl.TAG, "notifyDocsShareDialogResult=> ShareError Type:" + parseFrom.getErrorType() + " Reason:" + parseFrom.getErrorReason());
                } catch (InvalidProtocolBufferException e) {
                    ErrorReporter.reportThrowable(e);
                }
            }
        }

        /**
         * OK on the single-button dialog reports false, but only when a jsCallId was given; alerts
         * built without one simply close.
         */
        private final void onOkClick(DialogInterface dialogInterface, int i) {
            String str;
            IConfZoomDocs confDocs = DocsServices.getConfDocs();
            if (confDocs != null && (str = this.jsCallId) != null) {
                try {
                    ConfAppProtos.ShareError parseFrom = ConfAppProtos.ShareError.parseFrom(confDocs.notifyDocsShareDialogResult(str, false));
                    LogHelper.error(ConfZoomDocsSinkImpl.TAG, "notifyDocsShareDialogResult=> ShareError Type:" + parseFrom.getErrorType() + " Reason:" + parseFrom.getErrorReason());
                } catch (InvalidProtocolBufferException e) {
                    ErrorReporter.reportThrowable(e);
                }
            }
        }

        public final void show(Context context) {
            // A null context, as when there is no front activity, shows nothing, so no result is
            // ever sent for jsCallId.
            if (context != null) {
                LogHelper.info(ConfZoomDocsSinkImpl.TAG, "DocsAlertUtils:show", new Object[0]);
                // Two buttons appear only when a continue button was requested and jsCallId is
                // set; otherwise the dialog falls back to a single OK button (listener type 2).
                // Example: the share-limit alert requests continue but has no jsCallId, so it
                // shows OK only.
                if (!this.needContinueBtn || this.jsCallId == null) {
                    new CommonAlertDialog.Builder(context).setTheme(us.zoom.videomeetings.R.style.ZMDialog_Material_RoundRect).setMessage(this.messageId).setNegativeButton(us.zoom.videomeetings.R.string.zm_btn_ok, new DocsAlertClickListener(this, (byte) 2)).create().show();
                    return;
                }
                CommonAlertDialog dialog = new CommonAlertDialog.Builder(context).setTheme(us.zoom.videomeetings.R.style.ZMDialog_Material_RoundRect).setMessage(this.messageId).setNegativeButton(us.zoom.videomeetings.R.string.zm_btn_cancel_160917, new DocsAlertClickListener(this, (byte) 0)).setPositiveButton(us.zoom.videomeetings.R.string.zm_btn_continue, new DocsAlertClickListener(this, (byte) 1)).create();
                // Outside touches cannot dismiss this dialog, because a dismissal runs neither
                // click handler and would send no result.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }

        /**
         * Defaults are no continue button and no jsCallId; the message string resource id is
         * required by the constructor.
         */
        static class Builder {
            private boolean needContinueBtn = false;
            private String jsCallId = null;
            private final int messageId;

            public Builder(int i) {
                this.messageId = i;
            }

            public static final String getJsCallId(Builder builder) {
                return builder.jsCallId;
            }

            public static final int getMessageId(Builder builder) {
                return builder.messageId;
            }

            public static final boolean getNeedContinueBtn(Builder builder) {
                return builder.needContinueBtn;
            }

            public final DocsAlertUtils build() {
                return new DocsAlertUtils(this);
            }

            public final Builder jsCallId(String str) {
                this.jsCallId = str;
                return this;
            }

            public final Builder needContinueBtn(boolean z) {
                this.needContinueBtn = z;
                return this;
            }
        }
    }

    @Override // us.zoom.docs.bridge.tojava.AbsConfZoomDocsSink
    public void bind(int i, ViewModelProvider componentProvider) {
        // A second bind with the same id replaces the earlier provider.
        this.providerMap.put(Integer.valueOf(i), componentProvider);
    }

    @Override // us.zoom.docs.bridge.tojava.AbsConfZoomDocsSink
    public void bindNotify(DocsShareNotify shareNotify) {
        this.notifies.add(shareNotify);
    }

    @Override // us.zoom.docs.bridge.tojava.AbsConfZoomDocsSink
    public void onNotifyEventWithBytes(int i, byte[] bArr) {
        // Dispatches on event type, and types not listed are ignored. A malformed payload for any
        // handled type is reported through ErrorReporter instead of being thrown.
        try {
            if (i == 3) {
                ConfAppProtos.DocsPermission.parseFrom(bArr);
                return;
            } else if (i == 4) {
                ConfAppProtos.DocsWebViewResizeInfo.parseFrom(bArr);
                return;
            } else if (i != 7) {
                if (i == 9) {
                    // Only status code 7 shows an alert. No jsCallId is set, so show falls back to
                    // the single OK button, whose click sends nothing.
                    if (ConfAppProtos.DocsRequestErrorInfo.parseFrom(bArr).getStatusCode() == STATUS_CODE_SHARE_LIMIT) {
                        new DocsAlertUtils.Builder(us.zoom.videomeetings.R.string.zm_docs_meeting_share_limit_876983).needContinueBtn(true).build().show(ZMActivity.getFrontActivity());
                        return;
                    }
                    return;
                }
                return;
            } else {
                ConfAppProtos.DocsMessageInfo.parseFrom(bArr);
                return;
            }
        } catch (InvalidProtocolBufferException e) {
            ErrorReporter.reportThrowable(e);
            return;
        }
    }

    @Override // us.zoom.docs.bridge.tojava.AbsConfZoomDocsSink
    public void onNotifyEventWithLong(int i, long j) {
        LogHelper.info(TAG, BundleFactory.concat(i, j, "onNotifyEventWithLong: eventType =", ";sourceId="), new Object[0]);
        IConfZoomDocs confDocs = DocsServices.getConfDocs();
        if (i != 1) {
            // Types 2 and 6 call stopShare on every listener, but only when sourceId is nonzero;
            // with 0 nothing happens.
            if ((i == 2 || i == 6) && confDocs != null) {
                for (DocsShareNotify shareNotify : this.notifies) {
                    if (j != 0) {
                        LogHelper.info(TAG, "onNotifyEventWithLong:stopShare:shareUrl=" + confDocs.getShareDocUrl(j), new Object[0]);
                        shareNotify.stopShare();
                    }
                }
            }
        } else {
            // Type 1 starts a share. If a provider is bound under id 2, an empty JsResponse is
            // first posted to its view model's result LiveData.
            ViewModelProvider componentProvider = this.providerMap.get(2);
            if (!(componentProvider == null || confDocs == null)) {
                componentProvider.get(ZoomDocsConfViewModel.class).getResultLiveData().setValue(new JsResponse.JsResponseBuilder().build());
            }
            if (confDocs != null) {
                // The source id is stored before its URL is read. Each listener then gets
                // startShare followed by setShareUrl with that same URL.
                confDocs.setShareSourceId(j);
                String shareDocUrl = confDocs.getShareDocUrl(j);
                LogHelper.info(TAG, "onNotifyEventWithLong:shareUrl=" + shareDocUrl, new Object[0]);
                for (DocsShareNotify shareNotify2 : this.notifies) {
                    LogHelper.info(TAG, "onNotifyEventWithLong:startShare:shareUrl=" + shareDocUrl, new Object[0]);
                    shareNotify2.startShare(shareDocUrl);
                    shareNotify2.setShareUrl(shareDocUrl);
                }
            }
        }
    }

    @Override // us.zoom.docs.bridge.tojava.AbsConfZoomDocsSink
    public void onNotifyEventWithString(int i, String value) {
        // Only type 5 with a non-empty string is handled: the string is opened as a URL with the
        // application context.
        if (i == 5 && !StringUtils.isEmptyOrNull(value)) {
            UiUtils.openUrl(ZmBaseApplication.getAppContext(), value);
        }
    }

    @Override // us.zoom.docs.bridge.tojava.AbsConfZoomDocsSink
    public void onNotifyEventWithVoid(int i) {
    }

    @Override // us.zoom.docs.bridge.tojava.AbsConfZoomDocsSink
    public void onPostJsonMessage(String jsonMsg, int i) {
        LogHelper.error(TAG, "onPostJsonMessage jsonMsg == " + jsonMsg);
        // Off the main thread the message is dropped and only reported.
        if (AppVersionUtil.isMainThread()) {
            // The response carries this sink as its source and the raw JSON as its data.
            JsResponse jsResponse = new JsResponse.JsResponseBuilder().setSource(this).setData(jsonMsg).build();
            Map<Integer, ViewModelProvider> map = this.providerMap;
            // id 1 broadcasts the message to every bound provider
            if (i == 1) {
                for (ViewModelProvider componentProvider : map.values()) {
                    componentProvider.get(ZoomDocsConfViewModel.class).handleJsResponse(jsResponse);
                }
            } else {
                // Any other id is delivered only to the provider bound under it; if none is bound,
                // the message is dropped.
                ViewModelProvider componentProvider2 = map.get(Integer.valueOf(i));
                if (componentProvider2 != null) {
                    componentProvider2.get(ZoomDocsConfViewModel.class).handleJsResponse(jsResponse);
                    return;
                }
                return;
            }
        } else {
            ErrorReporter.reportIllegalThreadState("onPostJsonMessage");
        }
    }

    @Override // us.zoom.docs.bridge.tojava.AbsConfZoomDocsSink
    public void onRequestStartNewShare(String str, int i) {
        LogHelper.info(TAG, FileHelper.concat(i, "onRequestStartNewShare:jsCallId=", str, ";reasonCode="), new Object[0]);
        // The reason code picks the reply. Codes 0, 1, 4, 6, 15 and 18 answer false at once
        // without UI. Codes 2, 3, 5 and 7 to 10 show an OK alert whose click answers false. Codes
        // 11 to 14, 16 and 17 show Cancel/Continue, and any other code gets no reply.
        switch (i) {
            case 0:
            case 1:
            case 4:
            case 6:
            case 15:
            case 18:
                IConfZoomDocs confDocs = DocsServices.getConfDocs();
                if (confDocs != null) {
                    try {
                        ConfAppProtos.ShareError parseFrom = ConfAppProtos.ShareError.parseFrom(confDocs.notifyDocsShareDialogResult(str, false));
                        LogHelper.error(TAG, "notifyDocsShareDialogResult=> ShareError Type:" + parseFrom.getErrorType() + " Reason:" + parseFrom.getErrorReason());
                        return;
                    } catch (InvalidProtocolBufferException e) {
                        ErrorReporter.reportThrowable(e);
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                // Each alert carries jsCallId so its button can report the result for this
                // specific request.
                new DocsAlertUtils.Builder(us.zoom.videomeetings.R.string.zm_docs_host_disabled_share_801211).jsCallId(str).build().show(ZMActivity.getFrontActivity());
                return;
            case 3:
                new DocsAlertUtils.Builder(us.zoom.videomeetings.R.string.zm_docs_cannot_share_when_sharing_doc_801211).jsCallId(str).build().show(ZMActivity.getFrontActivity());
                return;
            case 5:
                new DocsAlertUtils.Builder(us.zoom.videomeetings.R.string.zm_docs_unable_share_in_bo_801211).jsCallId(str).build().show(ZMActivity.getFrontActivity());
                return;
            case 7:
            case 8:
                new DocsAlertUtils.Builder(us.zoom.videomeetings.R.string.zm_docs_cannot_share_when_screen_share_801211).jsCallId(str).build().show(ZMActivity.getFrontActivity());
                return;
            case 9:
                new DocsAlertUtils.Builder(us.zoom.videomeetings.R.string.zm_dashboard_open_tip_wb_to_share_non_host_296308).jsCallId(str).build().show(ZMActivity.getFrontActivity());
                return;
            case 10:
                new DocsAlertUtils.Builder(us.zoom.videomeetings.R.string.zm_docs_cannot_start_whiteboard_proctoring_mode_801211).jsCallId(str).build().show(ZMActivity.getFrontActivity());
                return;
            case 11:
            case 12:
                new DocsAlertUtils.Builder(us.zoom.videomeetings.R.string.zm_docs_open_another_alert_801211).needContinueBtn(true).jsCallId(str).build().show(ZMActivity.getFrontActivity());
                return;
            case 13:
            case 14:
                new DocsAlertUtils.Builder(us.zoom.videomeetings.R.string.zm_docs_open_alert_801211).needContinueBtn(true).jsCallId(str).build().show(ZMActivity.getFrontActivity());
                return;
            case 16:
            case 17:
                new DocsAlertUtils.Builder(us.zoom.videomeetings.R.string.zm_docs_sharing_doc_while_sharing_other_801211).needContinueBtn(true).jsCallId(str).build().show(ZMActivity.getFrontActivity());
                return;
            default:
                return;
        }
    }

    @Override // us.zoom.docs.bridge.tojava.AbsConfZoomDocsSink
    public void unbind(int i) {
        // Removing an id that was never bound has no effect.
        this.providerMap.remove(Integer.valueOf(i));
    }

    @Override // us.zoom.docs.bridge.tojava.AbsConfZoomDocsSink
    public void unbindNotify(DocsShareNotify shareNotify) {
        // List.remove drops only the first matching entry, so a listener bound twice stays
        // registered once.
        this.notifies.remove(shareNotify);
    }
}
