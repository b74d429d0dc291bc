/*
 * Hosts the phone tab on tablets. It picks a left-side root fragment from the phone services that
 * are available, keeps a dial keyboard fragment for the right placeholder, and reacts to fragment
 * results on two request keys. Route-key results open, refresh or close right-side fragments,
 * reset the SMS selection, or add a fragment named by class to the left root. Keyboard-key results
 * show or hide the keyboard through toggle actions dispatched on the type-2 manager, and tab host
 * callbacks go to the current child when it is a tab item.
 */
package us.zoom.zphone.zpbx.fragment.tablet;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.tablet.TabletBaseFragment;

import unnamed.KeyboardToggleAction;
import androidx.fragment.app.FragmentResultListener;

import us.zoom.business.tab.BusinessTabItem;
import us.zoom.business.tab.TabActionParam;
import us.zoom.business.tab.ZMTabAction;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.zphone.zpbx.ui.PhonePBXSmsFragment;
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment;
import us.zoom.zphone.zpbx.ui.SipDialKeyboardFragment;
import us.zoom.zphone.zpsi.ui.PhoneCallFragment;
import us.zoom.zphone.zpsi.ui.avaya.AvayaPhoneCallFragment;
import us.zoom.zphone.zpsi.ui.mitel.MitelPhoneCallFragment;

public class PhoneTabFragment extends TabletBaseFragment implements BusinessTabItem {
    private static final String TAG = "PhoneTabFragment";
    public static final String TABLET_PHONE_FRAGMENT_ROUTE = "tablet_phone_fragment_route";
    public static final String TABLET_PHONE_FRAGMENT_KEYBOARD = "tablet_phone_fragment_keyboard";
    public static final String TABLET_PHONE_ACTION = "tablet_phone_action";
    /**
     * Holds the same string as ACTION_HIDE_KEYBOARD. The two stay apart because route results
     * carry it under route_action, where it resets the SMS selection, while keyboard results carry
     * it under tablet_phone_action, where it hides the keyboard.
     */
    public static final String ACTION_RESET_SMS_SELECTED_SESSION = "action_hide_keyboard";
    public static final String ACTION_SHOW_KEYBOARD = "action_show_keyboard";
    public static final String ACTION_HIDE_KEYBOARD = "action_hide_keyboard";
    /**
     * Created anew in onViewCreated, so it is null until the view exists, and the show and hide
     * methods return early in that case.
     */
    private SipDialKeyboardFragment mKeyboardFragment;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Cloud PBX wins. Otherwise a SIP root is added only when isCloudPbxAvailable2 is false
        // and SIP phone is enabled, preferring Avaya, then Mitel, then the generic call fragment.
        // When neither condition holds, no root fragment is added.
        if (CmmSIPCallManager.getInstance().isCloudPbxAvailable()) {
            addTabletRootFragment(new PhonePBXTabFragment());
        } else if (!CmmSIPCallManager.getInstance().isCloudPbxAvailable2() && CmmSIPCallManager.getInstance().isSipPhoneEnabled()) {
            if (CmmSIPCallManager.getInstance().isAvayaServiceEnabled()) {
                addTabletRootFragment(new AvayaPhoneCallFragment());
            } else if (CmmSIPCallManager.getInstance().isMitelServiceEnabled()) {
                addTabletRootFragment(new MitelPhoneCallFragment());
            } else {
                addTabletRootFragment(new PhoneCallFragment());
            }
            // Only the SIP roots open the keyboard at start; the keyboard field is already set
            // here because onViewCreated runs before onActivityCreated.
            showKeyboard();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are registered on the type-2 manager with this fragment as lifecycle owner; if
        // that manager is null at this point, no result on either key is ever received.
        setFragmentResultListener();
    }

    @Override
    public void onDestroy() {
        clearFragmentResultListener(TABLET_PHONE_FRAGMENT_ROUTE);
        clearFragmentResultListener(TABLET_PHONE_FRAGMENT_KEYBOARD);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each new view gets a fresh tablet-mode keyboard, which reaches the right placeholder
        // only through showKeyboardFragment.
        mKeyboardFragment = new SipDialKeyboardFragment();
        mKeyboardFragment.setTabletMode(true);
    }

