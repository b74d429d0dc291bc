package us.zoom.zimmsg.viewmodel;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import java.util.concurrent.Callable;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;

/**
 * The fake session actions of a channel of another organization that the user is asked to consent
 * to join. Kept by the activity, so it outlives the screen's view; init binds it to the channel.
 * Accepting opens the channel and declining drops it, as for any fake session; only the texts ask
 * for the consent.
 */
public class IMFakeSessionActionModelExternalConsentImpl extends ViewModel implements FakeSessionActions {

    private FakeSessionController session = new FakeSessionController(null, null, null);

    /** Binds the model to the channel (sessionId), its name and the name of the account that owns it. */
    public void init(String sessionId, String chatName, String accountName) {
        this.session = new FakeSessionController(sessionId, chatName, accountName);
    }

    @Override
    public void clearAndRun(MessengerInstance app, Callable<?> then) {
        session.clearAndRun(app, then);
    }

    @Override
    public void clearSession() {
        session.clearSession();
    }

    @Override
    public String getHintText(MessengerInstance app, Context context) {
        if (context == null) {
            return "";
        }
        return context.getString(R.string.zm_im_invite_link_join_consent_description_858973);
    }

    @Override
    public String getNegativeButtonText(Context ctx) {
        if (ctx == null) {
            return "";
        }
        return ctx.getString(R.string.zm_mm_share_invite_link_zoom_chat_decline_459929);
    }

    @Override
    public String getPositiveButtonText(Context ctx) {
        if (ctx == null) {
            return "";
        }
        return ctx.getString(R.string.zm_mm_share_invite_link_zoom_chat_accept_459929);
    }

    @Override
    public String getTitleText(Context ctx) {
        if (ctx == null) {
            return "";
        }
        return ctx.getString(R.string.zm_im_invite_link_join_consent_title_858973);
    }

    @Override
    public void openSession(MessengerInstance app, NavContext navApp, Context context, LifecycleOwner lifecycleOwner, FragmentActivity activity, FragmentManager fragmentManager, Callable<?> then) {
        session.openSession(app, navApp, context, lifecycleOwner, activity, fragmentManager, then);
    }
}
