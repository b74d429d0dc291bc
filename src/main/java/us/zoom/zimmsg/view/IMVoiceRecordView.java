/*
 * Ties the shared voice-record view to the IM module by supplying its messenger instance, chat
 * options and navigation context from module-wide singletons. It also sets the host activity's
 * screen orientation when asked.
 */
package us.zoom.zimmsg.view;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.view.mm.VoiceRecordView2;

public class IMVoiceRecordView extends VoiceRecordView2 {
    public IMVoiceRecordView(Context context) {
        super(context);
    }

    public IMVoiceRecordView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public IMVoiceRecordView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public void updateScreenOrientation() {
        // Orientation is changed only when the view sits in a ZMActivity; in any other context the
        // call does nothing.
        ZMActivity zMActivity = getContext() instanceof ZMActivity ? (ZMActivity) getContext() : null;
        if (zMActivity != null) {
            // Tablets follow the sensor, phones stay in portrait
            if (ZmDeviceUtils.isTabletNew(zMActivity)) {
                zMActivity.setRequestedOrientation(4);
            } else if (getMessengerInst().hasZoomMessenger()) {
                zMActivity.setRequestedOrientation(1);
            }
        }
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getMessengerInstance();
    }

    @Override
    public ChatOption getChatOption() {
        return ChatOptionManager.getChatOption();
    }

    @Override
    public NavContext getNavContext() {
        return NavigationRouter.getInstance();
    }
}
