/*
 * Declares share selection state: a pending flag, pending and selected Kotlin Pairs held untyped,
 * and LocalShareStatus data stored and read per multiline flag.
 */
package us.zoom.share.base.controller;

import kotlin.Pair;

import us.zoom.share.base.data.LocalShareStatus;

public interface ShareSelection {
    Pair getPendingPair();

    Pair getSelectedPair();

    LocalShareStatus getShareData(boolean multiline);

    boolean isPending();

    void setPending(boolean flag);

    void setPendingPair(Pair pair);

    void setSelectedPair(Pair pair);

    void setShareData(LocalShareStatus data, boolean multiline);
}
