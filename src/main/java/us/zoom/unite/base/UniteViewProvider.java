package us.zoom.unite.base;

/**
 * A web view that native calls reach through the delegate, keyed by its web view id: it opens the
 * file picker for a page and answers whether an interrupted path is fetched.
 */
public interface UniteViewProvider {
    boolean openFilePicker(int index, boolean multiSelection, int size, IFilePickerCallback callback);

    boolean syncFetchInterruptPath(String strInterruptPath);
}
