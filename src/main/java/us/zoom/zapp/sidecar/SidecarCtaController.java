/*
 * Bridges sidecar messages to the meeting service found through ServiceBridge. JSON payloads for
 * documents and speakers, and CTA status lists, are turned into model items or numeric codes and
 * forwarded; each service call is skipped when the service is absent. SidecarActionUtils holds the
 * string keys, the word-to-code tables and builders for JSON going the other way. One
 * SidecarConfirmDialog instance serves every dialog call, so show, dismiss and the meeting-state
 * callbacks all act on the same dialog. That dialog reports its button choice or a plain dismissal
 * back to the sidecar app.
 */
package us.zoom.zapp.sidecar;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MessageFormatter;
import unnamed.HashUtils;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import com.belrozo.cmmlib.AppUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.module.data.model.SidecarModels;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.zapp.internal.ZappInternalUtils;
import us.zoom.zapp.internal.app.base.ZappApp;
import us.zoom.zapp.internal.app.conf.ZappConfApp;
import us.zoom.zapp.internal.jni.ZmSideCarApp;
import us.zoom.zapp.protos.ZappProtos;

/**
 * Handles the sidecar CTA, document and speaker actions and the sidecar confirm dialog
 */
public final class SidecarCtaController {

    private static final String LOG_TAG = "SidecarCTAImpl";
    /**
     * Single reusable dialog holder; its confirmId and positiveLabel outlive the dialog and are
     * overwritten on the next show.
     */
    private final SidecarConfirmDialog confirmDialog = new SidecarConfirmDialog();
    
