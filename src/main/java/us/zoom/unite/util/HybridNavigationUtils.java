/*
 * Turns JSON sent by web pages into native navigation pieces and builds the JavaScript string that
 * sends mobile UI events back to the page. Icons arrive as base64 strings, optionally with a data
 * URI prefix. The dark variant of an icon is chosen when dark mode is on and that variant is
 * non-empty. Unknown enum strings are logged and mapped to a neutral default instead of throwing.
 * Two lookups fetch a page's content or panel from the activity-scoped navigation view model by
 * unique id.
 */
package us.zoom.unite.util;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import us.zoom.android.navigation.NavigationPageView;
import us.zoom.android.navigation.PageNavigationItem;
import us.zoom.android.navigation.TabPage;
import us.zoom.android.navigation.ZmNavigationViewModel;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.prism.badge.NotifierBadgeStyle;
import us.zoom.prism.common.IconTextItem;
import us.zoom.prism.menu.MenuElement2;
import us.zoom.prism.menu.MenuItem2;
import us.zoom.prism.presencestatus.PresenceStatus;
import us.zoom.unite.navigation.NavigationHost;
import us.zoom.unite.navigation.NavigationItems;
import us.zoom.videomeetings.R;
import kotlin.jvm.JvmClassMappingKt;

public final class HybridNavigationUtils {
    private static final String LOG_TAG = "HybridNavigationUtil";

    /**
     * Tag set on the primary menu item so it can be told apart from items tagged with a
     * page-supplied actionID.
     */
    public static final String PRIMARY_NAVIGATION_ITEM_ID = "_primary_navigation_item_";

    private static final String KEY_TITLE = "title";
    private static final String KEY_SUB_TITLE = "subTitle";
    private static final String KEY_SELECTED = "selected";
    private static final String KEY_ACTION_ID = "actionID";
    private static final String KEY_ICON_BASE64 = "iconBase64";
    private static final String KEY_DARK_ICON_BASE64 = "darkIconBase64";
    private static final String KEY_BADGE_TYPE = "badgeType";
    private static final String KEY_BADGE_NUMBER = "badgeNumber";
    private static final String KEY_AX_LABEL = "axLabel";

    /**
     * The whole JSON payload fills %s, producing a call such as zoomSdk.native2js({...}).
     */
    private static final String NATIVE_CALL_FORMAT = "zoomSdk.native2js(%s)";

    public static final HybridNavigationUtils INSTANCE = new HybridNavigationUtils();

    /**
     * Style returned for any back-button value that parseBackButtonStyle does not recognise.
     */
    public static final int BACK_STYLE_DEFAULT = 0;

    private HybridNavigationUtils() {}

    @NonNull
    public static MenuItem2 createMenuItem(@NonNull JSONObject item, @NonNull NavigationHost navigationHost) {
        // item text
        String title = item.optString(KEY_TITLE, "");
        // optString with a fallback returns "" when title is missing, so the menu item is never
        // built with null text.
        MenuItem2 menuItem = new MenuItem2(Objects.requireNonNull(title));

        // subtitle
        if (item.has(KEY_SUB_TITLE)) {
            menuItem.setSubtitle(item.optString(KEY_SUB_TITLE));
        }

        // selected style
        if (item.has(KEY_SELECTED) && item.optBoolean(KEY_SELECTED)) {
            // A true selected flag gets a leading icon, which is also what hasClickableItem looks
            // for.
            IconTextItem iconTextItem = new IconTextItem(R.drawable.menu_selected_icon);
            menuItem.setLeadingIcon(iconTextItem);
        }

        // menu item action id
        if (item.has(KEY_ACTION_ID)) {
            menuItem.setTag(item.optString(KEY_ACTION_ID));
        }

        // icon image
        if (!(!item.has(KEY_ICON_BASE64) && !item.has(KEY_DARK_ICON_BASE64))) {
            // Mask 6 selects the default iconBase64 and darkIconBase64 keys; this block runs when
            // either key is present.
            String iconStr = selectIconBase64$default(INSTANCE, item, null, null, 6, null);
            Bitmap iconBitmap = INSTANCE.decodeIconBitmap(iconStr);
            // A string that fails to decode gives null, and the item is then left without a
            // trailing icon.
            if (iconBitmap != null) {
                IconTextItem iconItem = new IconTextItem(new BitmapDrawable(navigationHost.getNavigationFragment().getResources(), iconBitmap));
                menuItem.setTrailingIcon(iconItem);
            }
        }
        return menuItem;
    }

