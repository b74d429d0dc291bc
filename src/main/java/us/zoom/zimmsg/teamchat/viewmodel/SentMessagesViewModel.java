package us.zoom.zimmsg.teamchat.viewmodel;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function0;

/**
 * The team chat's sent-messages page: the three tasks it posts, each a Runnable over its action.
 */
public final class SentMessagesViewModel {

    private SentMessagesViewModel() {
    }

    /** Runs the page's first posted task. */
    public static void runFirstTask(@NonNull Function0<?> task) {
        task.invoke();
    }

    /** Runs the page's second posted task. */
    public static void runSecondTask(@NonNull Function0<?> task) {
        task.invoke();
    }

    /** Runs the page's third posted task. */
    public static void runThirdTask(@NonNull Function0<?> task) {
        task.invoke();
    }
}
