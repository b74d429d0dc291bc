/*
 * Provides helpers for views. collectDescendants walks the view tree depth-first, and
 * AccessibilityHelper uses it. Other helpers find the content root, check RTL, swap a background
 * while keeping padding, and wire window insets. setOnApplyInsets captures an InsetsAttributes
 * once, sends every insets dispatch through dispatchInsets to the handler, and requests insets
 * either now or on attach.
 */
package us.zoom.prism.extension;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewGroupKt;
import androidx.core.view.WindowInsetsCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ViewUtils {
    /**
     * The insets are returned unchanged, so the handler observes them without consuming them and
     * child views still receive them.
     */
    private static final WindowInsetsCompat invokeInsetsCallback(Function3<? super View, ? super WindowInsetsCompat, ? super InsetsAttributes, Unit> handler, InsetsAttributes insetsAttributes, View view, WindowInsetsCompat insets) {
        handler.invoke(view, insets, insetsAttributes);
        return insets;
    }

    public static WindowInsetsCompat dispatchInsets(Function3<? super View, ? super WindowInsetsCompat, ? super InsetsAttributes, Unit> handler, InsetsAttributes insetsAttributes, View view, WindowInsetsCompat insets) {
        return invokeInsetsCallback(handler, insetsAttributes, view, insets);
    }

    /**
     * When bit 0 of i is set, the list argument counts as omitted and a new list is created.
     */
    public static List collectDescendants$default(ViewGroup viewGroup, List list, int i, Object obj) {
        if ((i & 1) != 0) {
            list = null;
        }
        return collectDescendants(viewGroup, list);
    }

    /**
     * Pre-order depth-first: each child is added before its own descendants, and viewGroup itself
     * is not added. For example, A holding B(C) and D yields [B, C, D]. A non-null list is
     * appended to and returned.
     */
    public static final List<View> collectDescendants(ViewGroup viewGroup, List<View> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        Iterator iterator = ViewGroupKt.getChildren(viewGroup).iterator();
        while (iterator.hasNext()) {
            View view = (View) iterator.next();
            list.add(view);
            if (view instanceof ViewGroup) {
                collectDescendants((ViewGroup) view, list);
            }
        }
        return list;
    }

    /**
     * The android.R.id.content view is preferred. The root is the fallback only when it differs
     * from the view, so a view that is its own root gets null.
     */
    public static final ViewGroup findContentRoot(View view) {
        View rootView = view.getRootView();
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(android.R.id.content);
        if (viewGroup != null) {
            return viewGroup;
        }
        if (rootView != view && (rootView instanceof ViewGroup)) {
            return (ViewGroup) rootView;
        }
        return null;
    }

    public static final boolean isRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static final void requestInsetsWhenAttached(View view) {
        // Insets can only be dispatched to an attached view. The listener removes itself, so it
        // requests insets once, on the first attach.
        if (view.isAttachedToWindow()) {
            view.requestApplyInsets();
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override // android.view.View.OnAttachStateChangeListener
                public void onViewAttachedToWindow(View view2) {
                    view2.removeOnAttachStateChangeListener(this);
                    view2.requestApplyInsets();
                }

                @Override // android.view.View.OnAttachStateChangeListener
                public void onViewDetachedFromWindow(View view2) {
                }
            });
        }
    }

    public static final void setBackgroundKeepPadding(View view, Drawable drawable) {
        // setBackground can replace the padding with the drawable's own padding, so the four
        // values are saved first and restored afterwards.
        int[] paddings = {view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()};
        view.setBackground(drawable);
        view.setPadding(paddings[0], paddings[1], paddings[2], paddings[3]);
    }

    public static final void setOnApplyInsets(View view, Function3<? super View, ? super WindowInsetsCompat, ? super InsetsAttributes, Unit> handler) {
        // The attributes are captured once, from the view's state at registration, and reused for
        // every later insets dispatch.
        InsetsAttributes insetsAttributes = InsetsAttributes.DEFAULT.createFor(view);
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> dispatchInsets(handler, insetsAttributes, v, insets));
        requestInsetsWhenAttached(view);
    }
}
