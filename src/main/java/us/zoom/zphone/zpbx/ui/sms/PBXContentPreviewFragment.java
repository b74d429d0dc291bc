/*
 * Shows a full-screen preview of one file attached to a phone SMS message, found by the session
 * id, file id and web file id that launch puts into the fragment arguments. onCreateView binds the
 * views and registers sinkListener with CmmSIPMessageManager. onViewCreated reads the file type
 * and starts a download when no usable local copy exists. onResume and every matching transfer
 * callback call refreshView, which looks the entry up again through getCurrentFile and shows
 * either the image layout (scalable bitmap or GIF) or the file layout (inline PDF or a Download /
 * Open with app button). The more menu can save an image to the gallery once storage permission is
 * granted, or hand the file to another app; onDestroyView closes the PDF and removes the listener.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.pdf.PDFView;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.view.ZMGifView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import unnamed.FileHelper;
import unnamed.AppHelper;

import us.zoom.business.utils.FileTypeUtils;
import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.libtools.utils.BitmapUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.RegionUtils;
import us.zoom.libtools.utils.AudioTypeUtils;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ZmBitmapUtils;
import us.zoom.prism.dialog.PrismDialogBuilder;
import us.zoom.prism.dialog.ZMPrismDialog;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.helper.ThemeHelper;
import us.zoom.uicommon.interfaces.AdapterListener;
import us.zoom.uicommon.model.BaseListItem;
import us.zoom.uicommon.utils.FileSizeUtils;
import us.zoom.uicommon.utils.ZmFileOpenUtils;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.util.LazyLoadDrawable;
import us.zoom.zmsg.view.BaseContextMenuDialog;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.SipMessageFileManager;
import us.zoom.zphone.zpbx.server.IPBXMessageDataAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.ui.sms.util.PBXMessageFileUtil;
import us.zoom.zphone.zpbx.ui.sms.util.PhoneSmsUtils;

/**
 * One View.OnClickListener serves every clickable view. onClick tells them apart by comparing the
 * clicked view with the stored fields, so a new clickable view needs both a field and a branch
 * there.
 */
public class PBXContentPreviewFragment  extends ZMDialogFragment implements View.OnClickListener {
    private static final String TAG = "PBXContentPreviewFragment";
    /**
     * The argument keys. onCreateView and launch also use the same literal strings, so a changed
     * key must be changed in those places too, or the ids read back as null.
     */
    public static final String ARG_SESSION_ID= "arg_session_id";
    public static final String ARG_FILE_ID= "arg_file_id";
    public static final String ARG_WEB_FILE_ID= "arg_web_file_id";
    /**
     * Request code for the storage permission prompt. onPermissionResult ignores any result that
     * carries a different code.
     */
    private static final int PERMISSION_REQUEST_CODE= 3101;
    /**
     * Pixel limit handed to ZmBitmapUtils.loadBitmap when the still-image branch of showImageState
     * decodes the local file for imageView.
     */
    private static final int MAX_IMAGE_PIXELS = 1000000;
    /**
     * Duration in milliseconds of both bar slide animations in toggleBars.
     */
    protected static final int ANIMATION_DURATION = 200;
    /**
     * All view fields are assigned in onCreateView and stay null until then. The show*State
     * methods and the transfer callbacks only switch their visibility, text and progress.
     */
    private View imageLayout;
    private ZMGifView gifView;
    private SubsamplingScaleImageView imageView;
    private TextView nameText;
    private TextView descText;
    private ImageButton closeButton;
    private ImageButton moreButton;
    private View titleBar;
    private View bottomBar;
    private View placeHolderView;
    private TextView messageText;
    private View imageProgressPanel;
    private ImageView thumbnailView;
    private TextView imageSpeedText;
    private ProgressBar imageProgressBar;
    private View fileLayout;
    private View fileProgressPanel;
    private ImageView fileTypeIcon;
    private TextView fileNameText;
    private TextView fileSpeedText;
    private ProgressBar fileProgressBar;
    private Button mainButton;
    private ImageButton backButton;
    private ImageButton moreOptionButton;
    private PDFView pdfView;
    private TextView titleText;

    /**
     * Becomes true once pdfView.openPdf reports success, so later refreshes do not open the same
     * document again. Stays false after an exception or a false result, so the next refresh
     * retries; onDestroyView resets it.
     */
    private boolean pdfLoaded = false;
    /**
     * The three identifiers come from the arguments. getCurrentFile passes all of them on every
     * lookup, so no entry object is cached between refreshes.
     */
    private String sessionId;
    private String fileId;
    private String webFileId;
    /**
     * Set by updateFileInfo. It decides whether the progress callbacks and autoDownloadIfNeeded
     * update the image or the file progress widgets, and whether onActivityCreated recolours the
     * status bar; onViewCreated runs before onActivityCreated, so the value is set by then.
     */
    private boolean isImageFile;
    /**
     * Total size used as the denominator text in progress updates. Both show*State methods copy it
     * from the entry, so it stays 0 until the first refreshView.
     */
    private long fileSize;
    /**
     * Bound to the looper of the thread that builds the fragment. startDownload posts the save
     * result through it, so showSaveResult runs on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Holds the most recently shown menu dialog weakly, so this field alone does not keep a
     * dismissed dialog reachable.
     */
    private WeakReference<SimpleContextMenuDialog> contextMenuDialogRef;
    /**
     * Set by showProgressDialog; its cancel and dismiss listeners set it back to null.
     */
    private ProgressDialog progressDialog;

