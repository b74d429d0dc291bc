package us.zoom.module.api;

import androidx.annotation.NonNull;

/**
 * A request to the main page host to show, hide or remove one fragment page, found by its class
 * and its fragment tag.
 */
public class PageNavigationRequest {
    @NonNull
    private final PageAction action;
    @NonNull
    private final Class<?> fragmentClass;
    @NonNull
    private final String tag;
    private boolean animated = true;

    public PageNavigationRequest(@NonNull PageAction action, @NonNull Class<?> fragmentClass, @NonNull String tag) {
        this.action = action;
        this.fragmentClass = fragmentClass;
        this.tag = tag;
    }

    @NonNull
    public PageAction getAction() {
        return action;
    }

    @NonNull
    public Class<?> getFragmentClass() {
        return fragmentClass;
    }

    @NonNull
    public String getTag() {
        return tag;
    }

    /**
     * Whether the host animates the change; true unless set otherwise.
     */
    public boolean isAnimated() {
        return animated;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }
}
