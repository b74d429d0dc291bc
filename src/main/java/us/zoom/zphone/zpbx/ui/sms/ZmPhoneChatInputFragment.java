/*
 * Runs the SMS compose box of a phone message session. Typed text and picked images become sends
 * through CmmSIPMessageManager, templates and app shortcuts appear as compose-box items, and the
 * typed draft is saved and restored. A text-only send goes straight to sendPbxMessage; with
 * images, sendPbxMMSImages first copies or compresses each image into a temp file, in order, then
 * sends the surviving paths with the text as one message. A template is picked through a chain of
 * dialogs (onClickSMSTemplate, onSelectedTemplateContextMenu,
 * checkShowTemplateMissingFieldDialog), and template results that arrive later through
 * messageEventSink refresh the open list. Listeners registered in onCreateView are removed in
 * onDestroyView after the draft is saved, and fields such as sessionId, fromNumber, phoneNumbers,
 * inputView and pendingFiles come from ZmPhoneChatInputFragmentBase.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.functions.ObjectHelper;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableEmpty;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableFilter;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableFromIterable;
import io.reactivex.rxjava3.internal.util.ArrayListSupplier;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import unnamed.MessageFormatter;
import org.reactivestreams.Publisher;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.data.MimeTypeInfo;
import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.AudioTypeUtils;
import us.zoom.libtools.utils.BitmapUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.LoginApp;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.interfaces.AdapterListener;
import us.zoom.uicommon.utils.AlertDialogHelper;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.fragment.MessageFragment;
import us.zoom.zmsg.model.AttachmentError;
import us.zoom.zmsg.msgapp.model.AtSpan;
import us.zoom.zmsg.view.BaseContextMenuDialog;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zmsg.view.adapter.composeBox.vos.ComposeOptItem;
import us.zoom.zmsg.view.adapter.composeBox.vos.LocalShortcutsOptItems;
import us.zoom.zmsg.view.adapter.composeBox.vos.OptItemData;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.utils.PBXMessageRecordManager;
import us.zoom.zphone.utils.pbx.PbxViewHelper;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXMessageDataAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXModuleListenerUI;
import us.zoom.zphone.zpbx.shortcut.IPhoneAppShortcutEventSinkUI;
import us.zoom.zphone.zpbx.shortcut.ShortcutManager;
import us.zoom.zphone.zpbx.shortcut.ZappShortcutInfo;
import us.zoom.zphone.zpbx.shortcut.ZappShortcutLauncher;
import us.zoom.zphone.zpbx.ui.PbxCallRecordType;
import com.belrozo.videobox.fragment.SimpleMessageDialog;

/**
 * Turns mentions off and fills the base class hooks (addComposeBoxItems, onCommandSubmit,
 * onRecordLoaded, clearInput, onUserMessageChanged) for phone message sessions.
 */
public class ZmPhoneChatInputFragment extends ZmPhoneChatInputFragmentBase {
    /**
     * Adapter of the template dialog that is currently open. It is created anew on each
     * onClickSMSTemplate; the item click handler reads from it, and applyTemplatesResult replaces
     * its data when late results arrive.
     */
    private ListAdapter2<PbxCallRecordType> templateAdapter;
    /**
     * Set to true once the first non-empty input has been logged. It is cleared nowhere in this
     * class, so the typing event fires at most once per fragment instance.
     */
    private boolean typingReported = false;
    /**
     * Every module event refreshes input visibility, whatever its event or change type.
     */
    private IPBXModuleListenerUI.Listener moduleListener = new IPBXModuleListenerUI.PBXModuleListenerAdapter(){
        @Override
        public void onModuleEvent(int event, int changeType) {
            super.onModuleEvent(event, changeType);
            refreshInputVisibility();
        }
    };

    private IDataServiceListenerUI.DataServiceListener dataServiceListener = new IDataServiceListenerUI.DataServiceListenerAdapter(){
        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> list) {
            super.OnPBXFeatureOptionsChanged(list);
            // Only a change to one of these three feature option bits refreshes input visibility;
            // all other option changes are ignored.
            if (PhoneConfig.isFeatureOptionChanged(list, 45) || PhoneConfig.isFeatureOptionChanged(list, 46) || PhoneConfig.isFeatureOptionChanged(list, 121)) {
                refreshInputVisibility();
            }
        }

        @Override
        public void OnRequestDoneForUpdatePBXFeatureOptions(boolean result, List<PhoneProtos.CmmPBXFeatureOptionBit> array){
            super.OnRequestDoneForUpdatePBXFeatureOptions(result, array);
            // Same filter as OnPBXFeatureOptionsChanged, but applied only when the update request
            // succeeded.
            if (result && (PhoneConfig.isFeatureOptionChanged(array, 45)
                    || PhoneConfig.isFeatureOptionChanged(array, 46)
                    || PhoneConfig.isFeatureOptionChanged(array, 121))) {
                refreshInputVisibility();
            }
        }

