/*
 * Callbacks that report a click, long click or one of several actions on the item at an int
 * position; implementers map that position to their own data.
 */
package us.zoom.zphone.zpbx.ui.efax.listener;

public interface FaxStatusListener {
    void onItemClick(int position);

    void onItemLongClick(int position);

    void onRetryClick(int position);

    void onDeleteClick(int position);

    void onCancelClick(int position);

    void onDownloadClick(int position);

    void onShareClick(int position);

    void onMoreClick(int position);
}
