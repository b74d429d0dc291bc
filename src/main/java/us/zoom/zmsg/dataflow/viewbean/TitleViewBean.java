package us.zoom.zmsg.dataflow.viewbean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleSlimView;

/**
 * The title of a chat list row: the chat's name with its marks, as the slim title view shows a
 * session.
 */
public class TitleViewBean extends BaseViewBean<ZmSessionBriefInfoTitleSlimView> {

    @Nullable
    private String sessionId;
    @Nullable
    private MessengerInstance messengerInstance;
    @Nullable
    private NavContext navContext;

    public TitleViewBean(long flag) {
        super(flag);
    }

    public void setSession(@Nullable String sessionId, @Nullable MessengerInstance messengerInstance,
            @Nullable NavContext navContext) {
        this.sessionId = sessionId;
        this.messengerInstance = messengerInstance;
        this.navContext = navContext;
    }

    @Override
    public void bind(@NonNull ZmSessionBriefInfoTitleSlimView view) {
        view.bindSession(sessionId, messengerInstance, navContext);
    }
}
