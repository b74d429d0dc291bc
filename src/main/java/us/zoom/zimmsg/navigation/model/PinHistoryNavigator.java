/*
 * Decides where the pin history of a session opens. On tablets it routes to the chat threads view
 * through ChatNavigationHelper using the parent fragment manager. Otherwise it starts
 * IMPinHistoryFragment in a SimpleActivity with the prepared arguments and request code.
 */
package us.zoom.zimmsg.navigation.model;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.zimmsg.fragment.IMPinHistoryFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.ChatNavigationHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.pin.PinInfoNav;

public class PinHistoryNavigator extends PinInfoNav {

    public PinHistoryNavigator(androidx.fragment.app.Fragment fragment,
            @NonNull String sessionId, int requestCode) {
        super(fragment, sessionId, requestCode);
    }

    @Override
    public void populateArguments(Bundle args, @Nullable ZmBuddyMetaInfo contact, boolean isGroup) {
        // The tablet branch does not use the prepared args; it passes sessionId, isGroup, contact
        // and requestCode to the helper instead.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            ChatNavigationHelper.openChatThreadsFragment(fragment.getParentFragmentManager(),
                    sessionId, isGroup, contact, requestCode);
        } else {
            SimpleActivity.show(fragment,
                    IMPinHistoryFragment.class.getName(),
                    args, requestCode, true, 1);
        }
    }

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getMessengerInstance();
    }
}
