package us.zoom.zimmsg.teamchat.viewmodel;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function0;

/**
 * The team chat's tab bar: the action it posts, a Runnable over it.
 */
public final class TabBarViewModel {

    private TabBarViewModel() {
    }

    /** Runs the tab bar's posted action. */
    public static void invokeSafely(@NonNull Function0<?> action) {
        action.invoke();
    }
}
