/*
 * Builds an optional secondary top bar for a list fragment and connects its controls to filter and
 * sort state. setup reads the fragment's "show_sub_topbar" argument and the ListMenuState from
 * getConfig. When both allow it, the bar's title and up to three buttons are set up. Each button's
 * visibility follows its enabled flag combined with one of the shortcutOne, shortcutTwo or
 * textButton LiveData values. Buttons backed by a menu section open a popup through MenuHost, and
 * its clicks and dismissal go back to the filter view model or the section's MenuDelegate. setup
 * also observes the view model's group and sort LiveData and hands each value to applyFilter or
 * applySort. Every observer uses the fragment's view lifecycle owner, so setup must run once the
 * fragment's view exists.
 */
package us.zoom.zmsg.list;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.lifecycle.LifecycleOwner;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.MutableLiveData;
import unnamed.ThreadErrorReporter;
import kotlin.Unit;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.prism.badge.NotifierBadgeDrawable;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.drawable.DrawableAnchorUtil;
import us.zoom.prism.menu.MenuElement2;
import us.zoom.prism.menu.MenuItem2;
import us.zoom.prism.menu.MenuPopup;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.prism.utils.ViewInsetsUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.dataflow.KeyedItem;

public abstract class AbsSecondaryPage<K, V extends KeyedItem<K>> {
    /*
     (A) shortcut one represents the first shortcut from top bar
     (B) menu delegate represents the provider of sub menu list
  */
    private boolean enabled = true;
    /**
     * Visibility switches that are combined with each button's enabled flag. Both shortcuts and
     * the navigation icon start shown, and the text button starts hidden.
     */
    private final MutableLiveData<Boolean> shortcutOne = new MutableLiveData<>(true);
    private final MutableLiveData<Boolean> shortcutTwo = new MutableLiveData<>(true);
    private final MutableLiveData<Boolean> textButton = new MutableLiveData<>(false);
    /**
     * Drives topBar.setNavigationAction: 1 when true, 0 when false.
     */
    private final MutableLiveData<Boolean> navigation = new MutableLiveData<>(true);

    public AbsSecondaryPage() {
    }

    /**
     * Public static bridge used as the popup's item-click callback; it reaches handleMenuItem
     * through onMenuItemSelected.
     */
    public static void dispatchMenuItem(AbsSecondaryPage page, FilterOptionViewModel filterViewModel, ListMenuState.MenuItemConfig item, MenuItem2 menuItem2) {
        onMenuItemSelected(page, filterViewModel, item, menuItem2);
    }

    public abstract ListMenuState getConfig();

    public abstract void applyFilter(ListItem<V> filter);

    public abstract void applySort(ListSorter<V> sort);

    /**
     * Toggleable means a CheckableMenuSection whose checked flag is set. Such sections open the
     * view model's filter and sort menu, while every other section uses its MenuDelegate. A plain
     * MenuSection always gives false.
     */
    private boolean isToggleable(ListMenuState.MenuSection menuSection) {
        boolean selected ;
        if (menuSection instanceof ListMenuState.CheckableMenuSection) {
            ListMenuState.CheckableMenuSection checkable = (ListMenuState.CheckableMenuSection)menuSection;
             selected  = checkable.getChecked();
            return selected;
        }
        return false;
    }

    public final MutableLiveData<Boolean> getNavigation() {
        return this.navigation;
    }

    public final MutableLiveData<Boolean> getTextButton() {
        return this.textButton;
    }

    public final MutableLiveData<Boolean> getShortcutOne() {
        return this.shortcutOne;
    }