        @Override
        public void onWebResponse(boolean success, PhoneProtos.CmmPBXWebResponseProto result) {
            super.onWebResponse(success, result);
            // After a successful web response, both input visibility and the emoji button are
            // refreshed; a failed response changes nothing.
            if (success) {
                refreshInputVisibility();
                refreshEmojiButton();
            }
        }
    };

    /**
     * Weak so that this field alone does not keep the template dialog from being collected. A null
     * field, or a cleared referent, both mean that no template dialog is open.
     */
    private WeakReference<SimpleContextMenuDialog> contextMenuDialogRef;

    /**
     * Continue button of the missing-field dialog. It appends the filled text (second) anyway, so
     * the unresolved placeholders stay for the user to edit.
     */
    private void onContinueClick(Pair<String, String> resultTemplate, DialogInterface dialog, int which) {
        appendToInput(resultTemplate.second);
    }

    /**
     * Does nothing when the fragment is detached, the input view is gone or the text is empty.
     * Otherwise existing text gets a newline before the new text: "Hi" plus "Thanks" becomes
     * "Hi\nThanks"; on an empty box it becomes just "Thanks".
     */
    private void appendToInput(String str) {
        if (!isAdded() || inputView == null || StringUtils.isEmptyOrNull(str)) {
            return;
        }
        // A null getText is treated as empty, so no newline is added in front of the first
        // appended text.
        StringBuilder sb = new StringBuilder(inputView.getText() != null ? inputView.getText() : "");
        if (!StringUtils.isEmptyOrNull(sb)) {
            sb.append('\n');
        }
        sb.append(str);
        inputView.setText(sb.toString());
        inputView.requestFocus();
        // Places the cursor after the appended text, so typing continues at the end.
        if (inputView.getText() != null) {
            inputView.setSelection(inputView.getText().length());
        }
    }

    /**
     * Entry point of the template flow, wired to the SMS template compose item by
     * addSmsTemplateItem. It shows a list of template items; picking one leads on to
     * onSelectedTemplateContextMenu.
     */
    private void onClickSMSTemplate() {
        if (!isAdded()) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The dialog needs ZMActivity's fragment manager; any other host is reported as a runtime
        // error and the click is dropped.
        if (!(activity instanceof ZMActivity)) {
            ErrorReporter.reportRuntimeException(new ClassCastException("ZmPhoneChatInputFragmentBase-> onClickSMSTemplate: " + getActivity()));
            return;
        }

        FragmentManager fragmentManager = ((ZMActivity) activity).getSupportFragmentManager();

        LogHelper.info("ZmPhoneChatInputFragmentBase", "onClickSMSTemplate: ");

        boolean isAudioAvailable = AudioTypeUtils.isNetworkAvailable(getContext());
        IZmSignService service = ServiceBridge.getInstance().getService(IZmSignService.class);
        LoginApp loginApp;
        boolean isWebSignedOn = service != null && (loginApp = service.getLoginApp()) != null && loginApp.isWebSignedOn();
        // Templates need both checks to pass: a network is available and the login app reports a
        // web sign-on. A missing sign service or login app counts as not signed on.
        boolean supportedEnhancedSMS = isAudioAvailable && isWebSignedOn;

        if (!supportedEnhancedSMS) {
            // When either check fails, the user sees a network-error toast and no dialog opens.
            ToastUtils.show(R.string.zm_pair_error_message_net_error_179549, 1);
        } else {
            // Builds the list from the current sender number, recipients and session. An empty
            // result just logs and opens no dialog.
            List<PbxCallRecordType> templateList =
                    SmsTemplateHelper.getInstance().getTemplateItems(
                            fromNumber,
                            phoneNumbers,
                            sessionId
                    );
            if (CollectionUtils.isCollectionEmpty(templateList)) {
                LogHelper.info("ZmPhoneChatInputFragmentBase", "onClickSMSTemplate: requestTemplateList size is zero");
                return;
            }

            Context context = getContext();
            if (context == null) {
                return;
            }
            // Each row's text comes from BuddyAvatarHelper.getMenuItemText for the item object.
            templateAdapter = new ListAdapter2<PbxCallRecordType>(context) {
                @Override
                public String getItemText(Object obj) {
                    return BuddyAvatarHelper.getMenuItemText(
                            MessengerModule.getInstance(),
                            obj
                    );
                }
            };
            templateAdapter.addAll(templateList);
            SimpleContextMenuDialog createDialog = new SimpleContextMenuDialog.Builder(context)
                    .setHeaderView(
                            DialogUtils.createTitleView(
                                    context,
                                    null,
                                    getString(R.string.zm_mm_sms_template_dialog_title_565871)
                            )
                    )
                    .setAdapter(templateAdapter,
                            new AdapterListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    LogHelper.info("ZmPhoneChatInputFragmentBase", "onContextMenuClick: ");
                                    // A row whose extra data is not a PBXMessageTemplate is
                                    // ignored, but the dialog is still dismissed below.
                                    PbxCallRecordType item = templateAdapter.getItem(position);
                                    Object itemData = item == null ? null : item.getExtraData();
                                    if (itemData instanceof PhoneProtos.PBXMessageTemplate) {
                                        PhoneProtos.PBXMessageTemplate template = (PhoneProtos.PBXMessageTemplate) itemData;
                                        onSelectedTemplateContextMenu(template);
                                    }
                                    // The list dialog closes on every click, before the detail
                                    // dialog opened above is answered.
                                    dismissTemplateDialog();
                                }
                            }
                    ).build();
            createDialog.show(fragmentManager);
            // The reference is stored after show, so applyTemplatesResult can later check that
            // this dialog is visible and update its adapter.
            contextMenuDialogRef = new WeakReference<>(createDialog);
            CmmSIPCallManager.getInstance().trackInteractionEvent(null, 149, 58, 40, 278, 618, 208);
        }
    }

    /**
     * Dismisses the dialog only while it is still reachable. Clearing the field afterwards makes
     * applyTemplatesResult treat the dialog as closed.
     */
    private void dismissTemplateDialog() {
        WeakReference<SimpleContextMenuDialog> weakReference = contextMenuDialogRef;
        if (weakReference == null || weakReference.get() == null) {
            return;
        }
        contextMenuDialogRef.get().dismiss();
        contextMenuDialogRef = null;
    }

    /**
     * Shows a detail dialog with the template's name as title, its description as message and its
     * content in a custom view. "Use text" continues to checkShowTemplateMissingFieldDialog.
     */
    private void onSelectedTemplateContextMenu(PhoneProtos.PBXMessageTemplate messageTemplate) {
        if (!isAdded()) {
            return;
        }
        FragmentActivity activity = getActivity();
        // When the host is not a ZMActivity, nothing is shown and nothing is logged.
        if (activity instanceof ZMActivity) {
            ZMActivity zmActivity = (ZMActivity) activity;
            // A template missing its id, name or content is rejected here, before any view is
            // inflated.
            if (messageTemplate == null ||
                    StringUtils.isEmptyOrNull(messageTemplate.getId()) ||
                    StringUtils.isEmptyOrNull(messageTemplate.getName()) ||
                    StringUtils.isEmptyOrNull(messageTemplate.getContent())
            ) {
                LogHelper.info("ZmPhoneChatInputFragmentBase", "onSelectedTemplateContextMenu: messageTemplate info null");
                return;
            }
            View inflate = View
                    .inflate(activity, R.layout.zm_pbx_sms_template_detail_dialog_content, null);
            if (inflate == null) {
                LogHelper.info("ZmPhoneChatInputFragmentBase", "onSelectedTemplateContextMenu: dialog contentView is null");
                return;
            }
            TextView msgView = inflate.findViewById(R.id.alert_dialog_msg);
            if (msgView == null) {
                LogHelper.info("ZmPhoneChatInputFragmentBase",
                        "onSelectedTemplateContextMenu: msgView of dialog contentView is null");
                return;
            }
            // The template body goes into the inflated layout's message view. A layout without
            // that view aborts the dialog with a log line.
            msgView.setText(messageTemplate.getContent());
            AlertDialogHelper.showDialog(
                    zmActivity,
                    true,
                    messageTemplate.getName(),
                    messageTemplate.getDescription(),
                    "",
                    inflate,
                    getString(R.string.zm_mm_sms_template_use_text_565871),
                    (dialog, which) -> onUseTemplateClick(messageTemplate, dialog, which),
                    false,
                    "",
                    ZmPhoneChatInputFragment::onTemplateDetailMiddleClick,
                    false,
                    getString(R.string.zm_btn_cancel),
                    ZmPhoneChatInputFragment::onTemplateDetailCancelClick,
                    true
            );
        }
    }

    /**
     * Passes the template on, ignoring the dialog and button index.
     */
    private void onUseTemplateClick(PhoneProtos.PBXMessageTemplate messageTemplate, DialogInterface dialog, int which) {
        checkShowTemplateMissingFieldDialog(messageTemplate);
    }

    /**
     * Fills the template for the current session and recipients. With no missing fields the filled
     * text is appended at once; otherwise a dialog lists the missing fields, and Continue appends
     * the text anyway.
     */
    private void checkShowTemplateMissingFieldDialog(final PhoneProtos.PBXMessageTemplate messageTemplate) {
        if (!isAdded()) {
            return;
        }
        // Repeats the validity check of onSelectedTemplateContextMenu, since this method only
        // receives the template from that dialog's button callback.
        if (messageTemplate == null
                || StringUtils.isEmptyOrNull(messageTemplate.getId())
                || StringUtils.isEmptyOrNull(messageTemplate.getName())
                || StringUtils.isEmptyOrNull(messageTemplate.getContent())) {
            LogHelper.info("ZmPhoneChatInputFragmentBase", "checkShowTemplateMissingFieldDialog: messageTemplate info is null");
            return;
        }
        // first: the missing fields, second: the filled-in template text
        Pair<String, String> resultTemplate =
                SmsTemplateHelper.getInstance().fillTemplate(
                        messageTemplate,
                        sessionId,
                        phoneNumbers
                );
        if (resultTemplate == null) {
            LogHelper.info("ZmPhoneChatInputFragmentBase", "checkShowTemplateMissingFieldDialog: Pair<String, String> resultTemplate is null");
            return;
        }

        // An empty or null missing-field list means the template filled completely.
        if (StringUtils.isEmptyOrNull(resultTemplate.first)) {
            LogHelper.info("ZmPhoneChatInputFragmentBase", "checkShowTemplateMissingFieldDialog:  no missing field");
            appendToInput(resultTemplate.second);
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity) {
            ZMActivity zmActivity = (ZMActivity) activity;
            String string = getString(R.string.zm_mm_sms_template_missing_dialog_title_565871);
            String string2 = getString(R.string.zm_mm_sms_template_missing_dialog_content_565871);

            View inflate = View
                    .inflate(activity, R.layout.zm_pbx_sms_template_missing_field_dialog_content, null);
            if (inflate == null) {
                LogHelper.info("ZmPhoneChatInputFragmentBase", "checkShowTemplateMissingFieldDialog: dialog view is null");
                return;
            }
            TextView msgView = inflate.findViewById(R.id.alert_dialog_msg);
            TextView subMsgView = inflate.findViewById(R.id.alert_dialog_sub_msg);
            if (msgView == null || subMsgView == null) {
                return;
            }
            msgView.setText(string2);
            // The missing-field list from fillTemplate is shown as it stands, under the fixed
            // explanatory text.
            subMsgView.setText(resultTemplate.first);

            AlertDialogHelper.showDialog(zmActivity,
                    true, string, "", "",
                    inflate,
                    getString(R.string.zm_btn_continue),
                    (dialog, which) -> onContinueClick(resultTemplate, dialog, which),
                    false,
                    "",
                    ZmPhoneChatInputFragment::onMissingFieldMiddleClick,
                    false,
                    getString(R.string.cancel),
                    ZmPhoneChatInputFragment::onMissingFieldCancelClick,
                    true);
        }
    }

    /**
     * Final step of sendPbxMMSImages. accept is the typed text and filePaths the prepared temp
     * files. With no files, a non-empty text is still sent as a plain message, so failed image
     * preparation does not lose the text.
     */
    private void sendProcessedImages(String accept, List<String> filePaths) {
        if (filePaths == null || filePaths.size() == 0) {
            if (StringUtils.isEmptyOrNull(accept)) {
                return;
            }
            sendPbxMessage(accept, null);
            return;
        }
        LogHelper.info("ZmPhoneChatInputFragmentBase", MessageFormatter.concat("sendPbxMMSImages accept, text:", accept));

        for (String filePath : filePaths) {
            LogHelper.info("ZmPhoneChatInputFragmentBase", MessageFormatter.concat("sendPbxMMSImages accept, filePath:", filePath));
        }

        sendPbxMessage(accept, filePaths);
    }

    /**
     * Turns one picked image into a temp-file copy and emits its path, or emits nothing on
     * failure, so that image drops out of the send. content: and file: URIs are read through the
     * app context; any other string is treated as a local file path.
     */
    private Publisher prepareImage(String filePath) {
        LogHelper.info(
                "ZmPhoneChatInputFragmentBase",
                "sendPbxMMSImages, concatMap apply, filePath=%s",
                filePath
        );

        // A missing app context gives an empty result for URI inputs, because both the MIME lookup
        // and the copy need it.
        if (filePath.startsWith("content:") || filePath.startsWith("file:")) {
            Uri uri = Uri.parse(filePath);
            if (ZmBaseApplication.getAppContext() == null) {
                return FlowableEmpty.INSTANCE;
            }
            String mimeType = FileUtils.getMimeType(ZmBaseApplication.getAppContext(), uri);
            // GIFs are copied byte for byte into a temp file rather than recompressed. If the copy
            // fails, control falls through to the FlowableEmpty at the end.
            if (!StringUtils.isEmptyOrNull(mimeType) && "image/gif".equals(mimeType)) {
                String destPath = AppUtil.createTempFile("pic", getTempFileDir(), "gif");
                if (FileUtils.copyFileFromUri(ZmBaseApplication.getAppContext(), uri, destPath)) {
                    return Flowable.just(destPath);
                }
            } else {
                // Any type that is not PNG, including an unknown or null MIME type, is compressed
                // to a .jpg file.
                String ext = "image/png".equals(mimeType) ? "png" : "jpg";
                String destPath = AppUtil.createTempFile("pic", getTempFileDir(), ext);
                if (BitmapUtils.compressImage(
                        ZmBaseApplication.getAppContext(),
                        uri,
                        destPath,
                        2097152
                )) {
                    return Flowable.just(destPath);
                } else {
                    LogHelper.info("ZmPhoneChatInputFragmentBase", "sendPbxMMSImages, compressImageFromUri failed!");
                    return FlowableEmpty.INSTANCE;
                }
            }
        } else {
            // Local paths get their MIME type from BitmapUtils instead of a content resolver; GIFs
            // are copied and all other types compressed, as in the URI branch.
            String mimeType = BitmapUtils.getMimeType(filePath);
            if ("image/gif".equals(mimeType)) {
                String destPath = AppUtil.createTempFile("pic", getTempFileDir(), "gif");
                if (FileUtils.copyFile(filePath, destPath, true)) {
                    return Flowable.just(destPath);
                }
            } else {
                String ext = "image/png".equals(mimeType) ? "png" : "jpg";
                String destPath = AppUtil.createTempFile("pic", getTempFileDir(), ext);
                if (BitmapUtils.compressImage(
                        filePath,
                        destPath,
                        2097152
                )) {
                    return Flowable.just(destPath);
                }
            }
        }
        // Reached when a GIF copy or a local-path compression fails. The empty Flowable completes
        // without a value, so concatMap moves on to the next image.
        return FlowableEmpty.INSTANCE;
    }

    private static void onTemplateDetailMiddleClick(DialogInterface dialogInterface, int i) {

    }

    private static void onTemplateDetailCancelClick(DialogInterface dialogInterface, int i) {

    }

    private static void onMissingFieldMiddleClick(DialogInterface dialogInterface, int i) {

    }

    private static void onMissingFieldCancelClick(DialogInterface dialogInterface, int i) {

    }

    /**
     * Filter predicate of sendPbxMMSImages; paths that are null or empty are dropped before the
     * list is collected.
     */
    public static boolean isNotEmpty(String it) {
        return !StringUtils.isEmptyOrNull(it);
    }

    @Override
    public boolean onCommandSubmit(CommandEditText commandEdittext, List<String> list, List<String> list2) {
        // A null edit text reports no send. Otherwise the interaction event is tracked before the
        // send is tried.
        if (commandEdittext == null) {
            return false;
        }
        CmmSIPCallManager.getInstance().trackInteractionEvent(null, 149, 59, 40, 278, 619, 208);
        return sendMessageOrImages(commandEdittext.getText().toString(), list);
    }

    /**
     * With images, the method returns true at once, because preparing and sending them runs later
     * in the Rx chain. true here only means the work was started, not that a message was sent.
     */
    private boolean sendMessageOrImages(String text, List<String> images) {
        if (images != null && images.size() != 0) {
            sendPbxMMSImages(text, images);
            return true;
        }
        return sendPbxMessage(text, null);
    }

    public void sendPbxMMSImages(String content, List<String> images) {
        // A null image list throws a NullPointerException here, before any work starts.
        Objects.requireNonNull(images, "source is null");
        // Compress each image in order, drop those that failed and send the rest in one message.
        Flowable source = new FlowableFromIterable(images).concatMap(path -> prepareImage((String) path));
        ObjectHelper.verifyPositive(16, "capacityHint");
        Supplier listFactory = ArrayListSupplier.asSupplier();
        // The success callback hands the collected paths to sendProcessedImages with the original
        // text. Errors go to the Rx library's handler for a missing onError, not to the user.
        ConsumerSingleObserver observer = new ConsumerSingleObserver(result -> sendProcessedImages(content, (List) result), Functions.ON_ERROR_MISSING);
        subscribe:
        {
            try {
                Collection collection;
                try {
                    // A fresh ArrayList is the target collection. If creating it fails, the
                    // observer gets an empty disposable followed by onError, and the subscribe
                    // block is left.
                    Object created = listFactory.get();
                    collection = (Collection) created;
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    observer.onSubscribe(EmptyDisposable.INSTANCE);
                    observer.onError(e);
                    break subscribe;
                }
                // Filters out empty paths and gathers the rest into the list created above. The
                // Single emits it only after every image has been handled.
                Single collector = new FlowableFilter(source, path -> isNotEmpty((String) path)).toList(() -> collection);
                try {
                    collector.subscribe(observer);
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    // Any non-fatal failure during subscribe is passed to RxJavaPlugins.onError
                    // and then rethrown wrapped in a NullPointerException; NullPointerExceptions
                    // themselves are rethrown unchanged.
                    Exceptions.throwIfFatal(e);
                    RxJavaPlugins.onError(e);
                    NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                    npe.initCause(e);
                    throw npe;
                }
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                NullPointerException npe = new NullPointerException("subscribeActual failed");
                npe.initCause(e);
                throw npe;
            }
        }
        // Registers the observer in the base class's disposables, so the pending image work can be
        // disposed together with the fragment's other subscriptions.
        disposables.add(observer);
    }

    @Override
    public void onUserMessageChanged(Editable editable) {
        // Each change is logged; only the first change with at least one character also sends the
        // typing event.
        if (editable != null) {
            LogHelper.info("ZmPhoneChatInputFragmentBase", "afterUserMessageTextChanged: %s", editable);

            // report only the first typed input
            if (!typingReported && editable.length() > 0) {
                CmmSIPCallManager.getInstance().logEvent(55, 2, 66, 42, 6);
                typingReported = true;
            }
        }
    }

    /**
     * z disables the input, audio and image buttons, z2 disables send, and z3 allows the text to
     * be cleared. When z is true, switchPanel(0, false) runs first.
     */
    public void updateInputEnabled(boolean z, boolean z2, boolean z3) {
        boolean z4 = false;
        if (z) {
            switchPanel(0, false);
        }
        if (inputView != null) {
            if (inputView.isEnabled()) {
                // z4 records whether the input was enabled before this call, so the clear below
                // can tell a real re-enable from a repeated one.
                z4 = true;
            }
            inputView.setEnabled(!z);
            // Clears the text only on a switch from disabled to enabled with z3 set. For example:
            // input disabled, call (false, false, true), text cleared; input already enabled, same
            // call, text kept.
            if (z3 && !z && !z4) {
                inputView.setText("");
            }
        }
        View view2 = audioButton;
        if (view2 != null) {
            view2.setEnabled(!z);
        }

        View view5 = imageButton;
        if (view5 != null) {
            view5.setEnabled(!z);
        }

        boolean z5 = !z2;
        // Send is enabled exactly when z2 is false. updateSendButton then applies sendEnabled to
        // the button.
        sendEnabled = z5;
        updateSendButton();
    }

    @Override
    public boolean isMentionSupported() {
        return false;
    }

    /**
     * Sends text and/or files, and returns true only when a message id came back. Text alone, or
     * files alone, is enough; text of only whitespace with no files is rejected.
     */
    private boolean sendPbxMessage(String text, List<String> filePaths) {
        if ((text == null || text.trim().length() == 0)
                && (filePaths == null || filePaths.size() == 0)) {
            return false;
        }

        // checkCanSendMessage from the base class can veto any send before the data API is
        // touched.
        if (!checkCanSendMessage()) {
            return false;
        }

        IPBXMessageDataAPI messageDataAPI = CmmSIPMessageManager.getInstance().getMessageDataAPI();
        if (messageDataAPI == null) {
            return false;
        }
        // Text longer than 500 characters is cut to its first 500; a 620-character message goes
        // out as characters 0 to 499.
        if (text != null && text.length() > 500) {
            text = text.substring(0, 500);
        }

        // An existing session sends directly. A missing sender number still tells the message
        // fragment about the failed send (null message id) and returns false.
        if (!StringUtils.isEmptyOrNull(sessionId)) {
            if (StringUtils.isEmptyOrNull(fromNumber)) {
                if (messageFragment != null) {
                    messageFragment.notifySendResult(sessionId, null);
                }
                return false;
            }
            return requestSendPBXMessage(sessionId, text, filePaths, false);
        }

        // From here on, sessionId is null or empty, so recipients are needed to find or create a
        // session.
        if (CollectionUtils.isCollectionEmpty(phoneNumbers)) {
            return false;
        }

        String sessionIdTmp = sessionId;
        // A non-null id with stored messages reuses the session if its first message has at least
        // one recipient number. Otherwise this branch falls through and returns false.
        if (sessionIdTmp != null && messageDataAPI.getMessageCount(sessionIdTmp) > 0) {
            // check to number exist
            PhoneProtos.PBXMessage message = messageDataAPI.getMessageByIndex(sessionId, 0);
            if (message != null) {
                List<PhoneProtos.PBXMessageContact> contactList = message.getToContactsList();
                if (!CollectionUtils.isCollectionEmpty(contactList)) {
                    List<String> toList = new ArrayList<>();
                    for (PhoneProtos.PBXMessageContact contact : contactList) {
                        String number = contact.getPhoneNumber();
                        if (!TextUtils.isEmpty(number)) {
                            toList.add(number);
                        }
                    }
                    if (toList.size() > 0) {
                        if (StringUtils.isEmptyOrNull(fromNumber)) {
                            if (messageFragment != null) {
                                messageFragment.notifySendResult(sessionId, null);
                            }
                            return false;
                        }

                        return requestSendPBXMessage(sessionId, text, filePaths, false);
                    }
                }
            }
        } else if (!StringUtils.isEmptyOrNull(fromNumber) && !CollectionUtils.isCollectionEmpty(phoneNumbers)) {
            // new conversation: create the session first
            if (StringUtils.isEmptyOrNull(sessionId)
                    && StringUtils.isEmptyOrNull(sessionId = messageDataAPI.createSession(fromNumber, phoneNumbers))) {
                // createSession's result is stored in the sessionId field, so later sends in this
                // fragment take the existing-session path above. An empty result aborts the send.
                return false;
            }
            // isNewSession is true only here, where the session was created just before the send.
            return requestSendPBXMessage(sessionId, text, filePaths, true);
        }
        return false;
    }

    /**
     * Hands the send to CmmSIPMessageManager with the shared sender and recipients. An empty
     * message id returns false and leaves the input, pending files and attachment panel as they
     * were.
     */
    private boolean requestSendPBXMessage(String session, String text, List<String> filePaths, boolean isNewSession) {
        StringBuilder builder = MessageFormatter.newBuilder("requestSendPBXMessage() called with: sessionId = [", session,
                "], text = [", text, "], from_number = [");
        LogHelper.info("ZmPhoneChatInputFragmentBase", MessageFormatter.buildMessage(fromNumber, "]", builder));
        String msgId = CmmSIPMessageManager.getInstance().sendMessage(session, text, filePaths, fromNumber, phoneNumbers, isNewSession);
        LogHelper.info("ZmPhoneChatInputFragmentBase", "requestSendPBXMessage() msgID:%s", msgId);
        if (StringUtils.isEmptyOrNull(msgId)) {
            return false;
        }
        if (messageFragment != null) {
            // The message fragment is told the session and message id before the input is reset.
            messageFragment.notifySendResult(session, msgId);
        }
        if (inputView != null) {
            inputView.setText("");
        }
        // Clearing the pending files changes what the send button may show, so updateSendButton
        // runs only when there was something to clear.
        if (!CollectionUtils.isListEmpty(pendingFiles)) {
            pendingFiles.clear();
            updateSendButton();
        }
        if (attachmentPanel != null) {
            attachmentPanel.setVisibility(View.GONE);
        }
        return true;
    }

    @Override
    public void onClickShortcutsButton() {
        super.onClickShortcutsButton();
        // Runs the base handling first, then records the interaction.
        trackShortcutsButtonClick();
    }

    private void trackShortcutsButtonClick(){
        CmmSIPCallManager.getInstance().trackInteractionEvent(null, 149, 56, 40, 278, 616, 208);
    }

    @Override
    public void onRecordLoaded(String s, String s1, Object object) {
        if (!(object instanceof PBXMessageRecordManager.Record)) {
            return;
        }
        PBXMessageRecordManager.Record record = (PBXMessageRecordManager.Record) object;
        if (!StringUtils.isSameString(sessionId, s)
                || CollectionUtils.isCollectionEmpty(record.getList())) {
            return;
        }

        Context context = getContext();
        if (context == null) {
            return;
        }

        HashSet<AttachmentError> attachErrors = new HashSet<>();
        ArrayList<String> tempVideoFilePathList = new ArrayList<>();
        ArrayList<String> tempPictureFilePathList = new ArrayList<>();

        for (String filePath : record.getList()) {
            if (StringUtils.isEmptyOrNull(filePath)) {
                continue;
            }
            String mimeType = "";
            boolean isFileExist = false;
            if (filePath.startsWith("content://")) {
                MimeTypeInfo uriMimeType = ZmMimeTypeUtils.getMimeTypeInfo(context, Uri.parse(filePath));
                if (uriMimeType != null) {
                    mimeType = uriMimeType.getMimeType();
                    isFileExist = true;
                }
            } else {
                File file = new File(filePath);
                isFileExist = file.exists();
                ZmMimeTypeUtils.MimeTypeInfo fileMimeType = ZmMimeTypeUtils.getMimeTypeOfFile(file);
                if (fileMimeType != null) {
                    mimeType = fileMimeType.mimeType;
                }
            }

            if (!isFileExist) {
                continue;
            }

            // 1 means the attachment passed the check
            if (isMediaMimeType(mimeType)) {
                // checkAttachment gets true for media and false for the rest. Any result other
                // than 1 becomes an AttachmentError for that path.
                int checkResult = checkAttachment(filePath, true);
                if (checkResult == 1) {
                    tempVideoFilePathList.add(filePath);
                } else {
                    attachErrors.add(new AttachmentError(checkResult, filePath));
                }
            } else {
                int checkResult = checkAttachment(filePath, false);
                if (checkResult == 1) {
                    tempPictureFilePathList.add(filePath);
                } else {
                    attachErrors.add(new AttachmentError(checkResult, filePath));
                }
            }
        }

        // Errors are shown before anything is attached, even when all files failed.
        showAttachmentErrors(attachErrors);

        // When media files passed, they take precedence and the picture list is not used at all.
        // They are added only when no files are pending; if canAddAttachments refuses, a message
        // dialog is shown instead.
        if (!CollectionUtils.isCollectionEmpty(tempVideoFilePathList)) {
            if (CollectionUtils.isCollectionEmpty(pendingFiles)) {
                if (canAddAttachments()) {
                    addAttachments(tempVideoFilePathList);
                } else if (context instanceof FragmentActivity) {
                    String prompt = getString(R.string.zm_mm_sms_cannot_send_attachment_toast_content_734694);
                    SimpleMessageDialog.newInstance(prompt).show(((FragmentActivity) context).getSupportFragmentManager(), SimpleMessageDialog.class.getName());
                }
            }
        } else if (!CollectionUtils.isCollectionEmpty(tempPictureFilePathList)) {
            // Pictures are added only when the media list is empty and no pictures are pending
            // yet.
            if (CollectionUtils.isCollectionEmpty(pendingPictures)) {
                addAttachments(tempPictureFilePathList);
            }
        }
    }

    @Override
    public void addComposeBoxItems(ArrayList<ComposeOptItem> list) {
        if (!isAdded()) {
            return;
        }
        addSmsTemplateItem(list);
        // appendShortcuts reads the list size after the template item is added, so whether
        // shortcuts start a new line depends on that item.
        appendShortcuts(list, ShortcutManager.getInstance().getShortcutList());
    }

    private void addSmsTemplateItem(ArrayList<ComposeOptItem> items) {
        // The template item appears only when SmsTemplateHelper reports templates enabled for the
        // current sender number and caller options.
        if (!SmsTemplateHelper.getInstance().isTemplateEnabled(fromNumber, callerOptions)) {
            return;
        }
        final ComposeOptItem smsTemplateItem = new ComposeOptItem(
                LocalShortcutsOptItems.SMS_TEMPLATE.getOptItem(),
                () -> onClickSMSTemplate()
        );
        // The template item always starts a new row and uses state 0.
        smsTemplateItem.setNewLine(true);
        smsTemplateItem.setState(0);
        items.add(smsTemplateItem);
    }

    @Override
    public void clearInput() {
        if (this.inputView != null) {
            this.inputView.setText("");
            this.inputView.clearCommandSpans();
            this.scheduleItem = null;
            refreshAttachmentPanel();
            if (this.imageButton != null) {
                this.imageButton.setVisibility(View.VISIBLE);
            }
            if (this.sendButton != null) {
                this.sendButton.setVisibility(View.VISIBLE);
            }
            if (this.cancelEditButton != null) {
                this.cancelEditButton.setVisibility(View.GONE);
            }

            if (this.audioRecordMaskButton != null) {
                this.audioRecordMaskButton.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments, sessionId, session setup and input panel setup are all skipped.
        if (args == null) {
            return;
        }
        sessionId = args.getString("sessionId");

        // sessionId must be set before initSession and initInputPanel, since both run after it is
        // read from the arguments.
        initSession();

        initInputPanel();
        if (this.inputView != null) {
            this.inputView.addTextChangedListener(textWatcher);
            this.inputView.setOnCommandActionListener(this);
            SmsScheduleMessageItem messageItem = this.scheduleItem;
            // The command edit text is set up for the session only when no scheduled message with
            // an id, pending text or pending list is waiting to be shown.
            if ((messageItem == null || StringUtils.isEmptyOrNull(messageItem
                    .getId()))
                    && StringUtils.isEmptyOrNull(this.pendingText)
                    && CollectionUtils.isListEmpty(this.pendingList)) {
                PbxViewHelper.setupCommandEditText(this.inputView, sessionId, null);
            }
        }
        // Pending text and list are cleared after this check, so it sees their values only on this
        // pass.
        pendingText = null;
        pendingList = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener);
        IPBXModuleListenerUI.getInstance().addListener(moduleListener);
        CmmSIPMessageManager.getInstance().addMessageListener(messageEventSink);

        ShortcutManager.getInstance()
                .addListener(shortcutEventSink);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The draft is saved first, while inputView and pendingFiles still hold the user's
        // content, then the listeners are removed before the base class tears down the view.
        saveDraft();
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener);
        IPBXModuleListenerUI.getInstance().removeListener(moduleListener);
        CmmSIPMessageManager.getInstance().removeMessageListener(messageEventSink);

        ShortcutManager.getInstance()
                .removeListener(this.shortcutEventSink);

        super.onDestroyView();
    }

    /** The keyboard went down: what is typed is kept as the conversation's draft. */
    public void onKeyboardClosed() {
        saveDraft();
    }

    /**
     * Saves the typed text and pending files as the draft record for sessionId. AtSpans are
     * checked first, and broken ones are removed. Empty text with no pending files saves an empty
     * record instead.
     */
    public void saveDraft() {
        if (inputView == null || ZmBaseApplication.getAppContext() == null) {
            return;
        }

        Editable editableText = inputView.getEditableText();
        int len = editableText.length();
        AtSpan[] spans = editableText.getSpans(0, len, AtSpan.class);
        if (spans != null && spans.length > 0) {
            int i = 0;
            for (int length2 = spans.length; i < length2; i++) {
                AtSpan span = spans[i];
                int end = editableText.getSpanEnd(span);
                int start = editableText.getSpanStart(span);
                // A span that is no longer attached (negative start or end) is just removed.
                if (start < 0 || end < 0) {
                    editableText.removeSpan(span);
                } else {
                    // Only a span at position 0 is kept as a mention; spans anywhere else lose
                    // their markup but keep their text.
                    if (start != 0) {
                        editableText.removeSpan(span);
                    } else {
                        // A span at position 0 must start with '@'; if not, only the span is
                        // removed.
                        if (editableText.charAt(start) != '@') {
                            editableText.removeSpan(span);
                            continue;
                        }
                        // A mention at position 0 whose last character is not a space is
                        // incomplete: both the span and its text are removed. For example, "@Ann"
                        // followed by more text loses those four characters.
                        if (editableText.charAt(end - 1) != ' ') {
                            editableText.removeSpan(span);
                            editableText.delete(start, end);
                        }
                    }
                }
            }
        }
        // An empty box with no pending files replaces any earlier draft with an empty record.
        if (StringUtils.isEmptyOrNull(editableText) && CollectionUtils.isListEmpty(pendingFiles)) {
            PBXMessageRecordManager.getInstance().sendEmptyRecord(sessionId);
            return;
        }

        PBXMessageRecordManager.getInstance().sendRecord(sessionId, editableText.toString(), pendingFiles);
    }

    /**
     * Forwards shortcut list and icon updates from ShortcutManager to this fragment. Registered in
     * onCreateView and removed in onDestroyView.
     */
    private final IPhoneAppShortcutEventSinkUI.ShortcutEventListener shortcutEventSink = new IPhoneAppShortcutEventSinkUI.SimpleShortcutEventListener() {

        @Override
        public void onShortcutListUpdated(PhoneProtos.PBXZAppShortcutListProto shortcutList) {
            ZmPhoneChatInputFragment.this.onShortcutListChanged(shortcutList);
        }

        @Override
        public void onShortcutIconUpdated(PhoneProtos.PBXZAppShortcutIconProto icon) {
            ZmPhoneChatInputFragment.this.onShortcutIconChanged(icon);
        }
    };

    private void onShortcutIconChanged(PhoneProtos.PBXZAppShortcutIconProto icon) {
        // Needs a filled adapter and an icon with a local icon path; anything less is ignored.
        if (composeBoxAdapter == null || composeBoxAdapter.getItemCount() == 0 || icon == null || StringUtils.isEmptyOrNull(icon.getLocalIcon())) {
            return;
        }
        List<ComposeOptItem> list = composeBoxAdapter.getItems();
        if (CollectionUtils.isCollectionEmpty(list)) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            ComposeOptItem item = list.get(i);
            if (item != null) {
                OptItemData k = item.getOptItem();
                Object k2 = k.getExtra();
                // An item matches on app id plus the action id that createShortcutItem stored as
                // its extra. Only the first match is updated, and only its row is notified.
                if (StringUtils.isSameStringNotNull(k.getAppId(), icon.getZoomAppId()) && (k2 instanceof String) && StringUtils.isSameStringNotNull((String) k.getExtra(), icon.getActionId())) {
                    k.setIcon(icon.getLocalIcon());
                    composeBoxAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    private void onShortcutListChanged(PhoneProtos.PBXZAppShortcutListProto shortcutList) {

        // A null or empty list triggers no refresh.
        if (shortcutList == null || CollectionUtils.isCollectionEmpty(shortcutList.getZappShortcutsList())) {
            return;
        }

        refreshShortcuts(false);
    }

    /**
     * Copies the shortcut proto into a ZappShortcutInfo and launches it from the current activity.
     * A missing activity or app id stops the launch, the latter with an error log.
     */
    private void onClickPbxZappShortcut(PhoneProtos.PBXZAppShortcutProto zAppShortcutProto) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (zAppShortcutProto == null || StringUtils.isEmptyOrNull(zAppShortcutProto.getZoomAppId())) {
            LogHelper.error("ZmPhoneChatInputFragmentBase", "onClickPbxZappShortcut: proto == null or proto.getZoomAppId() == null");
            return;
        }
        ZappShortcutInfo shortcut = new ZappShortcutInfo();

        String appId = zAppShortcutProto.getZoomAppId();
        shortcut.setZoomAppId(appId);

        String actionId = StringUtils.safeString(zAppShortcutProto.getActionId());
        shortcut.setActionId(actionId);

        String title = StringUtils.safeString(zAppShortcutProto.getTitle());

        String label = StringUtils.safeString(zAppShortcutProto.getLabel());
        // An empty title falls back to the label, so the launched shortcut always gets some title
        // text whenever a label exists.
        if (StringUtils.isEmptyOrNull(title)) {
            title = label;
        }
        shortcut.setLabel(label);

        String icon = StringUtils.safeString(zAppShortcutProto.getLocalIcon());
        shortcut.setLocalIcon(icon);

        shortcut.setAction(zAppShortcutProto.getAction());

        shortcut.setFeatures(zAppShortcutProto.getFeatures());

        shortcut.setRequiredAppOptions(zAppShortcutProto.getRequiredAppOptions());

        String link = StringUtils.safeString(zAppShortcutProto.getLink());
        shortcut.setLink(link);

        shortcut.setHideApp(zAppShortcutProto.getHideApp());

        shortcut.setHideTitle(zAppShortcutProto.getHideTitle());

        shortcut.setTitle(title);

        // the session id lets the shortcut act on the current PBX message session
        shortcut.setSessionId(sessionId);

        // Marks the launch as coming from the compose box.
        shortcut.setSource("shortcutInCompose");

        ZappShortcutLauncher shortCutHandler = new ZappShortcutLauncher(shortcut);
        shortCutHandler.launch(activity);
    }

    private void onShortcutClick(PhoneProtos.PBXZAppShortcutProto zAppShortcutProto) {
        onClickPbxZappShortcut(zAppShortcutProto);
    }

    /**
     * Builds one compose item for a shortcut, or returns null to hide it. It is hidden when the
     * label is empty, callerOptions is null, or the caller lacks any required app option bit.
     */
    private ComposeOptItem createShortcutItem(int i, PhoneProtos.PBXZAppShortcutProto zAppShortcutProto, boolean z) {
        if (zAppShortcutProto == null || StringUtils.isEmptyOrNull(zAppShortcutProto.getLabel())) {
            return null;
        }
        // The bitwise check asks that all required bits are present. With required 0b0101 and
        // available 0b0111 the result 0b0101 matches and the item is shown; with available 0b0011
        // the result 0b0001 differs and it is hidden.
        if (callerOptions == null || ((zAppShortcutProto.getRequiredAppOptions() & callerOptions.getFeatureOptions().getAppOptions()) != zAppShortcutProto.getRequiredAppOptions())) {
            return null;
        }

        String label = zAppShortcutProto.getLabel();
        String localIcon = zAppShortcutProto.getLocalIcon();
        String zoomAppId = zAppShortcutProto.getZoomAppId();
        // app shortcut ids are offset by 65536
        OptItemData shortcutIconItem = new OptItemData(i + 65536, 0, 0, label, localIcon, zoomAppId);
        // The action id kept as extra is what onShortcutIconChanged compares against to find this
        // item.
        shortcutIconItem.setExtra((Object) zAppShortcutProto.getActionId());

        ComposeOptItem optItem = new ComposeOptItem(shortcutIconItem);
        optItem.setNewLine(z);
        optItem.setState(0);
        // A click goes through onShortcutClick to onClickPbxZappShortcut with this same proto.
        optItem.setShortcutOptClickListener(() -> onShortcutClick(zAppShortcutProto));
        return optItem;
    }

    private void appendShortcuts(ArrayList<ComposeOptItem> list, PhoneProtos.PBXZAppShortcutListProto zAppShortcutListForMessageSessionProto) {
        if (zAppShortcutListForMessageSessionProto == null) {
            return;
        }
        List<PhoneProtos.PBXZAppShortcutProto> shortcutsInfoListList = zAppShortcutListForMessageSessionProto.getZappShortcutsList();
        if (CollectionUtils.isCollectionEmpty(shortcutsInfoListList)) {
            return;
        }

        // Every shortcut gets the same new-line flag: true only when nothing was in the list
        // before the shortcuts.
        boolean newLine = (list.size() == 0);

        ComposeOptItem optItem;
        PhoneProtos.PBXZAppShortcutProto shortcut;
        // The index passed on is the shortcut's position in the proto list, so skipped null
        // entries leave gaps in the item ids.
        for (int i = 0; i < shortcutsInfoListList.size(); i++) {
            shortcut = shortcutsInfoListList.get(i);
            if (shortcut == null) {
                continue;
            }
            optItem = createShortcutItem(i, shortcut, newLine);
            if (optItem != null) {
                list.add(optItem);
            }

        }
    }

    /**
     * Results count only when the fragment is attached and the result's extension equals the
     * current sender number. The work is then posted as an EventTask instead of done in the
     * listener callback.
     */
    private void handleTemplatesResult(int resultCode, String resultSessionId, String fromExtension, PhoneProtos.PBXMessageTemplateList templateList) {
        if (isAdded() && StringUtils.isSameString(fromExtension, fromNumber)) {
            getNonNullEventTaskManagerOrThrowException().post(
                    new EventTask("OnRequestDoneForTemplates") {
                        @Override
                        public void run(EventData eventData) {
                            // The task body applies the result only when the EventData handed to
                            // it is a ZmPhoneChatInputFragment.
                            if (eventData instanceof ZmPhoneChatInputFragment) {
                                ZmPhoneChatInputFragment.this.applyTemplatesResult(resultCode, resultSessionId, fromExtension, templateList);
                            }
                        }
                    });
        }
    }


    /**
     * Updates the open template dialog with a late template result. Without a visible dialog the
     * result is dropped.
     */
    private void applyTemplatesResult(int resultCode, String resultSessionId, String fromExtension, PhoneProtos.PBXMessageTemplateList templateList) {
        if (!isAdded()) {
            return;
        }
        if (contextMenuDialogRef == null || contextMenuDialogRef.get() == null
                || !contextMenuDialogRef.get().isVisible()) {
            return;
        }

        // On a non-zero code, the dialog closes with a load-failure toast, but only when no
        // templates are cached for the sender. With cached templates the dialog stays and keeps
        // its current items.
        if (resultCode != 0) {
            if (CollectionUtils.isListEmpty(SmsTemplateHelper.getInstance().getTemplates(fromNumber))) {
                dismissTemplateDialog();
                ToastUtils.show(
                        getString(R.string.zm_mm_sms_template_load_fail_hint_text_565871),
                        1
                );
            }
            return;
        }

        // On success, the rows are rebuilt from the received list with the current sender,
        // recipients and session, and then replace the adapter's data.
        List<PbxCallRecordType> templateList2 =
                SmsTemplateHelper.getInstance().buildTemplateItems(
                        templateList,
                        fromNumber,
                        phoneNumbers,
                        sessionId
                );

        if (templateAdapter != null) {
            templateAdapter.setData(templateList2);
        }

    }

    /**
     * Passes template request results from CmmSIPMessageManager to handleTemplatesResult. Added in
     * onCreateView and removed in onDestroyView.
     */
    private IPBXMessageEventSinkUI.Listener messageEventSink = new IPBXMessageEventSinkUI.SimpleListener(){

        @Override
        public void onRequestDoneForTemplates(int code, String sessionId, String fromExtension, PhoneProtos.PBXMessageTemplateList templateList) {
            ZmPhoneChatInputFragment.this.handleTemplatesResult(code, sessionId, fromExtension, templateList);
        }
    };
}