    @Nullable
    public static MenuItem2 createPrimaryMenuItem(@NonNull JSONObject item, @NonNull NavigationHost navigationHost) {
        // An empty object means there is no primary item, so callers get null.
        if (item.length() == 0) {
            return null;
        }
        MenuItem2 item2 = new MenuItem2("");
        item2.setTag(PRIMARY_NAVIGATION_ITEM_ID);
        if (!(!item.has(KEY_ICON_BASE64) && !item.has(KEY_DARK_ICON_BASE64))) {
            String iconBase64 = item.optString(KEY_ICON_BASE64, "");
            String darkIconBase64 = item.optString(KEY_DARK_ICON_BASE64, "");
            // Example: in dark mode with darkIconBase64 empty, the light icon is used; with
            // neither key present this branch is skipped and the item has no icon.
            String iconStr = UiUtils.isDarkMode() && darkIconBase64.length() != 0 ? darkIconBase64 : iconBase64;
            Bitmap iconBitmap = INSTANCE.decodeIconBitmap(iconStr);
            if (iconBitmap != null) {
                IconTextItem iconItem = new IconTextItem(new BitmapDrawable(navigationHost.getNavigationFragment().getResources(), iconBitmap));
                item2.setTrailingIcon(iconItem);
            }
        }
        return item2;
    }

    @NonNull
    public static NavigationItems.SubNavigationItem parseNavigationItem(@NonNull JSONObject item) {
        String actionID = item.optString(KEY_ACTION_ID, "");
        String title = item.optString(KEY_TITLE, "");
        NotifierBadgeStyle badgeStyle;
        // A missing badgeType means no badge; an unrecognised one also ends as NONE through
        // parseBadgeStyle.
        if (!item.has(KEY_BADGE_TYPE)) {
            badgeStyle = NotifierBadgeStyle.NONE;
        } else {
            String optString = item.optString(KEY_BADGE_TYPE);
            badgeStyle = INSTANCE.parseBadgeStyle(Objects.requireNonNull(optString));
        }
        // A missing or non-numeric badgeNumber gives 0.
        int badgeNumber = item.optInt(KEY_BADGE_NUMBER, 0);
        return new NavigationItems.SubNavigationItem(
                Objects.requireNonNull(actionID), Objects.requireNonNull(title), badgeStyle, badgeNumber);
    }

    @NonNull
    public static PresenceStatus parsePresenceStatus(@NonNull String status) {
        // Matching is exact and case-sensitive; any other string is logged and treated as None.
        switch (status) {
            case "none":
                return PresenceStatus.None.INSTANCE;
            case "online":
                return new PresenceStatus.Online(null);
            case "away":
                return new PresenceStatus.Away(null);
            case "busy":
                return new PresenceStatus.Busy(null);
            case "doNotDisturb":
                return new PresenceStatus.DoNotDisturb(null);
            case "offline":
                return new PresenceStatus.Offline(null);
            case "blocked":
                return new PresenceStatus.Blocked(null);
            case "mobile":
                return new PresenceStatus.Mobile(null);
            case "inCalendarEvent":
                return new PresenceStatus.InCalendarEvent(null);
            case "inCall":
                return new PresenceStatus.InCall(null);
            case "inMeeting":
                return new PresenceStatus.InMeeting(null);
            case "outOfOffice":
                return new PresenceStatus.OutOfOffice(null);
            default:
                LogHelper.warn("HybridNavigation", "can't parse PresenceStatus from string ".concat(status));
                return PresenceStatus.None.INSTANCE;
        }
    }

    public static /* synthetic */ String buildMobileUiActionCall$default(HybridNavigationUtils hybridNavigationUtils, String str,
                                Function1<? super JSONObject, Unit> function1, int i2, Object object) {
        // Bit 2 of the mask means the caller omitted the block, so none is applied; eventType is
        // always passed.
        if ((i2 & 2) != 0) {
            function1 = null;
        }
        return hybridNavigationUtils.buildMobileUiActionCall(str, function1);
    }

    @NonNull
    public static String buildMobileUiActionCall(@NonNull String eventType) {
        // Same as passing a null block: the event object carries only notification and eventType.
        return buildMobileUiActionCall(eventType, null);
    }

