/*
 * Writes one page snapshot to disk and publishes it: the bitmap is saved as a JPEG in the UI
 * callback's temp folder, copied into the save folder the callback names, and then scanned.
 * saveImage asks the callback for that folder and for a file name built from the page id. Both
 * steps return false if no callback is registered, and the result reports whether the public copy
 * succeeded.
 */
package us.zoom.feature.annotate.core.multipage;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.BundleFactory;

import us.zoom.core.helper.LogHelper;
import us.zoom.feature.annotate.core.AnnoUiCallbacks;
import us.zoom.feature.annotate.core.uicallback.AnnotateUiCallback;
import us.zoom.core.helper.AppContextProvider;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.UiUtils;

class PageSaver {
    private final String tag = "AnnoSaveUtil";

    public boolean saveImage(long pageId, Bitmap bitmap) {
        LogHelper.e(tag, "saveImageToAlbum mPageId=%s", pageId);
        AnnotateUiCallback uiCallback = getUiCallback();
        if (uiCallback == null) return false;
        return saveToFile(uiCallback.getSavePath(), uiCallback.getSaveFileName(pageId), bitmap);
    }

    /**
     * @param fileName 文件名
     * @param bitmap 文件bitmap
     * @return result
     */
    private boolean saveToFile(String annoFolder, String fileName, Bitmap bitmap) {
        LogHelper.debug(tag, "saveImageToAlbum() called with: destPath = [" + annoFolder + "], fileName = [" + fileName + "], mPageSnapshot = [" + bitmap + "]");
        AnnotateUiCallback uiCallback = getUiCallback();
        if (uiCallback == null) return false;
        String annoSavePath = uiCallback.getTempPath();
        // 创建存储文件的文件夹
        File saveAnnoPageFile = new File(annoSavePath);
        // If the folder cannot be created, opening the stream below throws and the result becomes
        // false.
        if (!saveAnnoPageFile.exists()) {
            saveAnnoPageFile.mkdirs();
        }

        boolean result;
        // 将批注图片存储到zoom中保存批注的文件夹下
        File saveFile = new File(BundleFactory.concat(annoSavePath, fileName));
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(saveFile);
            // 将bitmap存储为本地图片
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            Context context = AppContextProvider.getAppContext();
            // Without an application context the copy cannot run, so the save reports failure even
            // though the temp file was written.
            if (context == null) {
                ErrorReporter.report("saveImageToAlbum");
                result = false;
            } else {
                //  将文件存储到公共文件夹下
                result = FileUtils.copyToPublicFolder(context, saveFile.getAbsolutePath(), annoFolder, fileName);
                if (result) {
                    // 刷新文件夹，保证用户在相册能看到保存后的文件
                    FileUtils.scanFile(context, new File(annoFolder, fileName));
                }
            }
        } catch (IOException e) {
            ErrorReporter.reportThrowable(e);
            result = false;
        } catch (Throwable e) {
            ErrorReporter.reportThrowable(e);
            result = false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    ErrorReporter.reportThrowable(e);
                }
            }
            // 删除重复的导出文件
            if (saveFile.exists()) {
                saveFile.delete();
            }
        }
        return result;
    }

    private AnnotateUiCallback getUiCallback() {
        return AnnoUiCallbacks.getInstance().getUiCallback();
    }

}
