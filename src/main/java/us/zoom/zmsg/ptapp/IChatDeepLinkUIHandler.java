/*
 * Callback contract for chat deep-link notifications. Every method has an empty default, so an
 * implementer overrides only what it needs.
 */
package us.zoom.zmsg.ptapp;

import androidx.annotation.NonNull;

public interface IChatDeepLinkUIHandler {
    default void GetLocaleDisplayString(final int n, @NonNull final String s, @NonNull final String s2) {
    }

    default void OnActionReceived(@NonNull final String s, @NonNull final String s2) {
    }

    default void OnEventReceived(@NonNull final String s, @NonNull final String s2) {
    }
}
