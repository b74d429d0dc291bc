/*
 * Pushes top bar changes to every navigation page currently shown: clear, presence, avatar, icon,
 * title and subtitle, and reset. The pages are fetched from the context's dispatcher on each call.
 * forEachTopBarItem keeps only panels that are NavigationTabWrapper instances, report themselves
 * visible, and whose presenter's page content has a parent fragment. It then applies a lambda to
 * each of them. getAvatarSize instead reads a size from the first page's parent fragment avatar
 * view and falls back to 0.
 */
package us.zoom.android.navigation;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.prism.presencestatus.PresenceStatus;

public final class ZmNavigationTopBarController {
    public static final int DEFAULT_SIZE = 8;
    private final ZmNavigationContext navigationContext;
    private final NavigationAvatarItem topBarState;

    public ZmNavigationTopBarController(ZmNavigationContext context, NavigationAvatarItem topBarState) {
        this.navigationContext = context;
        this.topBarState = topBarState;
    }

    // Runs the action on every shown tab wrapper whose page is not detached.
    private final void forEachTopBarItem(Function1 function1) {
        Set<NavigationPage> navigatonItems = getItems();
        // A null page set means there are no pages, so the action runs on nothing.
        if (navigatonItems != null) {
            // collectionSizeOrDefault returns the set's size here, because a Set is a Collection.
            // It only presizes the list.
            ArrayList panels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(navigatonItems, 10));
            for (NavigationPage page : navigatonItems) {
                // Each page contributes its configured panel, and filtering happens in the steps
                // below.
                panels.add(page.getPageConfig().getPanel());
            }
            ArrayList wrappers = new ArrayList<>();
            for (Object panel : panels) {
                if (panel instanceof NavigationTabWrapper) {
                    wrappers.add(panel);
                }
            }
            ArrayList shownWrappers = new ArrayList<>();
            for (Object wrapper : wrappers) {
                if (((NavigationTabWrapper) wrapper).isItemVisible()) {
                    shownWrappers.add(wrapper);
                }
            }
            ArrayList attachedWrappers = new ArrayList<>();
            for (Object wrapper : shownWrappers) {
                TabPage pageContent = ((NavigationTabWrapper) wrapper).getPresenter().getPageContent();
                // Casts the presenter's TabPage to NavigationPage, so any other TabPage type
                // throws ClassCastException here.
                if (((NavigationPage) pageContent).getParentFragment() != null) {
                    attachedWrappers.add(wrapper);
                }
            }
            // Each surviving wrapper is passed to the lambda as its NavigationPageView argument.
            for (NavigationTabWrapper wrapper : (ArrayList<NavigationTabWrapper>) attachedWrappers) {
                function1.invoke(wrapper);
            }
        }
    }

    private final Set<NavigationPage> getItems() {
        return navigationContext.getDispatcher().getItems();
    }

    public final ZmNavigationContext getNavigationContext() {
        return navigationContext;
    }

    public final NavigationAvatarItem getTopBarState() {
        return topBarState;
    }

    /**
     * Reacts to a change in the AIC button's visibility by calling clear on each shown panel.
     */
    public final void notifyAicButtonVisibilityChanged() {
        forEachTopBarItem((Function1<NavigationPageView, Unit>) panel -> {
            panel.clear();
            return Unit.INSTANCE;
        });
    }

    public final void setPresenceStatus(PresenceStatus presence) {
        forEachTopBarItem((Function1<NavigationPageView, Unit>) panel -> {
            panel.setPresence(presence);
            return Unit.INSTANCE;
        });
    }

    /**
     * The int overload calls setAvatar. The Drawable overload below calls setIcon instead.
     */
    public final void setAvatarDrawable(int avatar) {
        forEachTopBarItem((Function1<NavigationPageView, Unit>) panel -> {
            panel.setAvatar(avatar);
            return Unit.INSTANCE;
        });
    }

    public final void setAvatarDrawable(Drawable drawable) {
        forEachTopBarItem((Function1<NavigationPageView, Unit>) panel -> {
            panel.setIcon(drawable);
            return Unit.INSTANCE;
        });
    }

    /**
     * The title argument is ignored, and the call only logs an error.
     */
    public final void setTitle(String title) {
        NavigationLogger.logError("Title should not change by global");
    }

    /**
     * Uses only the first page in the set's iteration order. It returns 0 when there are no pages,
     * no parent fragment or no avatar view.
     */
    public final int getAvatarSize() {
        Set<NavigationPage> navigatonItems = getItems();
        if (navigatonItems != null) {
            NavigationPage navigationPage = (NavigationPage) CollectionsKt.firstOrNull(navigatonItems);

            if (navigationPage != null) {
                ZmNavigationParentFragment fragment = navigationPage.getParentFragment();
                if (fragment != null) {
                    ZMPrismAvatarView curtView = fragment.getAvatarView();
                    if (curtView != null) {
                        return curtView.getTargetSize();
                    }
                }
            }
        }
        return 0;
    }

    /** Resets every shown page's top bar. */
    public final void reset() {
        forEachTopBarItem((Function1<NavigationPageView, Unit>) panel -> {
            panel.reset();
            return Unit.INSTANCE;
        });
    }

    /**
     * name and colorSeed become setTitleAndSubtitle's first and second arguments.
     */
    public final void setAvatarName(String name, String colorSeed) {
        forEachTopBarItem((Function1<NavigationPageView, Unit>) panel -> {
            panel.setTitleAndSubtitle(name, colorSeed);
            return Unit.INSTANCE;
        });
    }
}