    /**
     * Forwards engine transfer events to the fragment. Each target first drops events whose file
     * id differs from fileId. A download timeout goes to onFileTimeoutError and shows the error
     * panel at once; upload timeout, upload completion and download completion only call
     * refreshView.
     */
    private IPBXMessageEventSinkUI.Listener sinkListener = new IPBXMessageEventSinkUI.SimpleListener() {
        @Override
        public void onFileTransferProgress(PhoneProtos.WebFileIndex webFileIndex, int ratio, int completeSize, int bitPerSecond) {
            PBXContentPreviewFragment.this.onFileTransferProgress(webFileIndex, ratio, completeSize, bitPerSecond);
        }

        @Override
        public void onFileTransferUploadTimeout(PhoneProtos.WebFileIndex webFileIndex) {
            PBXContentPreviewFragment.this.onFileUploadTimeout(webFileIndex);
        }

        @Override
        public void onFileTransferUploaded(PhoneProtos.WebFileIndex webFileIndex, int result) {
            PBXContentPreviewFragment.this.onFileUploaded(webFileIndex, result);
        }

        @Override
        public void onFileTransferDownloaded(PhoneProtos.WebFileIndex webFileIndex, int result) {
            PBXContentPreviewFragment.notifyFileDownloaded(PBXContentPreviewFragment.this, webFileIndex, result);
        }

        @Override
        public void onFileTransferDownloadTimeout(PhoneProtos.WebFileIndex webFileIndex) {
            PBXContentPreviewFragment.notifyFileUploadTimeout(PBXContentPreviewFragment.this, webFileIndex);
        }
    };

    /**
     * Looks the entry up again on each call. If the entry is missing, the current UI stays as it
     * is; an image file type selects showImageState and any other type selects showFileState.
     */
    private void refreshView() {
        MessageEntry messageEntry = this.getCurrentFile();
        if (messageEntry != null) {
            if (FileTypeUtils.isImageType(messageEntry.getFileType())) {
                this.showImageState(messageEntry);
            } else {
                this.showFileState(messageEntry);
            }

        }
    }