    public final MutableLiveData<Boolean> getShortcutTwo() {
        return this.shortcutTwo;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Holds the argument read during setup. It is false before setup runs, or when setup received
     * a null top bar.
     */
    public final boolean showSubTopBar() {
        return this.showSubTopBar;
    }

    /**
     * Falls back to an empty string when the lookup returns null, so titles and descriptions set
     * from it are never null.
     */
    private String resolveString(int resId) {
        String text = AppContextProvider.getString(resId);
        return text == null ? "" : text;
    }

    /**
     * Runs in order: first the top bar and its button observers, then the filter and sort
     * observers that call applyFilter and applySort.
     */
    public final void setup(Fragment fragment, ZMPrismDefaultTopBar topBar, FilterOptionViewModel<V> filterViewModel, MenuHost menuHost) {
        this.initTopBar(fragment, topBar, filterViewModel, menuHost);
        this.initFilters(fragment, filterViewModel);
    }

    private void initTopBar(Fragment fragment, ZMPrismDefaultTopBar topBar, FilterOptionViewModel<V> filterViewModel, MenuHost menuHost) {
        // Without a bar, nothing is configured and showSubTopBar keeps its previous value.
        if (topBar == null) {
            return;
        } else {
            Bundle arguments = fragment.getArguments();
            boolean showSubTopBar;
            if (arguments != null) {
                // A missing argument defaults to false, which hides the bar.
                showSubTopBar = arguments.getBoolean("show_sub_topbar", false);
            } else {
                showSubTopBar = false;
            }

            this.showSubTopBar = showSubTopBar;
            ListMenuState fragmentTopMenu = this.getConfig();
            // The bar is shown only when a config exists and the argument asked for it; otherwise
            // it is set to GONE.
            if (fragmentTopMenu != null && this.showSubTopBar) {
                topBar.setVisibility(View.VISIBLE);
                String title;
                // A title resource wins over a plain title string. With neither, the bar keeps
                // whatever title it already had.
                if (fragmentTopMenu.getTitleResId() != 0) {
                    title = this.resolveString(fragmentTopMenu.getTitleResId());
                } else if (fragmentTopMenu.getTitle() != null) {
                    title = fragmentTopMenu.getTitle();
                } else {
                    title = null;
                }
                if (title != null) {
                    topBar.setTitle(title);
                }

                // Buttons pair with configs as follows: shortcut one uses the top menu, shortcut
                // two the middle menu, and the text button the bottom menu. A button missing from
                // the layout is skipped.
                ZMPrismButton btnShortcutOne = (ZMPrismButton) topBar.findViewById(R.id.btnShortcutOne);
                if (btnShortcutOne != null) {
                    this.applyBtnConfig(btnShortcutOne, fragment, this.shortcutOne, fragmentTopMenu.getTopMenu(), filterViewModel, menuHost);
                }

                ZMPrismButton btnShortcutTwo = (ZMPrismButton) topBar.findViewById(R.id.btnShortcutTwo);
                if (btnShortcutTwo != null) {
                    this.applyBtnConfig(btnShortcutTwo, fragment, this.shortcutTwo, fragmentTopMenu.getMiddleMenu(), filterViewModel, menuHost);
                }

                ZMPrismButton btnText = (ZMPrismButton) topBar.findViewById(R.id.btnText);
                if (btnText != null) {
                    this.applyBtnConfig(btnText, fragment, this.textButton, fragmentTopMenu.getBottomMenu(), filterViewModel, menuHost);
                }

                // The bar's back action does not navigate by itself; it asks the MenuHost to
                // dismiss.
                topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                    @Override
                    public void onBack() {
                        menuHost.onDismiss();
                    }
                });
                LiveData navigationData = this.navigation;
                LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                Function1 navigationObserver = new Function1() {
                    @Override
                    public Object invoke(Object p1) {
                        this.invoke((Boolean) p1);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(Boolean ifShowNavigation) {

                        topBar.setNavigationAction((ifShowNavigation.booleanValue())?1:0);
                    }
                };
                // LiveData delivers its current value once the view lifecycle is started, so the
                // initial true shows the navigation icon right away.
                navigationData.observe(viewLifecycleOwner, new FunctionObserver(navigationObserver));

            } else {
                topBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null item hides the button and binds no observer or listener.
     */
    private  void applyBtnConfig(ZMPrismButton button, Fragment fragment, LiveData liveData, ListMenuState.MenuItemConfig item, FilterOptionViewModel<V> filterViewModel, MenuHost menuHost) {
        if (item == null) {
            button.setVisibility(View.GONE);
            return;
        } else {
            // Sets the starting visibility before the observer fires. Once LiveData delivers a
            // value, the button is VISIBLE only when the item is enabled and the value is true.
            // Example: an enabled item bound to textButton, which starts false, ends up GONE.
            button.setVisibility((item.getEnabled())? View.VISIBLE : View.GONE);
            LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
            Function1 visibilityObserver = new Function1() {
                @Override
                public Object invoke(Object p1) {
                    this.invoke((Boolean) p1);
                    return Unit.INSTANCE;
                }

                public final void invoke(Boolean avail) {
                    View view = button;
                    int visibility;
                    if ((item.getEnabled())  ) {
                        if (avail) {
                            visibility = View.VISIBLE;
                        } else {
                            visibility = View.GONE;
                        }
                    } else {
                        visibility = View.GONE;
                    }

                    view.setVisibility(visibility);
                }
            };
            liveData.observe(viewLifecycleOwner, new FunctionObserver(visibilityObserver));
            // A zero resource id means unset and leaves the button's current text, icon or
            // description in place.
            if (item.getTitleRes() != 0) {
                button.setText(item.getTitleRes());
            }

            if (item.getIconRes() != 0) {
                button.setIconResource(item.getIconRes());
            }

            if (item.getSubtitleRes() != 0) {
                button.setContentDescription((CharSequence)this.resolveString(item.getSubtitleRes()));
            }

            // Checkable items get a dot badge, and their checked state follows the view model's
            // selected group filter.
            if (item instanceof ListMenuState.CheckableMenuSection) {
                button.setCheckable(true);
                NotifierBadgeDrawable notifierBadgeDrawable = new NotifierBadgeDrawable(Objects.requireNonNull(button.getContext()));
                notifierBadgeDrawable.setColorStyle(NotifierBadgeDrawable.ColorStyle.PrimaryStyle.INSTANCE);
                notifierBadgeDrawable.setDotSize(-1);
                DrawableAnchorUtil.bind(notifierBadgeDrawable, button, new Function2() {
                    @Override
                    public Object invoke(Object p1, Object p2) {
                        return this.invoke(((Number) p1).intValue(), ((Number) p2).intValue());
                    }

                    // Returns paddingHorizontal minus 12 dp and minus 2 dp, both converted to
                    // pixels. For example, at density 2 with 40 px padding the result is [16, -4].
                    public final int[] invoke(int paddingHorizontal, int paddingVertical) {
                        ViewInsetsUtils insetsUtils = ViewInsetsUtils.INSTANCE;
                        return new int[]{paddingHorizontal - insetsUtils.dpToPx(notifierBadgeDrawable.getContext(), 12.0F), -insetsUtils.dpToPx(notifierBadgeDrawable.getContext(), 2.0F)};
                    }
                });
                if (filterViewModel != null) {
                    LiveData groupLiveData = filterViewModel.getGroupLiveData();
                    if (groupLiveData != null) {
                        LifecycleOwner groupLifecycleOwner = fragment.getViewLifecycleOwner();
                        Function1 checkedObserver = new Function1() {
                            @Override
                            public Object invoke(Object p1) {
                                this.invoke((ListItem) p1);
                                return Unit.INSTANCE;
                            }

                            // A non-null group filter checks the button, switches its content
                            // description to the "filters applied" wording and sets the badge
                            // count to 1. A null filter reverses all three.
                            public final void invoke(ListItem filter) {
                                button.setChecked(filter != null);
                                boolean checked = button.isChecked();
                                View view = button;
                                button.setContentDescription(checked
                                        ? view.getContext().getString(R.string.zm_pbx_accessibility_filters_applied_822834,
                                        button.getContext().getString(R.string.zm_im_chatlist_filter_description_516881))
                                        : view.getContext().getString(R.string.zm_im_chatlist_filter_description_516881));

                                notifierBadgeDrawable.setCount((filter != null) ? 1 : 0);
                            }
                        };
                        groupLiveData.observe(groupLifecycleOwner, new FunctionObserver(checkedObserver));
                    }
                }
            }

            // MenuSection items open a popup on click; any other item uses its own click listener.
            if (item instanceof ListMenuState.MenuSection) {
                button.setOnClickListener(( view -> onButtonClick(menuHost, button, this, filterViewModel, item, view)));
            } else {
                button.setOnClickListener(item.getListener());
            }
        }
    }

    /**
     * Set in initTopBar from the "show_sub_topbar" argument and read by showSubTopBar().
     */
    private boolean showSubTopBar;

    /**
     * Reached only from the MenuSection branch of applyBtnConfig, so the casts to MenuSection in
     * the callbacks hold.
     */
    private static final void onButtonClick(MenuHost menuHost, ZMPrismButton button, AbsSecondaryPage page, FilterOptionViewModel filterViewModel, ListMenuState.MenuItemConfig item, View view) {
        // Popup clicks go to dispatchMenuItem, and dismissing the popup notifies the section's
        // provider through dismissMenu.
        menuHost.showMenuList(button, page.buildMenuItems(filterViewModel, (ListMenuState.MenuSection) item), menuItem -> dispatchMenuItem(page, filterViewModel, item, menuItem), () -> onDismissRequested(page, item));
    }



    public interface MenuHost {
        void onDismiss();

        void showMenuList(View anchor, List<? extends List<? extends MenuElement2>> menuGroups, MenuPopup.MenuItemClickListener listener, PopupWindow.OnDismissListener dismissListener);

        // Calls showMenuList with the dismiss listener left out when bit 8 of the mask is set
        public static void showMenuList(MenuHost host, View anchor, List menuGroups, MenuPopup.MenuItemClickListener listener, PopupWindow.OnDismissListener dismissListener, int mask, Object marker) {
            // A non-null marker shows no menu; it only reports an error through
            // ThreadErrorReporter.
            if (marker == null) {
                // Example: a mask of 8 passes a null dismiss listener, while a mask of 0 keeps the
                // given one.
                if ((mask & 8) != 0) {
                    dismissListener = null;
                }
                host.showMenuList(anchor, menuGroups, listener, dismissListener);
            } else {
                ThreadErrorReporter.report("Super calls with default arguments not supported in this target, function: showMenuList");
            }
        }
    }

    private static final void onMenuItemSelected(AbsSecondaryPage page, FilterOptionViewModel filterViewModel, ListMenuState.MenuItemConfig item, MenuItem2 menuItem2) {
        page.handleMenuItem(menuItem2, filterViewModel, (ListMenuState.MenuSection)item);
    }

    private static final void onDismissRequested(AbsSecondaryPage page, ListMenuState.MenuItemConfig item) {
        page.dismissMenu((ListMenuState.MenuSection)item);
    }

    /**
     * For a toggleable section with 3 filter and 2 sort entries, the result is [[clear], [3
     * filters], [2 sorts]]. With no filter entries, the clear group is left out. Without a view
     * model, both groups are null entries in the list. Any other section returns its delegate's
     * groups, or null when it has no delegate.
     */
    private List<List<MenuElement2>> buildMenuItems(FilterOptionViewModel<V> filterViewModel, ListMenuState.MenuSection section) {
        if (isToggleable(section)) {
            List<MenuElement2> filterMenus = null;
            List<MenuElement2> sortMenus = null;
            if (filterViewModel != null) {
                 filterMenus = filterViewModel.buildGroupMenuItems();
                 sortMenus = filterViewModel.buildSortMenuItems();
            }
            ArrayList menuElements  = CollectionsKt.arrayListOf(filterMenus, sortMenus);
            if (filterMenus != null && !filterMenus.isEmpty()) {
                String clearTitle = AppContextProvider.getString(R.string.zm_im_filter_bar_group_clear_902560);
                // The clear item comes first, tagged 1, visible, clickable and with no checked
                // state. Its click goes to the view model like any other item.
                MenuItem2 clearItem = new MenuItem2(clearTitle == null ? "" : clearTitle);
                clearItem.setPosition(0);
                int clearItemId = 1;

                clearItem.setTag(clearItemId);
                clearItem.getState().setVisible(true);
                clearItem.getState().setCheckedState(null);
                clearItem.getState().setClickable(true);
                return CollectionsKt.plus(CollectionsKt.listOf(CollectionsKt.listOf(clearItem)), menuElements);
            }

            return menuElements;
        } else {
            ListMenuState.MenuDelegate delegate = section.getProvider();
               if (delegate != null) {
            return (List)delegate.getItemGroups();
            } else {
            return null;
        }

        }
    }

    /**
     * Uses the same toggleable test as buildMenuItems, so a click reaches whichever source built
     * the menu.
     */
    private void handleMenuItem(MenuItem2 menuItem2, FilterOptionViewModel<V> filterViewModel, ListMenuState.MenuSection section) {
        if (isToggleable(section)) {
            if (filterViewModel != null) {
                filterViewModel.onMenuItemClicked(menuItem2);
            }

        } else {
            ListMenuState.MenuDelegate delegate = section.getProvider();
            if (delegate != null) {
                delegate.onItemSelected(menuItem2);
            }

        }
    }

    /**
     * Only the delegate hears of the dismissal, and toggleable sections that have a delegate get
     * this call too.
     */
    private void dismissMenu(ListMenuState.MenuSection section) {
        ListMenuState.MenuDelegate delegate = section.getProvider();
        if (delegate != null) {
            delegate.onDismiss();
        }

    }

    /**
     * With no view model nothing is observed, so applyFilter and applySort are never called from
     * here.
     */
    private void initFilters(Fragment fragment, FilterOptionViewModel<V> filterViewModel) {
        if (filterViewModel != null) {
            LiveData liveData = filterViewModel.getGroupLiveData();
            LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
            Function1 observer = new Function1() {
                @Override
                public Object invoke(Object p1) {
                    this.invoke((ListItem) p1);
                    return Unit.INSTANCE;
                }

                public final void invoke(ListItem item) {

                    applyFilter(item);
                }
            };
            // Each group filter the view model emits goes to applyFilter unchanged, null included.
            liveData.observe(viewLifecycleOwner, new FunctionObserver(observer));
            liveData = filterViewModel.getSortLiveData();
            viewLifecycleOwner = fragment.getViewLifecycleOwner();
            observer = new Function1() {
                @Override
                public Object invoke(Object p1) {
                    this.invoke((ListSorter) p1);
                    return Unit.INSTANCE;
                }

                public final void invoke(ListSorter sort) {
                    applySort(sort);
                }
            };
            // Each sorter the view model emits goes to applySort unchanged.
            liveData.observe(viewLifecycleOwner, new FunctionObserver(observer));
        }

    }
}
