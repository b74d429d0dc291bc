package us.zoom.zmsg.navigation;

import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * One navigation request: it holds what the target screen needs and opens it on navigate(), in
 * the messaging context that getMessengerInst() names.
 */
public interface NavContextHolder {

    void navigate();

    MessengerInstance getMessengerInst();
}
