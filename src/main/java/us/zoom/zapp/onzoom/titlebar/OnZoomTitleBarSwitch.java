/*
 * Keeps one title bar per event type, created lazily and then reused, and forwards lifecycle steps
 * and actions to the bar of the current type. A host calls getView to switch type, attach its
 * fragment and inflate, then onStart to bind and onStop to refresh focus. detachAll releases the
 * fragment from every cached bar. The default type starts mapped to an EmptyTitleBar, so it yields
 * no view.
 */
package us.zoom.zapp.onzoom.titlebar;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class OnZoomTitleBarSwitch {
    private final Map<Type, AbsOnZoomTitleBar> titleBars;
    private Type currentType = Type.DEFAULT;

    public OnZoomTitleBarSwitch() {
        titleBars = new HashMap<>();
        // Pre-filled, and entries are never removed, so the default type keeps this empty bar.
        titleBars.put(currentType, new EmptyTitleBar());
    }

    public View getView(Type type, Fragment fragment) {
        if (!currentType.equals(type)) {
            switchTo(type);
        }
        final AbsOnZoomTitleBar titleBar = titleBars.get(currentType);
        // Inflates a new view on every call, replacing the view fields the bar holds, so onStart
        // must follow to bind the new views.
        return titleBar == null ? null : titleBar.attach(fragment).createView();
    }

    public void switchTo(Type type) {
        currentType = type;
        // Bars are only ever added, so switching back to a type reuses the earlier instance.
        if (!titleBars.containsKey(currentType)) {
            titleBars.put(currentType, createTitleBar(type));
        }
    }

    public void onStart() {
        final AbsOnZoomTitleBar titleBar = titleBars.get(currentType);
        if(titleBar != null) {
            titleBar.bindView();
        }
    }

    public void onStop() {
        final AbsOnZoomTitleBar titleBar = titleBars.get(currentType);
        if (titleBar != null) {
            titleBar.refreshChevron();
        }
    }

    public Type getCurrentType() {
        return currentType;
    }

    public void attachFragment(Type type, Fragment fragment) {
        // Only attaches a bar that already exists; it creates none for a type that was never
        // switched to.
        final AbsOnZoomTitleBar titleBar = titleBars.get(type);
        if (titleBar != null) {
            titleBar.attach(fragment);
        }
    }

    public void attachDefaultFragment(Fragment fragment) {
        attachFragment(Type.DEFAULT, fragment);
    }

    private AbsOnZoomTitleBar createTitleBar(Type type){
        switch (type) {
            // Any type without its own case, such as VIRTUAL, gets an EventTitleBar; the DEFAULT
            // case would apply only if the map lacked that key, which the constructor prevents.
            default:
            case DEFAULT:
                return new EventTitleBar();
            case IN_PERSON:
                return new InPersonTitleBar();
        }
    }

    public void dispatchAction(AbsOnZoomTitleBar.Action action) {
        final AbsOnZoomTitleBar titleBar = titleBars.get(currentType);
        if (titleBar != null) {
            titleBar.dispatchAction(action);
        }
    }

    public void dispatchActionWithData(AbsOnZoomTitleBar.Action action, Object data) {
        final AbsOnZoomTitleBar titleBar = titleBars.get(currentType);
        if (titleBar != null) {
            titleBar.dispatchActionWithData(action, data);
        }
    }

    public void detachAll() {
        // Bars stay cached after detaching, so a later getView can attach them again.
        for (AbsOnZoomTitleBar title : titleBars.values()) {
            title.detach();
        }
    }

    /**
     * Url type to indicate the type of zoom event.
     */
    public enum Type {
        VIRTUAL("Virtual", 1),
        IN_PERSON("InPerson", 2),
        DEFAULT("default", -1);

        private final String mUniqueName;
        private final int mUrlType;

        Type(String uniqueName, int type) {
            mUniqueName = uniqueName;
            mUrlType = type;
        }

        /**
         * Matching is exact and case-sensitive: "InPerson" gives IN_PERSON, while "inperson" or
         * null gives DEFAULT.
         */
        public static Type get(String name) {
            if (VIRTUAL.mUniqueName.equals(name)) {
                return VIRTUAL;
            }
            if (IN_PERSON.mUniqueName.equals(name)) {
                return IN_PERSON;
            }
            return DEFAULT;
        }

        /**
         * For example, 1 gives VIRTUAL, 2 gives IN_PERSON, and -1 or any other value gives
         * DEFAULT.
         */
        public static Type get(int type) {
            if (VIRTUAL.mUrlType == type) {
                return VIRTUAL;
            }
            if (IN_PERSON.mUrlType == type) {
                return IN_PERSON;
            }
            return DEFAULT;
        }
    }
}
