package us.zoom.component.features.plist.api;

import java.util.List;

/**
 * The participant-list header: which of its buttons show, what closing the list does, and the
 * groups of items its more-menu holds.
 */
public interface PListActions {
    boolean isMoreButtonVisible();

    boolean isInviteButtonVisible();

    void onCloseClick();

    List<List<PListItem>> getMoreActions();
}
