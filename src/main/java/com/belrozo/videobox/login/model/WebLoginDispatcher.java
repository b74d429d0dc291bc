package com.belrozo.videobox.login.model;

import androidx.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the result of a web sign-in (PT app event 0) to the pages that wait on one of their own
 * (a sign-in in the browser): the first that takes it handles it, else the page that got the event does.
 */
public class WebLoginDispatcher {

    /** A page that waits on a web sign-in's result; returns whether it took the result. */
    public interface WebLoginHandler {
        boolean onWebLogin(long result);

        /** A failed chat sign-in after a sign-in through another service's account (that login type). */
        default void onIMLoginResult(long result, int loginType) {
        }
    }

    private static final WebLoginDispatcher INSTANCE = new WebLoginDispatcher();

    private final CopyOnWriteArrayList<WebLoginHandler> handlers = new CopyOnWriteArrayList<>();

    @NonNull
    public static WebLoginDispatcher getInstance() {
        return INSTANCE;
    }

    public void addHandler(@NonNull WebLoginHandler handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void removeHandler(@NonNull WebLoginHandler handler) {
        handlers.remove(handler);
    }

    /** Passes a failed chat sign-in after a sign-in through another service's account to the waiting pages. */
    public void handleIMLoginResult(long result, int loginType) {
        for (WebLoginHandler handler : handlers) {
            handler.onIMLoginResult(result, loginType);
        }
    }

    /** Passes the result on; true when a waiting page took it. */
    public boolean onWebLogin(long result) {
        for (WebLoginHandler handler : handlers) {
            if (handler.onWebLogin(result)) {
                return true;
            }
        }
        return false;
    }
}