    /**
     * Lays out the image mode: header text, size, thumbnail, the bitmap or GIF view, and the error
     * placeholder. Progress and layout changes happen even when the data API is null; everything
     * from the header on needs it.
     */
    private void showImageState(MessageEntry messageEntry) {
        this.imageLayout.setVisibility(View.VISIBLE);
        this.fileLayout.setVisibility(View.GONE);
        // An entry that is neither downloading nor downloaded leaves the progress widgets as they
        // were, for example as autoDownloadIfNeeded left them.
        if (messageEntry.isDownloading()) {
            this.imageSpeedText.setVisibility(View.VISIBLE);
            this.imageProgressBar.setVisibility(View.VISIBLE);
        } else if (messageEntry.isFileDownloaded()) {
            this.imageSpeedText.setVisibility(View.GONE);
            this.imageProgressBar.setVisibility(View.GONE);
        }

        // Hides the more button when buildMenuItems returns nothing. An image without a valid
        // local file yields no items, so the button appears only after the download finishes.
        if (CollectionUtils.isListEmpty(this.buildMenuItems(messageEntry))) {
            this.moreButton.setVisibility(View.GONE);
        } else {
            this.moreButton.setVisibility(View.VISIBLE);
        }

        IPBXMessageDataAPI uiDataAPI = CmmSIPMessageManager.getInstance().getMessageDataAPI();
        if (uiDataAPI != null) {
            IPBXMessageSession messageSession = uiDataAPI.getSessionById(this.sessionId);
            PhoneProtos.PBXMessage pbxMessage;
            // With a message proto, the header reads the sender display name from MessageGroup
            // plus the time; without one it falls back to the file name, e.g. "photo.jpg, "
            // followed by formatTime output.
            if (messageSession == null) {
                pbxMessage = null;
            } else {
                pbxMessage = messageSession.getMessageProto(messageEntry.getMessageId());
            }

            if (pbxMessage == null) {
                String time = this.formatTime(messageEntry.getTimestamp());
                this.nameText.setText(messageEntry.getFileName() + ", " + time);
            } else {
                String time = this.formatTime(messageEntry.getTimestamp());
                MessageGroup group = MessageGroup.fromMessage(pbxMessage);
                this.nameText.setText(group.getDisplayName() + ", " + time);
            }

            String sizeText = FileSizeUtils.formatSize(this.getActivity(), messageEntry.getFileSize());
            this.descText.setText(sizeText);
            // Uses the preview path as a lazily loaded thumbnail only when that file exists on
            // disk; otherwise it shows the generic icon picked from the file name.
            if (!StringUtils.isEmptyOrNull(messageEntry.getPreviewPath()) && (new File(messageEntry.getPreviewPath())).exists()) {
                this.thumbnailView.setImageDrawable(new LazyLoadDrawable(messageEntry.getPreviewPath()));
            } else {
                this.thumbnailView.setImageResource(ZmFileOpenUtils.getIconResId(messageEntry.getFileName()));
            }

            this.fileSize = messageEntry.getFileSize();
            int fileType = messageEntry.getFileType();
            if (FileTypeUtils.isImageType(fileType)) {
                // File types 4 and 1 go to the SubsamplingScaleImageView branch; every other image
                // type goes to gifView. In each branch the view shows only when the local file
                // exists, and otherwise the progress panel takes its place.
                if (fileType != 4 && fileType != 1) {
                    this.imageView.setVisibility(View.GONE);
                    String path = messageEntry.getLocalPath();
                    if (!StringUtils.isEmptyOrNull(path) && (new File(path)).exists()) {
                        this.gifView.setVisibility(View.VISIBLE);
                        this.imageProgressPanel.setVisibility(View.GONE);
                    } else {
                        this.gifView.setVisibility(View.GONE);
                        this.imageProgressPanel.setVisibility(View.VISIBLE);
                    }

                    // The GIF source is set whether or not the local file exists, so the path is
                    // handed to gifView even while the file is still missing.
                    this.gifView.setGifResourse(messageEntry.getLocalPath());
                } else {
                    this.gifView.setVisibility(View.GONE);
                    String path = messageEntry.getLocalPath();
                    if (!StringUtils.isEmptyOrNull(path) && (new File(path)).exists()) {
                        this.imageView.setVisibility(View.VISIBLE);
                        this.imageProgressPanel.setVisibility(View.GONE);
                    } else {
                        this.imageView.setVisibility(View.GONE);
                        this.imageProgressPanel.setVisibility(View.VISIBLE);
                        // With no local file, the main button is hidden too; it is shown in image
                        // mode only by the placeholder logic of showFileState, which runs only for
                        // non-image files.
                        this.mainButton.setVisibility(View.GONE);
                    }

                    // Decoding is tried for any non-empty path. Only a non-null bitmap replaces
                    // the image and unlocks the orientation, so a missing file leaves the previous
                    // image in place.
                    if (!StringUtils.isEmptyOrNull(path)) {
                        Bitmap bitmap = ZmBitmapUtils.loadBitmap(path, MAX_IMAGE_PIXELS, false, false);
                        if (bitmap != null) {
                            this.imageView.setImage(ImageSource.bitmap(bitmap));
                            this.unlockOrientation();
                        }
                    }
                }
            }

            // The error placeholder shows when the download state is 11, or when the network is
            // down and the state is not 13. For example, offline with state 13 keeps it hidden,
            // while offline with any other state shows it. showFileState applies the same rule.
            boolean shouldShow = false;

            if (messageEntry.getFileDownloadState() == 11) {
                shouldShow = true;
            }

            if (!shouldShow && !AudioTypeUtils.isNetworkAvailable(this.getActivity())) {
                if (messageEntry.getFileDownloadState() != 13) {
                    shouldShow = true;
                }
            }


            if (shouldShow) {
                this.placeHolderView.setVisibility(View.VISIBLE);
                this.messageText.setText(FileTypeUtils.isImageType(messageEntry.getFileType()) ? R.string.zm_mm_msg_download_image_failed : R.string.zm_mm_msg_download_other_failed);
                // INVISIBLE rather than GONE keeps the progress widgets' space in the layout, so
                // the panel does not shift when they are hidden.
                this.imageSpeedText.setVisibility(View.INVISIBLE);
                this.imageProgressBar.setVisibility(View.INVISIBLE);
            } else {
                this.placeHolderView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lays out the non-image mode: the inline PDF when possible, otherwise the main button, whose
     * label selects what onMainButtonClicked does.
     */
    private void showFileState(MessageEntry messageEntry) {
        this.imageLayout.setVisibility(View.GONE);
        this.fileLayout.setVisibility(View.VISIBLE);
        // Progress widgets are only hidden here, never shown. autoDownloadIfNeeded and
        // onFileTransferProgress are what make them visible.
        if (messageEntry.isFileDownloaded()) {
            this.fileSpeedText.setVisibility(View.INVISIBLE);
            this.fileProgressBar.setVisibility(View.INVISIBLE);
        }

        if (CollectionUtils.isListEmpty(this.buildMenuItems(messageEntry))) {
            this.moreOptionButton.setVisibility(View.GONE);
        } else {
            this.moreOptionButton.setVisibility(View.VISIBLE);
        }

        IPBXMessageDataAPI dataAPI = CmmSIPMessageManager.getInstance().getMessageDataAPI();
        // Everything below runs only when the message data API is available; otherwise the button
        // and the PDF view keep their previous state.
        if (dataAPI != null) {
            dataAPI.getSessionById(this.sessionId);
            this.fileSize = messageEntry.getFileSize();
            if (!FileTypeUtils.isImageType(messageEntry.getFileType())) {
                // An inline PDF needs a finished download, a name ending in .pdf and a non-empty
                // local path. loadPdf runs at most once per successful open because of pdfLoaded.
                if (messageEntry.isFileDownloaded() && this.isPdfFile(messageEntry.getFileName()) && !StringUtils.isEmptyOrNull(messageEntry.getLocalPath())) {
                    if (!this.pdfLoaded) {
                        this.loadPdf(messageEntry.getLocalPath());
                    }

                    this.pdfView.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the button's layout space while the PDF covers the screen,
                    // and the progress panel is removed.
                    this.mainButton.setVisibility(View.INVISIBLE);
                    this.titleText.setText(messageEntry.getFileName());
                    this.titleText.setVisibility(View.VISIBLE);
                    this.fileProgressPanel.setVisibility(View.GONE);
                } else {
                    this.pdfView.setVisibility(View.GONE);
                    // For other files the label becomes Open with app only after the download;
                    // until then the button is hidden.
                    if (messageEntry.isFileDownloaded()) {
                        this.mainButton.setText(R.string.zm_btn_open_with_app_617960);
                        this.mainButton.setVisibility(View.VISIBLE);
                    } else {
                        this.mainButton.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // The same error rule as showImageState. It runs last, so its Download label overrides
            // the Open with app label set just above whenever it applies.
            boolean shouldShow = false;
            if (messageEntry.getFileDownloadState() == 11) {
                shouldShow = true;
            }

            if (!shouldShow && !AudioTypeUtils.isNetworkAvailable(this.getActivity())) {
                if (messageEntry.getFileDownloadState() != 13) {
                    shouldShow = true;
                }
            }

            if (shouldShow) {
                this.mainButton.setText(R.string.zm_btn_download);
                this.mainButton.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Lower-cases with the current locale before checking the suffix, so "REPORT.PDF" matches. A
     * null or empty name returns false.
     */
    private boolean isPdfFile(String fileName) {
        if (!StringUtils.isEmptyOrNull(fileName)) {
            fileName = fileName.toLowerCase(RegionUtils.getCurrentLocale());
            return fileName.endsWith(".pdf");
        } else {
            return false;
        }
    }

    /**
     * Any exception from openPdf is logged and leaves pdfLoaded false, so the next showFileState
     * tries again.
     */
    private void loadPdf(String path) {
        if (!StringUtils.isEmptyOrNull(path) && !this.pdfLoaded) {
            try {
                this.pdfLoaded = this.pdfView.openPdf(path, null);
            } catch (Exception e) {
                LogHelper.log("PBXContentPreviewFragment", "loadPDF failed!", new Object[]{e});
            }

        }
    }

    private static void handleDialogAction(ZMPrismDialog dialog, int action) {
    }

    /**
     * Drops events for other files. completeSize, the cached fileSize and bitPerSecond all go
     * through the same size formatter. The ratio goes straight into setProgress of the progress
     * bar that matches isImageFile.
     */
    public void onFileTransferProgress(PhoneProtos.WebFileIndex webFileIndex, int ratio, int completeSize, int bitPerSecond) {
        if (webFileIndex != null && StringUtils.isSameString(webFileIndex.getFileId(), this.fileId)) {
            LogHelper.log("PBXContentPreviewFragment", "OnFileTransferProgress,[sessionID:%s][messageID:%s][webFileID:%s][fileID:%s][ratio:%d][completeSize:%d][bitPerSecond:%d]", new Object[]{webFileIndex.getSessionId(), webFileIndex.getMsgId(), webFileIndex.getWebFileid(), webFileIndex.getFileId(), ratio, completeSize, bitPerSecond});
            String completeSizeText = FileSizeUtils.formatSize(this.getActivity(), completeSize);
            String totalSizeText = FileSizeUtils.formatSize(this.getActivity(), this.fileSize);
            String bitPerText = FileSizeUtils.formatSize(this.getActivity(), (long)bitPerSecond);
            if (this.isImageFile) {
                this.imageSpeedText.setText(this.getString(R.string.zm_lbl_translate_speed, new Object[]{completeSizeText, totalSizeText, bitPerText}));
                this.imageSpeedText.setVisibility(View.VISIBLE);
                this.imageProgressBar.setProgress(ratio);
                this.imageProgressBar.setVisibility(View.VISIBLE);
            } else {
                this.fileSpeedText.setText(this.getString(R.string.zm_lbl_translate_speed, new Object[]{completeSizeText, totalSizeText, bitPerText}));
                this.fileSpeedText.setVisibility(View.VISIBLE);
                this.fileProgressBar.setProgress(ratio);
                this.fileProgressBar.setVisibility(View.VISIBLE);
            }

            // The refresh runs after the progress update, so it can hide the widgets again at once
            // when the entry already reports downloaded, or show the error placeholder.
            this.refreshView();
        }
    }

    /**
     * Called from onViewCreated and from the Download button. It first hides the error
     * placeholder, then asks for a download only when none is running and the file is either not
     * downloaded or missing from its local path.
     */
    private void autoDownloadIfNeeded() {
        MessageEntry messageEntity = this.getCurrentFile();
        if (messageEntity != null) {
            this.placeHolderView.setVisibility(View.GONE);
            if (!messageEntity.isDownloading() && (!messageEntity.isFileDownloaded() || !(new File(messageEntity.getLocalPath())).exists())) {
                IPBXMessageSession mmMessageSession = CmmSIPMessageManager.getInstance().getMessageSession(this.sessionId);
                // Without a live session the ids are queued as a DownloadRequest. With one, the
                // entry is passed directly together with the session's extension id, or null when
                // the session has no extension.
                if (mmMessageSession == null) {
                    SipMessageFileManager.getInstance().queueDownloads(new SipMessageFileManager.DownloadRequest(this.sessionId, this.fileId, this.webFileId, false, true));
                } else {
                    PhoneProtos.PBXExtension contact = mmMessageSession.getExtension();
                    SipMessageFileManager.getInstance().requestDownload(messageEntity, false, true, contact == null ? null : contact.getId());
                }

                // Shows the progress widgets at once, before any progress event arrives, picking
                // the pair by isImageFile.
                if (this.isImageFile) {
                    this.imageSpeedText.setVisibility(View.VISIBLE);
                    this.imageProgressBar.setVisibility(View.VISIBLE);
                } else {
                    this.fileSpeedText.setVisibility(View.VISIBLE);
                    this.fileProgressBar.setVisibility(View.VISIBLE);
                }

                LogHelper.log("PBXContentPreviewFragment", "autoDownloadIfNeeded, [fileID : %s][sessionID : %s]", new Object[]{this.fileId, this.sessionId});
            }

        }
    }

    /**
     * Returns a fresh lookup on every call, or null when the file is not found. Every caller
     * checks for null before using the result.
     */
    private MessageEntry getCurrentFile() {
        return PBXMessageFileUtil.findMessageFile(this.sessionId, this.fileId, this.webFileId);
    }

    /**
     * Sets isImageFile. For non-image files it also seeds the file panel with a zero progress text
     * (0 of the total at "0"), the name, an empty bar and an icon chosen by extension. Image files
     * are filled in later by refreshView.
     */
    private void updateFileInfo() {
        MessageEntry messageEntity = this.getCurrentFile();
        if (messageEntity != null) {
            this.isImageFile = FileTypeUtils.isImageType(messageEntity.getFileType());
            if (!this.isImageFile) {
                Object[] args = new Object[]{FileSizeUtils.formatSize(this.getContext(), 0L), FileSizeUtils.formatSize(this.getContext(), messageEntity.getFileSize()), "0"};
                this.fileSpeedText.setText(this.getResources().getString(R.string.zm_lbl_translate_speed, args));
                this.fileNameText.setText(messageEntity.getFileName());
                this.fileProgressBar.setProgress(0);
                String fileType = FileUtils.getFileExtension(messageEntity.getFileName());
                this.fileTypeIcon.setImageResource(ZmFileOpenUtils.getIconByExtension(fileType));
            }
        }
    }

    /**
     * Shows a toast and returns false when no network is available, so the caller skips the
     * download request.
     */
    private boolean checkNetwork() {
        if (!AudioTypeUtils.isNetworkAvailable(this.getContext())) {
            ToastUtils.show(R.string.zm_mm_msg_network_unavailable, 1);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Goes through the overridden dismiss, which finishes the fragment.
     */
    private void closeFragment() {
        this.dismiss();
    }

    /**
     * Chooses the action by comparing the button's current text with the two string resources set
     * by showFileState. Any other text does nothing, so a changed label has to stay in step with
     * these comparisons.
     */
    private void onMainButtonClicked() {
        if (this.mainButton != null) {
            String buttonText = this.mainButton.getText().toString();
            if (StringUtils.isSameString(this.getString(R.string.zm_btn_download), buttonText)) {
                if (this.checkNetwork()) {
                    this.autoDownloadIfNeeded();
                }
            } else if (StringUtils.isSameString(this.getString(R.string.zm_btn_open_with_app_617960), buttonText)) {
                this.openFileWithApp();
            }
        }
    }

    /**
     * Needs an attached activity and a current entry. An empty item list or a null fragment
     * manager means no dialog is shown.
     */
    private void showMoreMenu() {
        if (getActivity() != null) {
            MessageEntry messageEntity = this.getCurrentFile();
            if (messageEntity == null)
                return;
            final ListAdapter2 listAdapter = new ListAdapter2(this.getContext()) {
                @Override
                public String getItemText(Object item) {
                    return BuddyAvatarHelper.getMenuItemText(MessengerModule.getInstance(), item);
                }
            };

            List<PreviewMenuItem> menuItems = buildMenuItems(messageEntity);

            if (CollectionUtils.isCollectionEmpty((Collection)menuItems))
                return;
            listAdapter.addAll(menuItems);

            FragmentManager fragmentManager = this.getFragmentManager();
            if (fragmentManager != null) {
                BaseContextMenuDialog dialog = SimpleContextMenuDialog.builder(this.getActivity()).setAdapter(listAdapter, new AdapterListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The adapter position maps to the PreviewMenuItem added from
                        // buildMenuItems; a null item is ignored.
                        PreviewMenuItem item = (PreviewMenuItem) listAdapter.getItem(position);
                        if (item == null) {
                            return;
                        }

                        handleMenuItem(item);
                    }
                }).build();
                dialog.show(fragmentManager);
                contextMenuDialogRef = new WeakReference(dialog);
            }
        }
    }

    /**
     * Only the two action codes of PreviewMenuItem are handled; any other action is ignored.
     */
    private void handleMenuItem(PreviewMenuItem item) {
        if (item.getAction() == PreviewMenuItem.ACTION_SAVE_IMAGE) {
            this.saveImageWithPermission();
        }  else if (item.getAction() == PreviewMenuItem.ACTION_OPEN_WITH_APP) {
            this.openFileWithApp();
        }


    }

    /**
     * Needs an attached fragment. When PhoneSmsUtils.isSmsFeatureOne() is true, it shows a dialog
     * with only an OK button and opens nothing.
     */
    private void openFileWithApp() {
        if (this.isAdded() && this.getActivity() != null) {
            if (PhoneSmsUtils.isSmsFeatureOne()) {
                String title = this.getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_title_894328);
                String message = this.getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_content_894328);
                String positiveText = this.getString(R.string.zm_btn_ok);
                CharSequence negativeText = null;
                this.showConfirmDialog(title, message, positiveText, (String)negativeText, "onSelectContextMenuItemCopy", -1);
                return;
            }

            MessageEntry entry = this.getCurrentFile();
            if (entry == null) {
                return;
            }
            ZmMimeTypeUtils.MimeTypeInfo mimeType = ZmMimeTypeUtils.getMimeTypeInfo(entry.getFileName());

            boolean isOpened;
            // With no MIME info the file counts as not opened. MIME file type 7 uses
            // openFileWithOtherApp with the flag true; every other type uses openWithOtherApp. Any
            // failure ends in a "not supported" alert.
            if (mimeType == null) {
                isOpened = false;
            } else if (mimeType.fileType == 7) {
                isOpened = ZmMimeTypeUtils.openFileWithOtherApp(this.getActivity(), new File(entry.getLocalPath()), true);
            } else {
                isOpened = ZmMimeTypeUtils.openWithOtherApp(this.getActivity(), new File(entry.getLocalPath()));
            }

            if (!isOpened) {
                (new CommonAlertDialog.Builder(this.getActivity())).setMessage(R.string.zm_lbl_system_not_support_preview).setPositiveButton(R.string.zm_btn_ok, null).show();
            }
        }
    }

    /**
     * Tapping the image layout shows or hides the bars, the same as a tap on imageView.
     */
    private void onMediaTapped() {
        this.toggleBars();
    }

    /**
     * Sets the host activity's requested orientation to 4 once a bitmap is shown. Does nothing
     * when detached.
     */
    private void unlockOrientation() {
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(4);
        }

    }

    /**
     * An image with a non-empty, valid local file that decodes as an image gives Save image and
     * Open with app. A downloaded PDF that some app can open gives Open with app. A downloaded PDF
     * gives one item; an image still downloading gives none.
     */
    private List<PreviewMenuItem> buildMenuItems(MessageEntry messageEntry) {
        ArrayList<PreviewMenuItem> items = new ArrayList();
        String filePath = messageEntry.getLocalPath();
        if ((FileTypeUtils.isImageType(messageEntry.getFileType())) &&
                !StringUtils.isEmptyOrNull(filePath) &&
                FileHelper.isValidFile(filePath) &&
                BitmapUtils.isValidImage(filePath)) {
            items.add(new PreviewMenuItem(this.getString(R.string.zm_mm_btn_save_image), PreviewMenuItem.ACTION_SAVE_IMAGE));
            items.add(new PreviewMenuItem(this.getString(R.string.zm_btn_open_with_app_617960), PreviewMenuItem.ACTION_OPEN_WITH_APP));
        }
        boolean isPdf = this.isPdfFile(messageEntry.getFileName());
        if (isPdf && messageEntry.isFileDownloaded() && ZmMimeTypeUtils.isOpenableFile(this.getActivity(), new File(filePath))) {
            items.add(new PreviewMenuItem(this.getString(R.string.zm_btn_open_with_app_617960), PreviewMenuItem.ACTION_OPEN_WITH_APP));
        }

        return items;
    }


    /**
     * Needs an attached fragment and applies the same restriction dialog as openFileWithApp. When
     * checkStoragePermission returns true the save starts at once; otherwise it waits for
     * onPermissionResult with PERMISSION_REQUEST_CODE.
     */
    private void saveImageWithPermission() {
        if (this.isAdded()) {
            if (PhoneSmsUtils.isSmsFeatureOne()) {
                String title = this.getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_title_894328);
                String message = this.getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_content_894328);
                String positiveText = this.getString(R.string.zm_btn_ok);
                CharSequence negativeText = null;
                this.showConfirmDialog(title, message, positiveText, (String)negativeText, "onSelectContextMenuItemCopy", -1);
            } else {
                if (ZmPermissionUIUtils.checkStoragePermission(PBXContentPreviewFragment.this, PERMISSION_REQUEST_CODE)) {
                    startDownload();
                }

            }
        }
    }

    /**
     * Saves the current file to the gallery through PBXMessageFileUtil.saveToGallery. onSaveQueued
     * opens the progress dialog; onSaveResult posts to handler, so the toast and the dialog
     * dismissal happen on the handler's thread.
     */
    private void startDownload() {
        PBXMessageFileUtil.saveToGallery(this.getContext(), this.sessionId, this.fileId, this.webFileId, false, new PBXMessageFileUtil.SaveCallback() {
            @Override
            public void onSaveResult(String sessionId, String threadId, final boolean success) {
                getHandler(PBXContentPreviewFragment.this).post(new Runnable() {
                    @Override
                    public void run() {
                        notifySaveResult(PBXContentPreviewFragment.this, success);
                    }
                });
            }


            @Override
            public void onSaveQueued(String sessionId, String fileId) {
                openProgressDialog(PBXContentPreviewFragment.this);
            }
        });
    }

    /**
     * Shows the error placeholder with a type-specific message, like the placeholder branch of
     * showImageState. Only the image progress widgets are hidden here.
     */
    private void showDownloadError() {
        MessageEntry messageEntry = this.getCurrentFile();
        if (messageEntry != null) {
            this.placeHolderView.setVisibility(View.VISIBLE);
            this.messageText.setText(FileTypeUtils.isImageType(messageEntry.getFileType()) ? R.string.zm_mm_msg_download_image_failed : R.string.zm_mm_msg_download_other_failed);
            this.imageSpeedText.setVisibility(View.INVISIBLE);
            this.imageProgressBar.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Reached through the download timeout callback. For the matching file it shows the error
     * state directly, without refreshView.
     */
    private void onFileTimeoutError(PhoneProtos.WebFileIndex webFileIndex) {
        if (webFileIndex != null && StringUtils.isSameString(webFileIndex.getFileId(), this.fileId)) {
            LogHelper.log("PBXContentPreviewFragment", "OnFileTransferUploadTimeout,[sessionID:%s][messageID:%s][webFileID:%s]", new Object[]{webFileIndex.getSessionId(), webFileIndex.getMsgId(), webFileIndex.getWebFileid()});
            this.showDownloadError();
        }
    }

    /**
     * For the matching file it logs the event and re-reads the entry so the UI reflects the
     * engine's state.
     */
    public void onFileUploadTimeout(PhoneProtos.WebFileIndex webFileIndex) {
        if (webFileIndex != null && StringUtils.isSameString(webFileIndex.getFileId(), this.fileId)) {
            LogHelper.log("PBXContentPreviewFragment", "OnFileTransferUploadTimeout,[sessionID:%s][messageID:%s][webFileID:%s]", new Object[]{webFileIndex.getSessionId(), webFileIndex.getMsgId(), webFileIndex.getWebFileid()});
            this.refreshView();
        }
    }

    /**
     * For the matching file it logs the result code and refreshes; the result code does not affect
     * the UI.
     */
    public void onFileUploaded(PhoneProtos.WebFileIndex webFileIndex, int result) {
        if (webFileIndex != null && StringUtils.isSameString(webFileIndex.getFileId(), this.fileId)) {
            LogHelper.log("PBXContentPreviewFragment", "OnFileTransferUploaded,[sessionID:%s][messageID:%s][webFileID:%s][result:%d]", new Object[]{webFileIndex.getSessionId(), webFileIndex.getMsgId(), webFileIndex.getWebFileid(), result});
            this.refreshView();
        }
    }

    /**
     * Reached through notifyFileDownloaded. For the matching file it logs and refreshes, so a
     * finished download switches to the image or PDF view.
     */
    private void onFileDownloaded(PhoneProtos.WebFileIndex webFileIndex, int result) {
        if (webFileIndex != null && StringUtils.isSameString(webFileIndex.getFileId(), this.fileId)) {
            LogHelper.log("PBXContentPreviewFragment", "OnFileTransferDownloaded,[sessionID:%s][messageID:%s][webFileID:%s][result:%d]", new Object[]{webFileIndex.getSessionId(), webFileIndex.getMsgId(), webFileIndex.getWebFileid(), result});
            this.refreshView();
        }
    }


    /**
     * Only the title bar's visibility decides the direction, and the bottom bar follows it. To
     * show, both bars become visible and slide in from off the edge: with a 56 px title bar, it
     * moves from y=-56 to 0. To hide, they slide out and the shared listener sets both INVISIBLE
     * when either animation ends.
     */
    private void toggleBars() {
        Animation showAnimation;
        Animation hideAnimation;
        if (this.titleBar.getVisibility() != View.VISIBLE) {
            this.titleBar.setVisibility(View.VISIBLE);
            this.bottomBar.setVisibility(View.VISIBLE);
            showAnimation = new TranslateAnimation(0.0F, 0.0F, (float)(-this.titleBar.getHeight()), 0.0F);
            hideAnimation = new TranslateAnimation(0.0F, 0.0F, (float)this.bottomBar.getHeight(), 0.0F);
        } else {
            showAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, (float)(-this.titleBar.getHeight()));
            hideAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, (float)this.bottomBar.getHeight());
            Animation.AnimationListener listener = new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    PBXContentPreviewFragment.getTitleBar(PBXContentPreviewFragment.this).setVisibility(View.INVISIBLE);
                    PBXContentPreviewFragment.getBottomBar(PBXContentPreviewFragment.this).setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            };
            showAnimation.setAnimationListener(listener);
            hideAnimation.setAnimationListener(listener);
        }

        showAnimation.setInterpolator(new DecelerateInterpolator());
        showAnimation.setDuration(ANIMATION_DURATION);
        this.titleBar.startAnimation(showAnimation);

        hideAnimation.setInterpolator(new DecelerateInterpolator());
        hideAnimation.setDuration(ANIMATION_DURATION);
        this.bottomBar.startAnimation(hideAnimation);
    }

    /**
     * Every close path, including closeFragment, finishes the fragment through
     * finishFragment(true).
     */
    @Override
    public void dismiss() {
        this.finishFragment(true);
    }

    /**
     * Only non-image files recolour the status bar to white, with the light flag set when dark
     * mode is off. isImageFile is already set by onViewCreated.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!this.isImageFile) {
            StatusBarUtils.setStatusBarColor(this.getActivity(), UiUtils.isDarkMode() ? false : true, R.color.zm_white, ThemeHelper.isDarkMode(this.getActivity()));
        }
    }

    /**
     * Close and back both close the fragment; imageView and imageLayout both toggle the bars.
     * titleBar and placeHolderView are registered as well but match no branch, so taps on them do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        if (v != this.closeButton && v != this.backButton) {
            if (v == this.imageView) {
                this.toggleBars();
            } else if (v == this.imageLayout) {
                this.onMediaTapped();
            } else if (v == this.mainButton) {
                this.onMainButtonClicked();
            } else if (v == this.moreButton || v == this.moreOptionButton) {
                this.showMoreMenu();
            }

        } else {
            this.closeFragment();
        }
    }

    /**
     * Reads the ids from the arguments and leaves them null when there is no bundle. It binds
     * every view, sends PDF taps to toggleBars and registers for transfer events.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_pbx_content_preview, container, false);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.fileId = bundle.getString("arg_file_id");
            this.sessionId = bundle.getString("arg_session_id");
            this.webFileId = bundle.getString("arg_web_file_id");
        }

        this.imageLayout = view.findViewById(R.id.imageLayout);
        this.titleBar = view.findViewById(R.id.imgLayoutTitleBar);
        this.nameText = (TextView)view.findViewById(R.id.txtImgName);
        this.descText = (TextView)view.findViewById(R.id.txtImgDes);
        this.bottomBar = view.findViewById(R.id.imgLayoutBottomBar);
        this.gifView = (ZMGifView)view.findViewById(R.id.imgGifView);
        this.imageView = (SubsamplingScaleImageView)view.findViewById(R.id.imageview);
        this.closeButton = (ImageButton)view.findViewById(R.id.btnCloseForImage);
        this.moreButton = (ImageButton)view.findViewById(R.id.btnMoreForImage);
        this.placeHolderView = view.findViewById(R.id.viewPlaceHolder);
        this.messageText = (TextView)view.findViewById(R.id.txtMessage);
        this.imageProgressPanel = view.findViewById(R.id.imageProgressPanel);
        this.thumbnailView = (ImageView)view.findViewById(R.id.imgThumbnail);
        this.imageSpeedText = (TextView)view.findViewById(R.id.imgTranslateSpeed);
        this.imageProgressBar = (ProgressBar)view.findViewById(R.id.imgProgressBar);
        this.pdfView = (PDFView)view.findViewById(R.id.pdfView);
        this.fileLayout = view.findViewById(R.id.fileLayout);
        this.fileProgressPanel = view.findViewById(R.id.panelFileProgress);
        this.fileTypeIcon = (ImageView)view.findViewById(R.id.fileTypeIcon);
        this.fileNameText = (TextView)view.findViewById(R.id.fileName);
        this.fileSpeedText = (TextView)view.findViewById(R.id.txtFileTranslateSpeed);
        this.fileProgressBar = (ProgressBar)view.findViewById(R.id.fileProgressBar);
        this.backButton = (ImageButton)view.findViewById(R.id.btnBack);
        this.moreOptionButton = (ImageButton)view.findViewById(R.id.btnMoreOption);
        this.mainButton = (Button)view.findViewById(R.id.btnMain);
        this.titleText = (TextView)view.findViewById(R.id.txtTitle);
        this.pdfView.setEnableClickAutoHideSeekBar(true);
        this.pdfView.setListener(new PDFView.Listener() {
            @Override
            public void onPDFViewClicked() {
                PBXContentPreviewFragment.notifyToggleBars(PBXContentPreviewFragment.this);
            }

            @Override
            public void onPDFViewPageChanged() {
            }
        });
        this.imageView.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.moreButton.setOnClickListener(this);
        this.titleBar.setOnClickListener(this);
        this.placeHolderView.setOnClickListener(this);
        this.mainButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.moreOptionButton.setOnClickListener(this);
        this.imageLayout.setOnClickListener(this);
        // Registration comes after all views are bound, so a callback that arrives at once can
        // update them.
        CmmSIPMessageManager.getInstance().addMessageListener(this.sinkListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The PDF is closed together with the view. pdfLoaded is reset here, so a recreated
        // view opens the document again.
        this.pdfView.finish();
        this.pdfLoaded = false;
        // Pairs with addMessageListener in onCreateView, so each created view adds and removes the
        // listener once.
        CmmSIPMessageManager.getInstance().removeMessageListener(this.sinkListener);
    }

    /**
     * On a granted storage permission the gallery save starts. On denial it reports a failed save,
     * which also dismisses any progress dialog.
     */
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (ZmPermissionUIUtils.isStoragePermissionGranted((androidx.fragment.app.Fragment)this)) {
                startDownload();
                return;
            }
            showSaveResult(false);
        }

    }

    /**
     * Defers the result through EventTaskManager. The task gets the fragment as its EventData and
     * does nothing for any other type; with no manager the result is dropped.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        EventTaskManager eventTaskManager = this.getEventTaskManager();
        if (eventTaskManager != null) {
            eventTaskManager.post(new EventTask("MMContentFileViewerFragmentPermissionResult") {
                @Override
                public void run(EventData data) {
                    if (!(data instanceof PBXContentPreviewFragment)) {
                        return;
                    }
                    ((PBXContentPreviewFragment)data).onPermissionResult(requestCode, permissions, grantResults);
                }
            });
        }

    }

    /**
     * Dismisses the progress dialog even when detached. The toast appears only while an activity
     * is attached.
     */
    private void showSaveResult(boolean success) {
        this.dismissProgressDialog();
        if (this.getActivity() == null) {
            return;
        }

        ToastUtils.show(success ? R.string.zm_mm_msg_saved_to_album : R.string.zm_mm_msg_saved_to_album_failed_102727, 0);
    }

    /**
     * Every resume re-reads the entry, so the preview reflects transfers that finished while the
     * screen was in the background. The seek bar padding is 40 dp converted to pixels.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.pdfView.setSeekBarBottomPadding(UiUtils.dpToPxWithContext(this.getActivity(), (float)40));
        this.refreshView();
    }

    /**
     * updateFileInfo runs first so isImageFile is set before autoDownloadIfNeeded chooses which
     * progress widgets to show.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.updateFileInfo();
        this.autoDownloadIfNeeded();
    }

    /**
     * Builds the argument bundle with the same keys that onCreateView reads and opens the fragment
     * inside SimpleActivity with request code 0. The parameter named activity is a Fragment.
     */
    public static void launch(androidx.fragment.app.Fragment activity, String sessionId, String fileId, String webFileId) {
        Bundle args = AppHelper.createBundle("arg_session_id", sessionId, "arg_file_id", fileId);
        args.putString("arg_web_file_id", webFileId);
        SimpleActivity.show(activity, PBXContentPreviewFragment.class.getName(), args, 0);
    }

    /**
     * A menu entry whose action code is also its id. resolveItemType gives TYPE_SAVE_IMAGE for
     * saving and -1 for every other action; the two-argument constructor passes required as true.
     */
    public static class PreviewMenuItem extends BaseListItem {
        public static final int ACTION_SAVE_IMAGE = 1;
        public static final int ACTION_OPEN_WITH_APP  = 2;

        public PreviewMenuItem(String text, int action) {
            this(text, action, true);
        }

        public PreviewMenuItem(String text, int action, boolean required) {
            super(action, text, required, resolveItemType(action));
        }

        private static int resolveItemType(int action) {
           int itemType = -1;
           if (action == ACTION_SAVE_IMAGE) {
                itemType = BaseListItem.TYPE_SAVE_IMAGE;
            }

            return itemType;
        }
    }

    /**
     * These static helpers give the anonymous listeners and tasks access to the fragment's private
     * members and methods.
     */
    private static void notifySaveResult(PBXContentPreviewFragment fragment, boolean success) {
        fragment.showSaveResult(success);
    }

    private static void notifyToggleBars(PBXContentPreviewFragment fragment) {
        fragment.toggleBars();
    }

    private static void notifyFileDownloaded(PBXContentPreviewFragment fragment, PhoneProtos.WebFileIndex index, int type) {
        fragment.onFileDownloaded(index, type);
    }

    private static void notifyFileUploadTimeout(PBXContentPreviewFragment fragment, PhoneProtos.WebFileIndex index) {
        fragment.onFileTimeoutError(index);
    }

    private static View getTitleBar(PBXContentPreviewFragment fragment){
        return fragment.titleBar;
    }

    private static View getBottomBar(PBXContentPreviewFragment fragment) {
        return fragment.bottomBar;
    }

    private static Handler getHandler(PBXContentPreviewFragment fragment) {
        return fragment.handler;
    }

    /**
     * Called from both the cancel and dismiss listeners, so the field is null whenever the dialog
     * has gone away.
     */
    private static void clearProgressDialog(PBXContentPreviewFragment fragment) {
        fragment.progressDialog = null;
    }

    /**
     * Needs an attached activity. Any earlier dialog is dismissed before the new one is made, so
     * at most one is referenced; back cancels it, an outside touch does not.
     */
    private void showProgressDialog() {
        Context context = this.getActivity();
        if (context != null) {
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
            }

            this.progressDialog = new ProgressDialog(context);
            this.progressDialog.requestWindowFeature(1);
            this.progressDialog.setMessage(context.getString(R.string.zm_msg_waiting));
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setCancelable(true);
            this.progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    clearProgressDialog(PBXContentPreviewFragment.this);
                }
            });
            this.progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    clearProgressDialog(PBXContentPreviewFragment.this);
                }
            });
            this.progressDialog.show();
        }
    }

    private static void openProgressDialog(PBXContentPreviewFragment fragment) {
        fragment.showProgressDialog();
    }

    /**
     * Exceptions from dismiss are swallowed. The field itself is cleared by the dismiss listener,
     * not here.
     */
    private void dismissProgressDialog() {
        if (this.progressDialog != null) {
            try {
                this.progressDialog.dismiss();
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Needs an attached fragment and a non-null activity. The positive button passes the dialog
     * and button id to handleDialogAction; the negative button has no listener.
     */
    private void showConfirmDialog(String title, String message, String positiveText, String negativeText, String tag, int requestCode) {
        if (this.isAdded()) {
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                return;
            }

            PrismDialogBuilder builder = new PrismDialogBuilder(activity);
            builder.setTitle(title).setMessage(message).setPositiveButton(positiveText, (dialog, which) -> handleDialogAction(dialog, which)).setNegativeButton(negativeText, null);
            builder.show();
        }
    }




    /**
     * When TimeFormatUtils.compareDays returns 1, only the "h:mm a" time goes into the today
     * format, so 15:05 becomes "3:05 PM". Any other result adds a "MMM d" date in front of the
     * time; both patterns use the current locale.
     */
    private String formatTime(long time) {
        int diffDays = TimeFormatUtils.compareDays(time, System.currentTimeMillis());
        DateFormat sdf = new SimpleDateFormat("h:mm a", RegionUtils.getCurrentLocale());
        Date timeDate = new Date(time);
        String timeText = sdf.format(timeDate);
        if (diffDays == 1) {
            return this.getString(R.string.zm_lbl_content_time_today_format, new Object[]{timeText});
        } else {
            sdf = new SimpleDateFormat("MMM d", RegionUtils.getCurrentLocale());
            String dateText = sdf.format(timeDate);
            return this.getString(R.string.zm_lbl_content_time_other_day_format, new Object[]{dateText, timeText});
        }
    }
}
