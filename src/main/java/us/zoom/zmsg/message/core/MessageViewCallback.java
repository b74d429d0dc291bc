/*
 * Lets a menu entry bind itself to a message inside a fragment and report its view type.
 */
package us.zoom.zmsg.message.core;

import androidx.fragment.app.Fragment;

import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;

public interface MessageViewCallback {

     void onBindView(Fragment fragment, MenuItem2 menuItem, MessageItem messageItem);

    int getViewType();

}
