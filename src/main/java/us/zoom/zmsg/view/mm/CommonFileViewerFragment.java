/*
 * Shows a single local file whose path arrives in the fragment arguments under FILE_NAME_KEY.
 * getZoomFile builds a fresh MMZoomFile from that path on every call, marking it downloaded and
 * taking its type code from the extension. updateContent then uses it to choose between the image
 * panel and the generic file panel. showFileContent picks among an inline preview, a text reader,
 * a media view, the image panel or an open-with-app button, and showImageContent shows a static
 * preview or an animated GIF. The panels and flags it toggles are inherited from
 * MMContentFileViewerFragment, and the path is known only after onCreateView has run.
 */
package us.zoom.zmsg.view.mm;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.belrozo.videobox.scroller.SmartScrollBarHelper;

import java.io.File;

import us.zoom.business.utils.FileTypeUtils;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.BitmapUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmBitmapUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.MMZoomFile;

public abstract class CommonFileViewerFragment extends MMContentFileViewerFragment {
    private static final String TAG = "CommonFileViewerFragment";
    public static final String FILE_NAME_KEY = "filename";
    private String filePath;

    /**
     * Maps an extension to a type code: .jpeg or .jpg give 1, .png 4, .gif 5, other video files 3,
     * audio 2, and anything else or no extension 0. The extension is lower-cased first, so
     * PHOTO.JPG matches the same case as photo.jpg.
     */
    private int getFileTypeCode(String str) {
        String e = FileUtils.getFileExtension(str);
        if (e != null) {
            String lowerCase = e.toLowerCase();
            lowerCase.getClass();
            String str2 = lowerCase;
            switch (str2) {
                case ".jpeg":
                case ".jpg":
                    return 1;
                case ".png":
                    return 4;
                case ".gif":
                    return 5;
            }
            if (ZmMimeTypeUtils.isVideoFile(str)) {
                return 3;
            }
            if (ZmMimeTypeUtils.isAudioFile(str)) {
                return 2;
            }
        }
        return 0;
    }