    public void handleSidecarAction(String action, String data) {
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        // Null or empty data, or no meeting service, makes the whole call do nothing; unknown
        // action names are ignored as well.
        if (service != null && !StringUtils.isEmptyOrNull(data)) {
            int index;
            if ("updateDocumentsStatus".equals(action)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Example: {"showing_docs":[{"id":"a"},{"id":"b"}]} yields two DocumentItems
                    // with ids a and b, sent together in one call; a missing array sends nothing.
                    JSONArray jDocs = jsonObject.optJSONArray("showing_docs");
                    if (jDocs != null) {
                        ArrayList<SidecarModels.DocumentItem> docItems = new ArrayList<>();

                        for (index = 0; index < jDocs.length(); ++index) {
                            SidecarModels.DocumentItem item = new SidecarModels.DocumentItem();
                            // optString gives an empty id when an entry has no id key.
                            item.setId(jDocs.optJSONObject(index).optString("id"));
                            docItems.add(item);
                        }

                        service.doUpdateActivateDocumentItems(docItems);
                    }
                } catch (JSONException e) {
                    LogHelper.error("SidecarCTAImpl", "handleSidecarActionData updateDocumentsStatus = > error:", e.toString());
                }
            } else if ("updateDocumentsChange".equals(action)) {
                try {
                    JSONObject json = new JSONObject(data);
                    JSONArray docsJson = json.optJSONArray("docs");
                    // optString returns an empty string when action is absent, and that maps to
                    // code 0.
                    String action2 = json.optString("action");
                    if (docsJson != null) {
                        // Example: deleted maps to 2, so {"docs":[{"id":"d1"}],"action":"deleted"}
                        // calls doUpdateDocumentInfo with d1 and 2; every doc in one message gets
                        // the same code.
                        int _action = SidecarActionUtils.toDocumentStatusCode(action2);
                        for (int i = 0;i < docsJson.length(); i++) {
                            String docId = docsJson.optJSONObject(i).optString("id");
                            service.doUpdateDocumentInfo(docId, _action);
                        }
                    }
                } catch (JSONException e) {
                    LogHelper.error("SidecarCTAImpl", "handleSidecarActionData updateDocumentsStatus = > error:", e.toString());
                }
            } else if ("showSpeaker".equals(action)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Same payload shape that buildSpeakersJson produces.
                    JSONArray jSpeakers = jsonObject.optJSONArray("speakers");
                    if (jSpeakers != null) {
                        ArrayList<SidecarModels.SpeakerItem> speakerItems = new ArrayList<>();

                        for (index = 0; index < jSpeakers.length(); ++index) {
                            SidecarModels.SpeakerItem item = new SidecarModels.SpeakerItem();
                            item.setId(jSpeakers.optJSONObject(index).optString("id"));
                            speakerItems.add(item);
                        }

                        service.updateActivateSpeakerItems(speakerItems);
                    }
                } catch (JSONException e) {
                    LogHelper.error("SidecarCTAImpl", "handleSidecarActionData showSpeaker = > error:", e.toString());
                }
            } else if ("updateSpeaker".equals(action)) {
                try {
                    JSONObject json = new JSONObject(data);
                    JSONArray docsJson = json.optJSONArray("speakers");
                    String action2 = json.optString("action");
                    if (docsJson != null) {
                        // Speaker codes differ from document codes because edit is 3 and delete is
                        // 2. For example, action delete sends 2 for each listed speaker id.
                        int _action = SidecarActionUtils.toSpeakerActionCode(action2);
                        for (int i = 0;i < docsJson.length(); i++) {
                            String docId = docsJson.optJSONObject(i).optString("id");
                            service.doUpdateSpeakerInfo(docId, _action);
                        }
                    }
                } catch (JSONException e) {
                    LogHelper.error("SidecarCTAImpl", "handleSidecarActionData updateSpeaker = > error:", e.toString());
                }
            }
            
        }
    }

    public void requestSidecarUrl(String type) {
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (service != null) {
            // Any other value, null included, requests the resource URL instead.
            if (ZmZappMsgType.EXT_SIDECAR_CTA_URL.name().equals(type)) {
                service.requestSidecarCTAUrl();
            } else {
                service.requestSidecarResourceUrl();
            }
        }
    }

    public void showConfirmDialog(Activity activity, ZappProtos.ZappSidecarConfirmInfo confirmInfo) {
        confirmDialog.show(activity, confirmInfo);
    }

    public void dismissConfirmDialog() {
        this.confirmDialog.dismiss();
    }

    public void onCtaDeactivated(ZmZappMsgType type) {
        if (ZmZappMsgType.UPDATE_CTA_STATUS_DEACTIVATE.equals(type)) {
            // Dismissing without a button click makes the dialog's dismiss listener report
            // negative to the sidecar app.
            this.dismissConfirmDialog();
        }

    }

    public void onSpeakerUpdate(ZmZappMsgType type, List<String> speakerIds) {
        if (ZmZappMsgType.ON_SPEAKER_UPDATE.equals(type)) {
            // Closes the dialog when its confirmId is not among the current speaker ids.
            this.confirmDialog.dismissIfSpeakerGone(speakerIds);
        }
    }

    public void onVisibilityChanged(boolean zminiBoardVisibility) {
        if (!zminiBoardVisibility) {
            // When the board is hidden, only a dialog whose positive button was labelled delete is
            // closed.
            this.confirmDialog.dismissIfDeleted();
        }
    }

    public void handleCtaStatus(SidecarStatusHolder<ZappProtos.CTAStatusList> data) {
        int status;
        String action = data.getAction();
        ZappProtos.CTAStatusList products = data.getData();
        if (action != null) {
            // Maps create, edit and delete to 1, 2 and 3; a null or any other action gives 0,
            // which leads to the full list being sent instead.
            switch (action) {
                case "create":
                    status = 1;
                    break;
                case "edit":
                    status = 2;
                    break;
                case "delete":
                    status = 3;
                    break;
                default:
                    status = 0;
            }
        } else {
            status = 0;
        }

        if (products != null) {
            // With a known action only the first CTA is reported. For example, edit with CTAs x
            // and y calls doUpdateCTAInfo with x and 2, and y is not sent. An empty list or status
            // 0 falls through to the full update.
            if (products.getCtasList().size() > 0) {
                String id = products.getCtasList().get(0).getId();
                if (id != null && status != 0) {
                    this.updateCtaInfo(id, status);
                    return;
                }
            }

            // Sends every CTA, so an empty list also reaches the service as an empty item list.
            updateCtaItems(products);
        }

    }

    /**
     * Copies only the id and name of each CTA into CtaItem objects, keeping list order.
     */
    private void updateCtaItems(ZappProtos.CTAStatusList products) {
        List<ZappProtos.CTAStatus> ctaStatuses = products.getCtasList();
        ArrayList<SidecarModels.CtaItem> items = new ArrayList<>();
        Iterator<ZappProtos.CTAStatus> iterator = ctaStatuses.iterator();
        while(iterator.hasNext()) {
            ZappProtos.CTAStatus status = iterator.next();
            SidecarModels.CtaItem item = new SidecarModels.CtaItem();
            item.setId(status.getId());
            item.setName(status.getName());
            items.add(item);
        }
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (service != null) {
            service.doUpdateActivateCTAItem(items);
        }
    }

    public void showPermissionDialog(String permission) {
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (service != null) {
            service.showPermissionDialog(permission);
        }
    }

    /**
     * Returns an empty string when the app, the target appId or the URL is null. Otherwise the
     * launch mode is passed as decimal text, so 1 becomes "1", and the string from
     * doGetOpenSidecarContext is logged and returned.
     */
    public static String openSidecarContext(ZmSideCarApp sideCarApp, SidecarModels.SidecarContextTarget uiTarget) {
        if (sideCarApp == null) {
            LogHelper.error("SidecarCTAImpl", "openSidecarContext => commonZapp is not ConfZapp");
            return "";
        } else {
            String appId = uiTarget.getAppId();
            if (appId == null) {
                LogHelper.error("SidecarCTAImpl", "openSidecarContext => appId is null");
                return "";
            } else {
                String appUrl = uiTarget.getUrl();
                if (appUrl == null) {
                    LogHelper.error("SidecarCTAImpl", "openSidecarContext => url is null");
                    return "";
                } else {
                    int launchMode = uiTarget.getLaunchMode();
                    String owner = String.valueOf(launchMode);
                    String openSidecarContext = sideCarApp.doGetOpenSidecarContext(appId, appUrl, owner);
                    LogHelper.info("SidecarCTAImpl", MessageFormatter.concat("openSidecarContext => openSidecarContext:", openSidecarContext));
                    return openSidecarContext;
                }
            }
        }
    }

    private void updateCtaInfo(String id, int type) {
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (service != null) {
            service.doUpdateCTAInfo(id, type);
        }

    }

    /**
     * String keys shared with the sidecar messages, plus conversions between action words and
     * numeric codes. The document and speaker tables use different numbers for the same kinds of
     * change.
     */
    public static class SidecarActionUtils {
        public static final String ID_KEY = "id";
        public static final String ACTION_ACTIVATE = "activate";
        public static final String ACTION_DEACTIVATE = "deactivate";
        public static final String ACTION_CREATE = "create";
        public static final String ACTION_EDIT = "edit";
        public static final String ACTION_DELETE = "delete";
        public static final String CLOSE_SIDECAR = "closeSidecar";
        public static final String OPEN_REQ_ID_SIDECAR = "openReqIdSidecar";
        public static final String GET_ACTION_STATUS = "getSidecarActionStatus";
        public static final String STATUS_CREATE = "create";
        public static final String STATUS_UPDATE = "update";
        public static final String STATUS_DELETED = "deleted";
        public static final String UPDATE_DOCUMENTS_STATUS = "updateDocumentsStatus";
        public static final String UPDATE_DOCUMENTS_CHANGE = "updateDocumentsChange";
        public static final String RESOURCES_DOCUMENTS_DIR = "resources_documents";
        public static final String SPEAKER_CREATE = "create";
        public static final String SPEAKER_EDIT = "edit";
        public static final String SPEAKER_DELETE = "delete";
        public static final String SHOW_SPEAKER = "showSpeaker";
        public static final String UPDATE_SPEAKER = "updateSpeaker";

        /**
         * Maps create to 1, deleted to 2 and update to 3, with 0 for anything else;
         * documentStatusName is its inverse. A null status throws NullPointerException from the
         * String switch.
         */
        public static int toDocumentStatusCode(String status) {
            switch(status) {
                case "create":
                    return 1;
                case "deleted":
                    return 2;
                case "update":
                    return 3;
                default:
                    return 0;
            }
        }

        /**
         * Maps create to 1, delete to 2 and edit to 3, with 0 for anything else; speakerActionName
         * inverts it. A null action throws NullPointerException from the switch.
         */
        public static int toSpeakerActionCode(String action) {
            switch(action) {
                case "create":
                    return 1;
                case "edit":
                    return 3;
                case "delete":
                    return 2;
                default:
                    return 0;
            }
        }

        /**
         * buildIdArrayJson returns text, and that text is stored as a string value. So id a
         * produces an activate value that is the quoted JSON text of the array rather than a
         * nested array.
         */
        public static String buildActivateJson(List<String> docIds) {
            JSONObject json = new JSONObject();
            try {
                json.put("activate", buildIdArrayJson(docIds));
            }  catch (JSONException ex) {
                LogHelper.error(LOG_TAG, HashUtils.appendException(ex, new StringBuilder("error: ")));
            }
            return json.toString();
        }

        /**
         * Same shape as buildActivateJson, under the deactivate key.
         */
        public static String buildDeactivateJson(List<String> docIds) {
            JSONObject json = new JSONObject();
            try {
                json.put("deactivate", buildIdArrayJson(docIds));
            }  catch (JSONException ex) {
                LogHelper.error(LOG_TAG, HashUtils.appendException(ex, new StringBuilder("error: ")));
            }
            return json.toString();
        }

        /**
         * Produces one key naming the action, holding an id object; for example, edit and d1 give
         * {"edit":{"id":"d1"}}. On a JSONException it returns whatever was built so far, at worst
         * {}.
         */
        private static String buildActionJson(String action, String docId) {
            JSONObject json = new JSONObject();

            try {
                JSONObject object = new JSONObject();
                object.put("id", docId);

                json.put(action, object);
            }  catch (JSONException ex) {
                LogHelper.error(LOG_TAG, HashUtils.appendException(ex, new StringBuilder("error: ")));
            }
            return json.toString();
        }

        public static String buildDocumentActionJson(SidecarModels.DocumentAction item) {
            String docId = item.getId();

            if (docId != null) {
                int action = item.getAction();

                if (action == 1) {
                    return buildActionJson(ACTION_CREATE, docId);
                } else if (action == 2) {
                    return buildActionJson(ACTION_EDIT, docId);
                } else if (action == 3) {
                    return buildActionJson(ACTION_DELETE, docId);
                }
            }

            return "";
        }

        /**
         * Writes the {"showing_docs":[{"id":...}]} shape that handleSidecarAction reads for
         * updateDocumentsStatus, keeping list order; an empty list gives {"showing_docs":[]}.
         */
        public static String buildShowingDocsJson(List<String> docIds) {
            JSONObject json = new JSONObject();
            JSONArray jDocs = new JSONArray();

            try {
                for (String docId : docIds) {
                    JSONObject doc = new JSONObject();
                    doc.put("id", docId);
                    jDocs.put(doc);
                }
                json.put("showing_docs", jDocs);
            } catch (JSONException ex) {
                LogHelper.error(LOG_TAG, HashUtils.appendException(ex, new StringBuilder("error: ")));
            }
            return json.toString();
        }

        /**
         * Same as buildShowingDocsJson but under the speakers key, which is the shape read for
         * showSpeaker.
         */
        public static String buildSpeakersJson(List<String> speakerIds) {
            JSONObject json = new JSONObject();
            JSONArray jDocs = new JSONArray();

            try {
                for (String docId : speakerIds) {
                    JSONObject doc = new JSONObject();
                    doc.put("id", docId);
                    jDocs.put(doc);
                }
                json.put("speakers", jDocs);
            } catch (JSONException ex) {
                LogHelper.error(LOG_TAG, HashUtils.appendException(ex, new StringBuilder("error: ")));
            }
            return json.toString();
        }

        /**
         * Returns the array's JSON text; on a JSONException the ids added before the failure are
         * kept.
         */
        private static String buildIdArrayJson(List<String> docIds) {
            JSONArray jArray = new JSONArray();
            try {
                for (String docId : docIds) {
                    JSONObject object = new JSONObject();
                    object.put("id", docId);
                    jArray.put(object);
                }
            } catch (JSONException ex) {
                LogHelper.error(LOG_TAG, HashUtils.appendException(ex, new StringBuilder("error: ")));
            }
            return jArray.toString();
        }

        /**
         * Returns an empty string when there is no application context or no data path. Otherwise
         * the result is built from the data path, the platform separator and the
         * resources_documents directory name.
         */
        public static String getDocumentsDirectory() {
            if (ZmBaseApplication.getAppContext() == null) {
                return "";
            } else {
                String dataPath = AppUtil.getDataPath(false, true);
                if (dataPath == null) {
                    return "";
                } else {
                    StringBuilder builder = new StringBuilder(dataPath);
                    return MessageFormatter.concat(File.separator, "resources_documents", builder);
                }
            }
        }

        public static String documentStatusName(int action) {
            switch(action) {
                case 1:
                    return "create";
                case 2:
                    return "deleted";
                case 3:
                    return "update";
                default:
                    return "";
            }
        }

        /**
         * Inverse of toSpeakerActionCode, so 2 means delete here while it means deleted for
         * documents.
         */
        public static String speakerActionName(int action) {
            switch(action) {
                case 1:
                    return "create";
                case 2:
                    return "delete";
                case 3:
                    return "edit";
                default:
                    return "";
            }
        }
    }


    /**
     * Wraps at most one CommonAlertDialog at a time and remembers the confirmId and positive label
     * of the last one shown. The static accessors let the anonymous listeners read and clear the
     * outer instance's fields.
     */
    public static class SidecarConfirmDialog {
        private String confirmId;
        private String positiveLabel;
        private CommonAlertDialog dialog;

        @Nullable
        public static String getConfirmId(@NonNull SidecarConfirmDialog dialogInfo) {
            return dialogInfo.confirmId;
        }

        public static void clearDialog(@NonNull SidecarConfirmDialog dialogInfo) {
            dialogInfo.dialog = null;
        }

        public void show(Activity activity, ZappProtos.ZappSidecarConfirmInfo confirmInfo) {
            // Shows only on a ZMActivity that currently holds the fragment tagged for
            // OPEN_SIDECAR_CONTEXT, the same tag ZmSidecarFragment.show uses. If that fragment is
            // absent, or a dialog is still showing, the request is dropped without any report.
            if (activity instanceof ZMActivity && ((ZMActivity)activity).getSupportFragmentManager().findFragmentByTag(ZappInternalUtils.getFragmentClassName(ZmZappMsgType.OPEN_SIDECAR_CONTEXT)) != null) {
                if (this.dialog == null || !this.dialog.isShowing()) {
                    // set once a button was clicked, so dismissing afterwards does not report again
                    final boolean[] isFinished = new boolean[]{false};
                    CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity);
                    builder.setTitle((CharSequence)confirmInfo.getTitle()).setMessage(confirmInfo.getInfo());
                    // Stored on the holder rather than captured, so the listeners read whatever
                    // confirmId is current when they fire.
                    this.confirmId = confirmInfo.getId();
                    String positiveStr = confirmInfo.getPositiveStr();
                    String negativeStr = confirmInfo.getNegativeStr();
                    // A null or empty label adds no button. With both labels empty the user can
                    // only dismiss, which reports negative.
                    if (!TextUtils.isEmpty(positiveStr)) {
                        builder.setPositiveButton(positiveStr, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                isFinished[0] = true;
                                ZappApp app = ZappInternalUtils.getBaseZapp();
                                // Reports only when the base zapp is a ZappConfApp and a confirmId
                                // is set; otherwise the click is recorded but nothing is sent.
                                if (app instanceof ZappConfApp && SidecarConfirmDialog.getConfirmId(SidecarConfirmDialog.this) != null) {
                                    ZmSideCarApp sideCarApp = ((ZappConfApp)app).getSideCarApp();
                                    sideCarApp.userConfirmDialogResult(SidecarConfirmDialog.getConfirmId(SidecarConfirmDialog.this), "positive");
                                }

                            }
                        });
                    }

                    if (!TextUtils.isEmpty(negativeStr)) {
                        builder.setNegativeButton(negativeStr, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                isFinished[0] = true;
                                ZappApp app = ZappInternalUtils.getBaseZapp();
                                if (app instanceof ZappConfApp && SidecarConfirmDialog.getConfirmId(SidecarConfirmDialog.this) != null) {
                                    ZmSideCarApp sideCarApp = ((ZappConfApp)app).getSideCarApp();
                                    sideCarApp.userConfirmDialogResult(SidecarConfirmDialog.getConfirmId(SidecarConfirmDialog.this), "negative");
                                }

                            }
                        });
                    }

                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Clearing the reference first lets the next show build a new dialog
                            // even when no report follows.
                            SidecarConfirmDialog.clearDialog(SidecarConfirmDialog.this);
                            // A dismissal without a prior button click, such as back or a
                            // programmatic dismiss, counts as negative. After a click the flag
                            // blocks this path, so each dialog reports at most one result.
                            if (!isFinished[0]) {
                                ZappApp app = ZappInternalUtils.getBaseZapp();
                                if (app instanceof ZappConfApp && SidecarConfirmDialog.getConfirmId(SidecarConfirmDialog.this) != null) {
                                    ZmSideCarApp sideCarApp = ((ZappConfApp)app).getSideCarApp();
                                    sideCarApp.userConfirmDialogResult(SidecarConfirmDialog.getConfirmId(SidecarConfirmDialog.this), "negative");
                                }

                            }
                        }
                    });
                    builder.setCancelable(true);
                    this.dialog = builder.create();
                    this.dialog.show();
                    // Saved after showing, for dismissIfDeleted to compare.
                    this.positiveLabel = positiveStr;
                }

            }
        }

        public void dismissIfDeleted() {
            // Example: a dialog whose positive button read Delete is dismissed, while one reading
            // OK stays open.
            if (!StringUtils.isEmptyOrNull(this.positiveLabel) && this.dialog != null && this.positiveLabel.equalsIgnoreCase("delete")) {
                this.dialog.dismiss();
            }

        }

        /**
         * Does nothing when no dialog exists. A dismiss here reaches the dismiss listener and
         * reports negative.
         */
        public void dismiss() {
            if (this.dialog != null) {
                this.dialog.dismiss();
            }

        }

        public void dismissIfSpeakerGone(List<String> speakerIds) {
            // Treats confirmId as a speaker id. For example, confirmId s2 with speakers [s1]
            // dismisses the dialog, while [s1, s2] keeps it.
            if (!StringUtils.isEmptyOrNull(this.confirmId) && this.dialog != null && !speakerIds.contains(this.confirmId)) {
                this.dialog.dismiss();
            }

        }
    }
}