    @Override
    public void handleTabletFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        // Only route-key results are handled here; the route listener below sends every action
        // other than open and close to this method.
        if (requestKey.equals(TABLET_PHONE_FRAGMENT_ROUTE)) {
            String route = result.getString("route_action");
            // This literal is the value of ACTION_RESET_SMS_SELECTED_SESSION, so that action
            // resets the SMS list selection.
            if ("action_hide_keyboard".equals(route)) {
                onSMSFragmentClosed();
            } else if ("fragment_route_add_to_left".equals(route)) {
                // 将 Fragment 加入左侧
                handleAddToLeftAction(result);
            }
        }
    }
    
    /**
     * 处理 fragment_route_add_to_left 操作：按类名创建 Fragment 并加入左侧根栈
     * @param bundle 路由参数，包含 "route_classname"
     */
    private void handleAddToLeftAction(@NonNull Bundle bundle) {
        String className = bundle.getString("route_classname");
        if (StringUtils.isEmptyOrNull(className)) {
            return;
        }

        // The class must name a Fragment with an accessible no-argument constructor. An unknown
        // name, a wrong type or a failing constructor is caught and only logged, leaving the left
        // side unchanged.
        try {
            Class<?> fragmentClass = Class.forName(className);
            Fragment fragmentToAdd = (Fragment) fragmentClass.newInstance();
            // The route bundle itself, still holding route_action and route_classname, becomes the
            // new fragment's arguments.
            Bundle arguments = bundle;
            fragmentToAdd.setArguments(arguments);
            
            addTabletRootFragment(fragmentToAdd);
        } catch (Exception e) {
            LogHelper.error(TAG, e, "onFragmentResult open fragment failed.");
        }
    }

    private void showKeyboard() {
        if (mKeyboardFragment == null) {
            return;
        }

        // Acts only when the keyboard is not added yet and this fragment is attached. The change
        // itself is made by a KeyboardToggleAction dispatched on the type-2 manager, and a null
        // manager skips it silently.
        if (!mKeyboardFragment.isAdded() && isAdded()) {
            FragmentManager fragmentManager = getFragmentManagerByType(2);
            if (fragmentManager != null) {
                final FragmentActionDispatcher dispatcher = new FragmentActionDispatcher(fragmentManager);
                dispatcher.dispatch(new KeyboardToggleAction(this, (byte)0));
            }
        }
    }

    private void hideKeyboard() {
        if (mKeyboardFragment == null) {
            return;
        }

        if (mKeyboardFragment.isAdded() && isAdded()) {
            FragmentManager fragmentManager = getFragmentManagerByType(2);
            if (fragmentManager != null) {
                final FragmentActionDispatcher dispatcher = new FragmentActionDispatcher(fragmentManager);
                dispatcher.dispatch(new KeyboardToggleAction(this, (byte)1));
            }
        }
    }

    private void showKeyboardFragment(FragmentOps transaction) {
        // Reached through showKeyboardInTransaction; it swaps whatever occupies the right
        // placeholder for the keyboard, tagged with the keyboard class name.
        transaction.setAnimated(true);
        if (mKeyboardFragment != null) {
            transaction.replaceWithTag(
                    R.id.rightFragmentPlaceHolder, mKeyboardFragment,
                    SipDialKeyboardFragment.class.getName()
            );
        }
    }

    private void hideKeyboardFragment(FragmentOps tx) {
        tx.setAnimated(true);
        if (mKeyboardFragment != null) {
            tx.remove(mKeyboardFragment);
            tx.hide(mKeyboardFragment);
        }
    }

    private void setFragmentResultListener() {
        FragmentManager fm = getFragmentManagerByType(2);
        if (fm == null) {
            return;
        }
        fm.setFragmentResultListener(
                TABLET_PHONE_FRAGMENT_ROUTE, this,
                new FragmentResultListener() {
                    @Override
                    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                        String route = result.getString("route_action");
                        if ("fragment_route_open".equals(route)) {
                            String className = result.getString("route_classname");
                            Fragment oldJustNow = fm.findFragmentById(R.id.rightFragmentContainer);
                            // If the right container already holds a TabletFragmentCallback of
                            // exactly the requested class, the bundle is handed to it and no new
                            // fragment is shown; a subclass or any other class goes to
                            // showFragment instead.
                            if (oldJustNow instanceof TabletFragmentCallback && oldJustNow.getClass().getName().equals(className)) {
                                ((TabletFragmentCallback)oldJustNow).handleRouteBundle(result);
                            } else {
                                // Replacing an existing right fragment forces the no-animation
                                // value, while opening into an empty container removes any
                                // animation key the sender set.
                                if (oldJustNow != null) {
                                    result.putString("route_animation", "fragment_route_animation_none");
                                    showFragment(result);
                                } else {
                                    result.remove("route_animation");
                                    showFragment(result);
                                }
                            }
                        } else if ("fragment_route_close".equals(route)) {
                            backStack();
                            updateUI();
                        } else {
                            // Every other route action, such as the SMS reset or add-to-left,
                            // falls through with the same request key.
                            handleTabletFragmentResult(requestKey, result);
                        }
                    }
                }
        );
        fm.setFragmentResultListener(
                TABLET_PHONE_FRAGMENT_KEYBOARD, this,
                 new FragmentResultListener() {
                    @Override
                    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                        String action = result.getString("tablet_phone_action");
                        if ("action_show_keyboard".equals(action)) {
                            // Keyboard requests go through the static helpers to the private
                            // methods, so the added-state checks there still apply.
                            showKeyboardFor(PhoneTabFragment.this);
                        } else if ("action_hide_keyboard".equals(action)) {
                            hideKeyboardFor(PhoneTabFragment.this);
                        }
                    }
                 }
        );
    }

    /**
     * Looks in the type-2 manager first, then in the type-2 manager of a container dialog tagged
     * with the base container class name, as showContainer tags it; any missing step returns null.
     */
    private Fragment findFragment(String tag) {
        FragmentManager fm = getFragmentManagerByType(2);
        if (fm == null) {
            return null;
        }
        Fragment f = fm.findFragmentByTag(tag);
        if (f != null) {
            return f;
        }
        Fragment containerDialog = fm.findFragmentByTag(ZmContainerDialogFragment.class.getName());
        if (!(containerDialog instanceof ZmContainerDialogFragment)) {
            return null;
        }
        fm = ((ZmContainerDialogFragment) containerDialog).getFragmentManagerByType(2);
        if (fm == null) {
            return null;
        }
        return fm.findFragmentByTag(tag);
    }

    @Override
    public boolean onZMTabHandleTabAction(@Nullable ZMTabAction action, @Nullable TabActionParam callback) {
        // Without an action or a view it reports unhandled; otherwise the current child decides,
        // and a child that is not a tab item yields false.
        if (action == null || getView() == null) {
            return false;
        }

        Fragment f = getChildFragment();
        if (f instanceof BusinessTabItem) {
            return ((BusinessTabItem)f).onZMTabHandleTabAction(action, callback);
        }

        return false;
    }

    @Override
    public boolean onZMTabBackPressed() {
        return onBackPressed();
    }

    @Override
    public int onZMTabGetPAAPNavigateLocate() {
        return 3;
    }

    @Override
    public void onZMTabKeyboardClosed() {
        if (getView() == null) {
            return;
        }

        Fragment f = getChildFragment();
        if (f instanceof BusinessTabItem) {
            ((BusinessTabItem)f).onZMTabKeyboardClosed();
        }
    }

    @Override
    public void onZMTabKeyboardOpen() {
        if (getView() == null) {
            return;
        }
        Fragment f = getChildFragment();
        if (f instanceof BusinessTabItem) {
            ((BusinessTabItem)f).onZMTabKeyboardOpen();
        }
    }

    private void onSMSFragmentClosed() {
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        // Only a PBX tab that is the type-2 manager's primary navigation fragment has an SMS list
        // to reset; for any other root, or with no SMS fragment, nothing happens.
        Fragment f = fragmentManager.getPrimaryNavigationFragment();
        if (f instanceof PhonePBXTabFragment) {
            PhonePBXSmsFragment phonePBXSmsFragment = ((PhonePBXTabFragment)f).getSmsFragment();
            if (phonePBXSmsFragment != null) {
                phonePBXSmsFragment.resetAdapterState();
            }
        }
    }

    public static void showKeyboardInTransaction(PhoneTabFragment phoneTabFragment, FragmentOps tx) {
        phoneTabFragment.showKeyboardFragment(tx);
    }

    public static void hideKeyboardInTransaction(PhoneTabFragment fragment, FragmentOps tx) {
        fragment.hideKeyboardFragment(tx);
    }

    public static void hideKeyboardFor(PhoneTabFragment phoneTabFragment) {
        phoneTabFragment.hideKeyboard();
    }

    public static void showKeyboardFor(PhoneTabFragment phoneTabFragment) {
        phoneTabFragment.showKeyboard();
    }

    /**
     * Brings up the SMS tab of the PBX root, then clears the selection for a null or empty id, or
     * filters the list by a non-empty id. With a non-PBX root nothing changes.
     */
    public void showSMSTabAndSelectSession(String sessionId) {
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        Fragment f = fragmentManager.getPrimaryNavigationFragment();
        if (f instanceof PhonePBXTabFragment) {
            PhonePBXTabFragment phonePBXTabFragment = (PhonePBXTabFragment)f;
            phonePBXTabFragment.showSmsTab();
            PhonePBXSmsFragment phonePBXSmsFragment = phonePBXTabFragment.getSmsFragment();
            if (phonePBXSmsFragment != null) {
                if (StringUtils.isEmptyOrNull(sessionId)) {
                    phonePBXSmsFragment.resetAdapterState();
                } else {
                    phonePBXSmsFragment.applySearchFilter(sessionId);
                }
            }
        }
    }
}