    @NonNull
    public static String buildMobileUiActionCall(@NonNull String eventType, @Nullable Function1<? super JSONObject, Unit> block) {
        try {
            JSONObject result = new JSONObject();
            result.put("jsCallId", "");
            result.put("returnCode", 0);
            result.put("errorMsg", "");
            JSONObject resultObj = new JSONObject();
            resultObj.put("notification", "UnifyNotify_OnMobileUIAction");
            resultObj.put("eventType", eventType);
            if (block != null) {
                // The block runs before result is attached, so any fields it adds to resultObj
                // appear in the serialised payload alongside notification and eventType.
                block.invoke(resultObj);
            }
            result.put("result", resultObj);
            // Example: eventType "back" with no block yields zoomSdk.native2js( followed by the
            // JSON envelope whose result holds notification UnifyNotify_OnMobileUIAction and
            // eventType back, then ).
            return INSTANCE.wrapNativeCall(result.toString());
        } catch (Throwable thrown) {
            // A JSONException from put, or any throwable from the block, propagates unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @NonNull
    public static String wrapNativeCall(@NonNull String nativeCall) {
        // The payload is passed as an argument, not as the format, so percent signs in it are
        // copied literally; no escaping is applied.
        return String.format(NATIVE_CALL_FORMAT, Arrays.copyOf(new Object[]{nativeCall}, 1));
    }

    @Nullable
    public static Bitmap decodeIconBitmap(@NonNull String iconBase64) {
        try {
            String iconStr = iconBase64;
            // Each replace removes the prefix wherever it occurs in the string; any other prefix
            // is left in place and fed to the decoder as is.
            iconStr = iconStr.replace("data:image/png;base64,", "");
            iconStr = iconStr.replace("data:image/jpeg;base64,", "");
            iconStr = iconStr.replace("data:image/gif;base64,", "");
            // Flag 0 is Base64.DEFAULT. Malformed input throws IllegalArgumentException, which is
            // caught below, while bytes that are not an image make decodeByteArray return null.
            byte[] decoded = Base64.decode(iconStr, 0);
            return BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
        } catch (Exception e) {
            LogHelper.error(LOG_TAG, "getIconBitmap error, " + e.getMessage());
            return null;
        }
    }

    @NonNull
    public static NotifierBadgeStyle parseBadgeStyle(@NonNull String status) {
        // Unknown strings are logged and yield NONE, so a bad badgeType hides the badge instead of
        // failing.
        switch (status) {
            case "none":
                return NotifierBadgeStyle.NONE;
            case "redDotBadge":
                return NotifierBadgeStyle.DOT;
            case "numberBadge":
                return NotifierBadgeStyle.NUMBER;
            default:
                LogHelper.warn("HybridNavigation", "can't parse BadgeStatus from string ".concat(status));
                return NotifierBadgeStyle.NONE;
        }
    }

    @Nullable
    public static NavigationItems.PrimaryNavigationItem parseAccessibleItem(@NonNull JSONObject item) {
        // An empty object yields null, meaning there is no accessible primary item.
        if (item.length() == 0) {
            return null;
        }
        String axLabel = item.has(KEY_AX_LABEL)
                ? item.optString(KEY_AX_LABEL)
                : "";
        // Gives "" when neither icon key exists, so the item always carries a non-null icon
        // string.
        String iconBase64 = selectIconBase64$default(INSTANCE, item, null, null, 6, null);
        // primary item

        return new NavigationItems.PrimaryNavigationItem(axLabel, iconBase64);
    }

    public static int parseBackButtonStyle(@NonNull String value) {
        // Example: "close" and "cancel" both return 2 and "back" returns 1, while "Back" falls to
        // the default because matching is case-sensitive.
        switch (value) {
            case "back":
                return 1;
            case "cancel":
            case "close":
                return 2;
            default:
                LogHelper.error("HybridNavigationUtil", "unknown back button style, " + value + "!!");
                return BACK_STYLE_DEFAULT;
        }
    }

    @NonNull
    public static NavigationItems.NavBarRightItem parseActionItem(@NonNull JSONObject item) {
        // actionID and axLabel default to "", while title and both icons stay null when absent, so
        // callers can tell a missing value from an empty one.
        String actionID = item.has(KEY_ACTION_ID)
                ? item.optString(KEY_ACTION_ID) : "";
        String axLabel = item.has(KEY_AX_LABEL)
                ? item.optString(KEY_AX_LABEL) : "";
        String title = item.has(KEY_TITLE)
                ? item.optString(KEY_TITLE) : null;
        String iconBase64 = item.has(KEY_ICON_BASE64)
                ? item.optString(KEY_ICON_BASE64) : null;
        String darkIconBase64 = item.has(KEY_DARK_ICON_BASE64)
                ? item.optString(KEY_DARK_ICON_BASE64) : null;
        return new NavigationItems.NavBarRightItem(
                actionID, axLabel, title, iconBase64, darkIconBase64);
    }

    @Nullable
    public static TabPage findNavigationState(@NonNull Fragment fragment, @NonNull String uniqueId) {
        FragmentActivity activity = fragment.getActivity();
        // A fragment with no activity yields null without touching any view model.
        if (activity != null) {
            ViewModelStore viewModelStore = activity.getViewModelStore();
            ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
            CreationExtras extras = activity.getDefaultViewModelCreationExtras();
            // The provider uses the activity's store and the default key that get(Class) would
            // use, so every fragment of the activity shares one ZmNavigationViewModel, created on
            // first request.
            ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, factory, extras);
            KClass modelClass = Reflection.getOrCreateKotlinClass(ZmNavigationViewModel.class);
            String qualifiedName = modelClass.getQualifiedName();
            if (qualifiedName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            ZmNavigationViewModel zmNavigationViewModel = (ZmNavigationViewModel) viewModelProvider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), JvmClassMappingKt.getJavaClass(modelClass));
            PageNavigationItem pageItem = zmNavigationViewModel.getItemByUniqueId(uniqueId);
            // An unknown id gives null; a found item returns its page content.
            if (pageItem != null) {
                return pageItem.getPageContent();
            }
        }
        return null;
    }