    /**
     * Chooses how a non-image file is shown. In file states 2 and 3 only the action panel, title,
     * transfer status, a zero progress and the toolbar are refreshed. In any other state it tries,
     * in order, an inline preview, a text reader for MIME file type 1, a media view for type 5,
     * the image panel for GIF, PNG or JPEG, and finally the open-with-app button.
     */
    @Override // us.zoom.zmsg.view.mm.MMContentFileViewerFragment
    public void showFileContent(MMZoomFile mMZoomFile) {
        View view = this.imagePanel;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        View view2 = this.filePanel;
        if (view2 != null) {
            view2.setVisibility(View.VISIBLE);
        }
        if (fileState == 2 || fileState == 3) {
            View view3 = this.placeholderPanel;
            if (view3 != null) {
                view3.setVisibility(View.GONE);
            }
            View view4 = this.actionPanel;
            if (view4 != null) {
                view4.setVisibility(actionPanelVisible ? View.VISIBLE : View.GONE);
            }
            updateTitle(mMZoomFile.getFileName());
            updateTransferStatus();
            updateProgress(0);
            updateToolbar();
        } else {
            // Needs a downloaded, previewable file with a local path; the icon, status and info
            // views become INVISIBLE, so they keep their layout space.
            if (mMZoomFile.isFileDownloaded() && canPreview(mMZoomFile.getFileName()) && !StringUtils.isEmptyOrNull(mMZoomFile.getLocalPath())) {
                loadPreview(mMZoomFile.getLocalPath());
                View view5 = this.previewView;
                if (view5 != null && previewEnabled) {
                    view5.setVisibility(View.VISIBLE);
                }
                View view6 = btnOpenWithApp;
                if (view6 != null) {
                    view6.setVisibility(View.INVISIBLE);
                }
                updateTitle(mMZoomFile.getFileName());
                View view7 = this.fileIconPanel;
                if (view7 != null) {
                    view7.setVisibility(View.GONE);
                }
                View view8 = txtFileStatus;
                if (view8 != null) {
                    view8.setVisibility(View.INVISIBLE);
                }
                View view9 = fileInfoView;
                if (view9 != null) {
                    view9.setVisibility(View.INVISIBLE);
                }
            } else {
                View view10 = this.previewView;
                if (view10 != null) {
                    view10.setVisibility(View.GONE);
                }
                updateTitle(mMZoomFile.getFileName());
                // A file that is not downloaded gets only its title here and then the common
                // settings below, with no reader, media view or button choice.
                if (mMZoomFile.isFileDownloaded()) {
                    ZmMimeTypeUtils.MimeTypeInfo f = ZmMimeTypeUtils.getMimeTypeInfo(mMZoomFile.getFileName());
                    // MIME file type 1 opens in the text reader with its scroll bar, and the other
                    // detail views are hidden.
                    if (f != null && f.fileType == 1) {
                        if (fileReaderView != null) {
                            fileReaderView.setTxtFile(mMZoomFile.getLocalPath());
                            fileReaderView.setVisibility(View.VISIBLE);
                        }
                        View view11 = fileReaderScrollBar;
                        if (view11 != null) {
                            view11.setVisibility(View.VISIBLE);
                        }
                        SmartScrollBarHelper.attachScrollBar(fileReaderView, fileReaderScrollBar);
                        View view12 = btnOpenWithApp;
                        if (view12 != null) {
                            view12.setVisibility(View.GONE);
                        }
                        View view13 = txtFileStatus;
                        if (view13 != null) {
                            view13.setVisibility(View.GONE);
                        }
                        View view14 = fileInfoView;
                        if (view14 != null) {
                            view14.setVisibility(View.GONE);
                        }
                        View view15 = this.fileIconPanel;
                        if (view15 != null) {
                            view15.setVisibility(View.GONE);
                        }
                    } else {
                        ZmMimeTypeUtils.MimeTypeInfo f2 = ZmMimeTypeUtils.getMimeTypeInfo(mMZoomFile.getFileName());
                        boolean z = f2 != null && f2.fileType == 5;
                        // Type 5 uses the media view only while the fragment has a view; without
                        // one it falls through to the MIME checks below.
                        if (z && getView() != null) {
                            View view16 = this.placeholderPanel;
                            if (view16 != null) {
                                view16.setVisibility(View.GONE);
                            }
                            showMediaView(getView(), z);
                            updateMediaControls();
                            updateToolbar();
                        } else {
                            // GIF, PNG and JPEG go to the image panel; other types, or a name with
                            // no MIME info, get the open-with-app button only when file opening is
                            // enabled.
                            if (f2 == null || !("image/gif".equals(f2.mimeType) || "image/png".equals(f2.mimeType) || "image/jpeg".equals(f2.mimeType))) {
                                if (getMessengerInst().isFileOpenEnabled()) {
                                    if (btnOpenWithApp != null) {
                                        btnOpenWithApp.setText(R.string.zm_btn_open_with_app_617960);
                                        btnOpenWithApp.setVisibility(View.VISIBLE);
                                    }
                                } else if (btnOpenWithApp != null) {
                                    btnOpenWithApp.setVisibility(View.GONE);
                                }
                                View view17 = txtFileStatus;
                                if (view17 != null) {
                                    view17.setVisibility(View.INVISIBLE);
                                }
                                View view18 = fileInfoView;
                                if (view18 != null) {
                                    view18.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                showImageContent(mMZoomFile);
                            }
                        }
                    }
                }
            }
            // This block runs after every branch above, so it decides the final state of the
            // open-with-app button: the text reader branch hides it, for example, but it is shown
            // again here when file opening is enabled.
            View view19 = progressPanel;
            if (view19 != null) {
                view19.setVisibility(View.GONE);
            }
            if (getMessengerInst().isFileOpenEnabled()) {
                if (btnOpenWithApp != null) {
                    btnOpenWithApp.setVisibility(View.VISIBLE);
                    btnOpenWithApp.setText(R.string.zm_btn_open_with_app_617960);
                }
            } else if (btnOpenWithApp != null) {
                btnOpenWithApp.setVisibility(View.GONE);
            }
            View view20 = fileInfoView;
            if (view20 != null) {
                view20.setVisibility(View.INVISIBLE);
            }
            TextView textView = txtFileStatus;
            if (textView != null) {
                // Clears the status text but leaves its visibility as the branch above set it.
                textView.setText("");
            }
            View view21 = bottomInfoView;
            if (view21 != null) {
                view21.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override // us.zoom.zmsg.view.mm.MMContentFileViewerFragment
    public void showImageContent(MMZoomFile mMZoomFile) {
        View view = this.imagePanel;
        int i = 0;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        View view2 = this.filePanel;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        View view3 = this.downloadProgressBar;
        if (view3 != null) {
            view3.setVisibility(mMZoomFile.isFileDownloading() ? View.VISIBLE : View.GONE);
        }
        View view4 = downloadingView;
        if (view4 != null) {
            view4.setVisibility(mMZoomFile.isFileDownloading() ? View.VISIBLE : View.GONE);
        }
        // A type 5 file whose local path does not report image/gif through BitmapUtils.getMimeType
        // is changed to type 1 and shown as a static image; this changes the passed file object.
        if (mMZoomFile.getFileType() == 5 && mMZoomFile.getLocalPath() != null && !"image/gif".equals(BitmapUtils.getMimeType(mMZoomFile.getLocalPath()))) {
            mMZoomFile.setFileType(1);
        }
        boolean isImage = false;
        if (mMZoomFile.getFileType() == 4 || mMZoomFile.getFileType() == 1) {
            isImage = true;
        }
        if (isImage) {
            // The preview is loaded whenever the path is non-empty, even before the check below
            // for whether the file exists.
            if (this.imagePreviewView != null && !StringUtils.isEmptyOrNull(mMZoomFile.getLocalPath())) {
                showImagePreview(this.imagePreviewView, mMZoomFile);
            }
            View view5 = this.gifView;
            if (view5 != null) {
                view5.setVisibility(View.GONE);
            }
            // Whether the file exists on disk decides between the preview and the placeholder; a
            // missing file also hides the open-with-app button.
            if (!StringUtils.isEmptyOrNull(mMZoomFile.getLocalPath()) && new File(mMZoomFile.getLocalPath()).exists()) {
                View view6 = this.imagePlaceholderView;
                if (view6 != null) {
                    view6.setVisibility(View.GONE);
                }
                View view7 = this.imagePreviewView;
                if (view7 != null) {
                    view7.setVisibility(View.VISIBLE);
                }
            } else {
                View view8 = this.imagePreviewView;
                if (view8 != null) {
                    view8.setVisibility(View.GONE);
                }
                View view9 = this.imagePlaceholderView;
                if (view9 != null) {
                    view9.setVisibility(View.VISIBLE);
                }
                View view10 = btnOpenWithApp;
                if (view10 != null) {
                    view10.setVisibility(View.GONE);
                }
            }
        } else if (canShowGif(mMZoomFile)) {
            View view11 = this.imagePreviewView;
            if (view11 != null) {
                view11.setVisibility(View.GONE);
            }
            String localPath = mMZoomFile.getLocalPath();
            // The GIF source is set from any non-null path, but the GIF view stays visible only
            // when that file exists.
            if (this.gifView != null && localPath != null) {
                this.gifView.setGifResourse(localPath);
            }
            boolean z = true;
            if (StringUtils.isEmptyOrNull(mMZoomFile.getLocalPath()) || !new File(mMZoomFile.getLocalPath()).exists()) {
                z = false;
            }
            View view12 = this.gifView;
            if (view12 != null) {
                view12.setVisibility(z ? View.VISIBLE : View.GONE);
            }
            View view13 = this.imagePlaceholderView;
            if (view13 != null) {
                if (z) {
                    // 8 is View.GONE; when the GIF file is missing, i stays 0, View.VISIBLE, so
                    // the placeholder is shown instead.
                    i = 8;
                }
                view13.setVisibility(i);
            }
        } else {
            return;
        }
        // Reached only from the image and GIF branches, which both hide the hint and action views.
        View view14 = this.fileHintView;
        if (view14 != null) {
            view14.setVisibility(View.GONE);
        }
        View view15 = this.fileActionView;
        if (view15 != null) {
            view15.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves the view's current image in place when file opening is disabled or no bitmap loads.
     * It uses the local file when BitmapUtils accepts it as a valid image, and otherwise the
     * picture preview path.
     */
    public void showImagePreview(SubsamplingScaleImageView subsamplingScaleImageView, MMZoomFile mMZoomFile) {
        Bitmap loadBitmap;
        if (getMessengerInst().isFileOpenEnabled()) {
            loadBitmap = ZmBitmapUtils.loadBitmap(BitmapUtils.isValidImage(mMZoomFile.getLocalPath()) ? mMZoomFile.getLocalPath() : mMZoomFile.getPicturePreviewPath(), -1, false, false);
        } else {
            loadBitmap = null;
        }
        if (loadBitmap != null) {
            subsamplingScaleImageView.setImage(ImageSource.bitmap(loadBitmap));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is built by the super call before the path is read, so anything it runs still
        // sees the earlier filePath, which is null on first creation.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.filePath = arguments.getString(FILE_NAME_KEY);
        }
        return onCreateView;
    }

    @Override // us.zoom.zmsg.view.mm.MMContentFileViewerFragment
    public void onOpenClick() {
        openFile();
    }

    @Override // us.zoom.zmsg.view.mm.MMContentFileViewerFragment
    public void openWithOtherApp() {
        FragmentActivity activity = getActivity();
        // Logs and does nothing when the fragment has no activity or no path argument was given.
        if (activity == null || this.filePath == null) {
            LogHelper.error(TAG, "openWithOtherAPP => error");
        } else {
            ZmMimeTypeUtils.openWithOtherApp(activity, new File(this.filePath));
        }
    }

    @Override // us.zoom.zmsg.view.mm.MMContentFileViewerFragment
    public void updateContent() {
        MMZoomFile zoomFile = getZoomFile();
        if (zoomFile == null) {
            LogHelper.error(TAG, "file is null");
        } else if (FileTypeUtils.isImageType(zoomFile.getFileType())) {
            showImageContent(zoomFile);
        } else {
            showFileContent(zoomFile);
        }
    }

    @Override // us.zoom.zmsg.view.mm.MMContentFileViewerFragment
    public MMZoomFile getZoomFile() {
        MMZoomFile mMZoomFile = new MMZoomFile();
        mMZoomFile.setLocalPath(this.filePath);
        mMZoomFile.setFileDownloaded(true);
        String str = this.filePath;
        if (str != null && str.length() > 0) {
            String name = new File(this.filePath).getName();
            mMZoomFile.setFileName(name);
            mMZoomFile.setFileType(getFileTypeCode(name));
        }
        return mMZoomFile;
    }
}
