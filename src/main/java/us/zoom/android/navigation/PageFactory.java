package us.zoom.android.navigation;

/**
 * Builds the avatar item of the navigation's top bar for a navigation context.
 */
public interface PageFactory {
    TopBarAvatarState create(ZmNavigationContext context);
}
