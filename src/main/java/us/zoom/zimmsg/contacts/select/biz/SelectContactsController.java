package us.zoom.zimmsg.contacts.select.biz;

import android.os.Bundle;

/**
 * The contact picker page as its group work (SelectContactsGroupModule) sees it: the picker is
 * closed, either handing a result back or once the chat it opens takes over.
 */
public interface SelectContactsController {

    /** Closes the picker and hands result back to the page that opened it. */
    void dismissWithResult(Bundle result);

    /** Closes the picker; called before a chat is opened from the picks. */
    void finishSelect();
}
