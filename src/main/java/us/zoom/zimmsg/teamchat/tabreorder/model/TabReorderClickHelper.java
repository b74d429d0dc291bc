/*
 * Wires click handling for views of the tab-customizing screen binding. bindClick installs a
 * listener that, on each click, first calls an optional process-wide listener with the clicked
 * view and then the per-view listener with the bound target. The global listener sits in a static
 * field, so setting or replacing it changes behavior for every view bound this way, including
 * views bound before the change.
 */
package us.zoom.zimmsg.teamchat.tabreorder.model;

import android.view.View;

import kotlin.jvm.functions.Function1;

import us.zoom.videomeetings.databinding.FragmentCustomizeTabBarBinding;

public final class TabReorderClickHelper {

    private static Function1 sClickListener;

    public static final FragmentCustomizeTabBarBinding bindClick(
            FragmentCustomizeTabBarBinding receiver,
            View target,
            Function1 listener) {
        target.setOnClickListener(view -> dispatchClick(listener, target, view));
        return receiver;
    }

    /**
     * Forwards a click to the global listener, if one is set, and then to the given listener.
     */
    public static void dispatchClick(Function1 listener,
                                     View target,
                                     View view) {
        handleClick(listener, target, view);
    }

    /**
     * Set/replace the global click listener.
     */
    public static final void setClickListener(Function1 listener) {
        sClickListener = listener;
    }

    private static final void handleClick(Function1 listener, View target, View view) {
        // Reading the static field into a local once means the null check and the call use the
        // same listener, even if setClickListener runs in between.
        Function1 globalListener = sClickListener;
        if (globalListener != null) {
            globalListener.invoke(view);
        }
        // This runs whether or not a global listener is set, so a null listener passed to
        // bindClick throws on the first click.
        listener.invoke(target);
    }
}
