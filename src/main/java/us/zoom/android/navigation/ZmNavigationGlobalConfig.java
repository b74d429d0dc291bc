/*
 * Immutable value object that bundles the eight collaborators the navigation layer needs: an
 * AIC-enabled function, a preferences provider, user info, accessibility, an activity starter, a
 * status bar controller, a logger and a page factory. It follows Kotlin data-class conventions.
 * equals, hashCode and toString cover every field in constructor order. copy builds a new
 * instance, and copy$default lets a bitmask choose which fields carry over from an existing
 * config. Most getters have a second, differently named getter that returns the same field.
 */
package us.zoom.android.navigation;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ZmNavigationGlobalConfig {
    public static final int DEFAULT_FLAGS = 0;
    private final AccessibilityProvider accessibilityProvider;
    private final ActivityStarter activityStarter;
    /**
     * Stored as a Function0, not as a resolved boolean, so equals compares the function objects
     * themselves.
     */
    private final Function0 aicEnabled;
    private final NavigationLogger2 logger;
    private final SharedPreferencesProvider sharedPreferenceProvider;
    private final StatusBarController statusBarCtr;
    private final PageFactory topBarFactory;
    private final NavigationUserInfo userProfileProvider;

    /**
     * Every argument must be non-null for hashCode to work, because hashCode calls hashCode on
     * each field directly. equals goes through Intrinsics.areEqual and tolerates nulls.
     */
    public ZmNavigationGlobalConfig(Function0 function0, SharedPreferencesProvider sharedPreferencesProvider, NavigationUserInfo baseProto, AccessibilityProvider accessibilityProvider2, ActivityStarter activityStarter2, StatusBarController statusBarController, NavigationLogger2 navigationLogger2, PageFactory pageFactory) {
        this.aicEnabled = function0;
        this.sharedPreferenceProvider = sharedPreferencesProvider;
        this.userProfileProvider = baseProto;
        this.accessibilityProvider = accessibilityProvider2;
        this.activityStarter = activityStarter2;
        this.statusBarCtr = statusBarController;
        this.logger = navigationLogger2;
        this.topBarFactory = pageFactory;
    }

    // Each set bit in mask takes the value from config instead of the argument.
    public static ZmNavigationGlobalConfig copy$default(ZmNavigationGlobalConfig config, Function0 function0, SharedPreferencesProvider sharedPreferencesProvider, NavigationUserInfo baseProto, AccessibilityProvider accessibilityProvider2, ActivityStarter activityStarter2, StatusBarController statusBarController, NavigationLogger2 navigationLogger2, PageFactory pageFactory, int mask, Object marker) {
        // Bits follow constructor order, from 1 for aicEnabled up to 0x80 for topBarFactory. For
        // example, mask 0x41 keeps config's aicEnabled and logger and takes the other six values
        // from the arguments. marker is never read.
        return config.copy((mask & 1) != 0 ? config.aicEnabled : function0,
                (mask & 2) != 0 ? config.sharedPreferenceProvider : sharedPreferencesProvider,
                (mask & 4) != 0 ? config.userProfileProvider : baseProto,
                (mask & 8) != 0 ? config.accessibilityProvider : accessibilityProvider2,
                (mask & 0x10) != 0 ? config.activityStarter : activityStarter2,
                (mask & 0x20) != 0 ? config.statusBarCtr : statusBarController,
                (mask & 0x40) != 0 ? config.logger : navigationLogger2,
                (mask & 0x80) != 0 ? config.topBarFactory : pageFactory);
    }

    public final SharedPreferencesProvider getSharedPreferenceProvider() {
        return this.sharedPreferenceProvider;
    }

    public final NavigationUserInfo getUserProfileProvider() {
        return this.userProfileProvider;
    }

    public final AccessibilityProvider getAccessibilityProvider() {
        return this.accessibilityProvider;
    }

    public final ActivityStarter getActivityStarter() {
        return this.activityStarter;
    }

    /**
     * Compares field by field in constructor order and returns false at the first mismatch.
     * Intrinsics.areEqual treats two nulls as equal and otherwise uses the left value's equals.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ZmNavigationGlobalConfig)) {
            return false;
        }
        ZmNavigationGlobalConfig config = (ZmNavigationGlobalConfig) other;
        if (!Intrinsics.areEqual(this.aicEnabled, config.aicEnabled)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sharedPreferenceProvider, config.sharedPreferenceProvider)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userProfileProvider, config.userProfileProvider)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accessibilityProvider, config.accessibilityProvider)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.activityStarter, config.activityStarter)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.statusBarCtr, config.statusBarCtr)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logger, config.logger)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.topBarFactory, config.topBarFactory)) {
            return false;
        }
        return true;
    }

    public final StatusBarController getStatusBarCtr() {
        return this.statusBarCtr;
    }

    public final NavigationLogger2 getLogger() {
        return this.logger;
    }

    public final PageFactory getTopBarFactory() {
        return this.topBarFactory;
    }

    /**
     * Folds the fields in order as result = (fieldHash + result) * 31, and the last field's hash
     * is added without a final multiply. For example, two fields hashing 1 and 2 would give 1 * 31
     * + 2 = 33. Fields that are equal under equals give equal hashes here.
     */
    @Override
    public int hashCode() {
        int result = this.aicEnabled.hashCode() * 31;
        result = (this.sharedPreferenceProvider.hashCode() + result) * 31;
        result = (this.userProfileProvider.hashCode() + result) * 31;
        result = (this.accessibilityProvider.hashCode() + result) * 31;
        result = (this.activityStarter.hashCode() + result) * 31;
        result = (this.statusBarCtr.hashCode() + result) * 31;
        result = (this.logger.hashCode() + result) * 31;
        return this.topBarFactory.hashCode() + result;
    }

    /**
     * Returns the same field as getAccessibilityProvider. Likewise getStarter, getAicEnabledFlag,
     * getLog, getPreferenceProvider, getStatusBar, getTopBar and getUserProfile each return the
     * same field as one of the other getters, so either name can be used.
     */
    public final AccessibilityProvider getAccessibility() {
        return this.accessibilityProvider;
    }

    public final ActivityStarter getStarter() {
        return this.activityStarter;
    }

    public final Function0 getAicEnabledFlag() {
        return this.aicEnabled;
    }

    public final NavigationLogger2 getLog() {
        return this.logger;
    }

    public final SharedPreferencesProvider getPreferenceProvider() {
        return this.sharedPreferenceProvider;
    }

    public final StatusBarController getStatusBar() {
        return this.statusBarCtr;
    }

    public final PageFactory getTopBar() {
        return this.topBarFactory;
    }

    public final NavigationUserInfo getUserProfile() {
        return this.userProfileProvider;
    }

    /**
     * Renders each field through its own toString, in constructor order, in the form
     * ZmNavigationGlobalConfig(name=value, ...).
     */
    @Override
    public String toString() {
        Function0 function0 = this.aicEnabled;
        SharedPreferencesProvider sharedPreferencesProvider = this.sharedPreferenceProvider;
        NavigationUserInfo baseProto = this.userProfileProvider;
        AccessibilityProvider accessibilityProvider2 = this.accessibilityProvider;
        ActivityStarter activityStarter2 = this.activityStarter;
        StatusBarController statusBarController = this.statusBarCtr;
        NavigationLogger2 navigationLogger2 = this.logger;
        PageFactory pageFactory = this.topBarFactory;
        return "ZmNavigationGlobalConfig(aicEnabled=" + function0 + ", sharedPreferenceProvider=" + sharedPreferencesProvider + ", userProfileProvider=" + baseProto + ", accessibilityProvider=" + accessibilityProvider2 + ", activityStarter=" + activityStarter2 + ", statusBarCtr=" + statusBarController + ", logger=" + navigationLogger2 + ", topBarFactory=" + pageFactory + ")";
    }

    /**
     * Always returns a new instance. The receiver cannot change, because every field is final.
     */
    public final ZmNavigationGlobalConfig copy(Function0 function0, SharedPreferencesProvider sharedPreferencesProvider, NavigationUserInfo baseProto, AccessibilityProvider accessibilityProvider2, ActivityStarter activityStarter2, StatusBarController statusBarController, NavigationLogger2 navigationLogger2, PageFactory pageFactory) {
        return new ZmNavigationGlobalConfig(function0, sharedPreferencesProvider, baseProto, accessibilityProvider2, activityStarter2, statusBarController, navigationLogger2, pageFactory);
    }

    public final Function0 getAicEnabled() {
        return this.aicEnabled;
    }
}