    @Nullable
    public static NavigationPageView findNavigationEntry(@NonNull Fragment fragment, @NonNull String uniqueId) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            ViewModelStore viewModelStore = activity.getViewModelStore();
            ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
            CreationExtras extras = activity.getDefaultViewModelCreationExtras();
            ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, factory, extras);
            KClass modelClass = Reflection.getOrCreateKotlinClass(ZmNavigationViewModel.class);
            String qualifiedName = modelClass.getQualifiedName();
            if (qualifiedName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            ZmNavigationViewModel zmNavigationViewModel = (ZmNavigationViewModel) viewModelProvider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), JvmClassMappingKt.getJavaClass(modelClass));
            PageNavigationItem pageItem = zmNavigationViewModel.getItemByUniqueId(uniqueId);
            if (pageItem != null) {
                // Same lookup as findNavigationState, but it returns the item's panel instead of
                // its page content.
                return pageItem.getPanel();
            }
        }
        return null;
    }

    public static boolean hasClickableItem(@NonNull List<? extends List<? extends MenuElement2>> list) {
        for (List<? extends MenuElement2> listMenuElement : list) {
            for (MenuElement2 menuElement : listMenuElement) {
                // Returns at the first MenuItem2 with a leading icon, such as the one
                // createMenuItem adds for selected items. Elements that are not MenuItem2 are
                // skipped, and empty lists give false.
                if (!(menuElement instanceof MenuItem2) ||
                        ((MenuItem2) menuElement).getLeadingIcon() == null) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }

    public static /* synthetic */ String selectIconBase64$default(HybridNavigationUtils hybridNavigationUtils, JSONObject json,
                                                                 String str, String str2, int i2, Object object) {

        // Bit 2 restores the default light key and bit 4 the default dark key, so mask 6 uses both
        // defaults.
        if ((i2 & 2) != 0) {
            str = KEY_ICON_BASE64;
        }
        if ((i2 & 4) != 0) {
            str2 = KEY_DARK_ICON_BASE64;
        }
        return hybridNavigationUtils.selectIconBase64(json, str, str2);
    }

    private final String selectIconBase64(JSONObject json,
                                          String str, String str2) {
        // Neither key present gives "". If only the dark key exists outside dark mode, optString
        // on the missing light key also gives "".
        if (!(json.has(str) || json.has(str2))) {
            return "";
        }
        String iconBase64 = json.optString(str);
        String darkIconBase64 = json.optString(str2);

        // Example: with dark mode on and a non-empty dark value, the dark value is returned; with
        // dark mode on and an empty dark value, it falls back to the light one.
        return UiUtils.isDarkMode() && darkIconBase64.length() != 0 ? darkIconBase64 : iconBase64;
    }

    // Rethrows checked exceptions (e.g. from JSONObject.put) without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type lets callers write throw before the call.
        throw (T) thrown;
    }
}
