/*
 * Actions behind a confirmation prompt for one chat session: texts for its title, hint and
 * buttons, plus ways to open, mark or clear the session, several of which take a callback to run
 * afterwards.
 */
package us.zoom.zimmsg.viewmodel;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.concurrent.Callable;

import androidx.lifecycle.LifecycleOwner;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;

public interface FakeSessionActions {
    void clearAndRun(MessengerInstance app, Callable<?> then);

    void clearSession();

    String getHintText(MessengerInstance app, Context context);

    String getNegativeButtonText(Context ctx);

    String getPositiveButtonText(Context ctx);

    String getTitleText(Context ctx);

    void openSession(MessengerInstance app, NavContext navApp, Context context, LifecycleOwner lifecycleOwner, FragmentActivity activity, FragmentManager fragmentManager, Callable<?> then);
}
