package us.zoom.unite.base;

import java.util.List;

/**
 * Receives the files a page's file picker returned.
 */
public interface IFilePickerCallback {
    /**
     * @param result 0 when files were picked, otherwise an error code
     * @param files the picked files, null on error
     */
    void onPick(int result, List<UnifyWebviewFileInfo> files);
}
