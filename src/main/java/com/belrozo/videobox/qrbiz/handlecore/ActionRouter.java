/*
 * Dispatches a parsed URL action to the one registered handler whose accepts method matches its
 * action type, and falls back to DefaultActionHandler when none does. Each createInstance call
 * builds a new router with its own handler set, filled in the constructor.
 */
package com.belrozo.videobox.qrbiz.handlecore;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.belrozo.videobox.ptapp.PTAppProtos;

import java.util.HashSet;
import java.util.Set;

public final class ActionRouter implements UrlActionRouter {
    private final DefaultActionHandler fallbackHandler;
    private final Set<UrlActionHandler> handlers;

    private ActionRouter() {
        this.fallbackHandler = new DefaultActionHandler();
        this.handlers = new HashSet<>();
        this.registerHandlers();
    }

    /**
     * The registered handlers accept "5", "9" and "8" respectively, so at most one can match, and
     * the HashSet's iteration order does not change the result.
     */
    private void registerHandlers() {
        handlers.add(new ZoomEventsHandler());
        handlers.add(new ZoomEventsBadgeHandler());
        handlers.add(new ContactRequestHandler());
    }

    @Override
    public void route(Context context, Uri uri, PTAppProtos.UrlActionData urlActionData, Bundle extras) {
        String type = urlActionData.getActionType();
        // The first accepting handler ends the call, so the fallback runs only when the loop finds
        // no match.
        for (UrlActionHandler handler : this.handlers) {
            if (handler.accepts(type)) {
                handler.handle(context, uri, urlActionData, extras);
                return;
            }
        }
        this.fallbackHandler.handle(context, uri, urlActionData, extras);
    }

    public static ActionRouter createInstance() {
        return new ActionRouter();
    }
}
