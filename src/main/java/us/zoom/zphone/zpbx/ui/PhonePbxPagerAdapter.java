/*
 * Keeps the PBX phone tab's pages in a FragmentStatePagerAdapter using two parallel lists, where
 * fragments holds the page instances and pageTypes holds the PAGE_ constant at the same index.
 * refreshPages rebuilds the wanted page order from feature checks, reuses a fragment whose class
 * still sits at the same index and creates the rest. It notifies the pager only when something
 * changed and the caller asks for it. getItemPosition and instantiateItem make the pager drop
 * fragments that are no longer in the list.
 */
package us.zoom.zphone.zpbx.ui;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import androidx.fragment.app.FragmentStatePagerAdapter;

import us.zoom.core.helper.LogHelper;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.zphone.zpbx.ui.history.PhonePBXHistoryNewFragment;
import us.zoom.zphone.zpbx.ui.p2t.PhonePbxPTTFragment;
import us.zoom.zphone.zpbx.ui.sms.util.PhoneSmsUtils;

public class PhonePbxPagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = "PhonePBXPagerAdapter";

    private ArrayList<Fragment> fragments = new ArrayList<>(5);
    private ArrayList<Integer> pageTypes = new ArrayList<>(5);

    public static final int PAGE_HISTORY = 0;
    public static final int PAGE_VOICEMAIL = 1;
    public static final int PAGE_LINES = 2;
    public static final int PAGE_SMS = 3;
    public static final int PAGE_PTT = 4;

    public PhonePbxPagerAdapter(FragmentManager fm) {
        // Behavior flag 1 is FragmentStatePagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT;
        // the first refresh passes false, so the constructor sends no change notification.
        super(fm, 1);

        refreshPages(fm, false);
    }

    public boolean refreshPages(FragmentManager fm, boolean updateUi) {
        ArrayList<Class<? extends Fragment>> pageClazzList = new ArrayList<>();
        // pageTypes is rebuilt from scratch, but fragments is kept so that matching pages survive
        // the refresh.
        pageTypes.clear();

        // Add History page
        if (PhoneConfig.isNewCallHistoryEnabled()) {
            pageClazzList.add(PhonePBXHistoryNewFragment.class);
        } else {
            pageClazzList.add(PhonePBXHistoryFragment.class);
        }
        LogHelper.info(TAG, "checkPages isEnableNewCallLog = " + PhoneConfig.isNewCallHistoryEnabled());
        // History is always added first, so index 0 is always PAGE_HISTORY.
        pageTypes.add(PAGE_HISTORY);

        // Add Voice mail 
        if (CmmSIPCallManager.getInstance().isVoicemailEnabled()) {
            pageClazzList.add(PhonePBXVoiceMailFragment.class);
            pageTypes.add(PAGE_VOICEMAIL);
        }

        // Add Line
        if (!AsrEngineNames.isLineRestricted()) {
            pageClazzList.add(PhonePBXLinesFragment.class);
            pageTypes.add(PAGE_LINES);
        }

        // Add SMS Page
        if (PhoneSmsUtils.isSmsAllowed()) {
            pageClazzList.add(PhonePBXSmsFragment.class);
            pageTypes.add(PAGE_SMS);
        }

        // Add PTT Page
        if (CmmSIPCallManager.getInstance().isPttAvailable() && !AsrEngineNames.isLineRestricted()) {
            pageClazzList.add(PhonePbxPTTFragment.class);
            pageTypes.add(PAGE_PTT);
        }

        int i = 0;
        boolean update = false;
        // Pages are compared position by position, not as a set of classes. If voicemail turns
        // off, the wanted [History, Lines, SMS] against the old [History, Voicemail, Lines, SMS]
        // creates new Lines and SMS instances at indexes 1 and 2 and removes index 3, so pages
        // that shift are recreated.
        for (; i < pageTypes.size(); i++) {
            Class<? extends Fragment> fragClazz = pageClazzList.get(i);
            try {
                if (fragments.size() <= i) {
                    // Pages are built by reflection, so each page class needs a public no-argument
                    // constructor; any exception is swallowed and that page is not created.
                    fragments.add((Fragment) fragClazz.newInstance());
                } else if(fragments.get(i).getClass() != fragClazz) {
                    fragments.set(i, (Fragment) fragClazz.newInstance());;
                } else {
                    continue;
                }
                update = true;
            } catch (Exception e) {
            }
        }

        // Here i equals the number of wanted pages, so this drops the old fragments left at the
        // tail.
        while (fragments.size() > i) {
            fragments.remove(i);
            update = true;
        }

        // Only update UI when page list updated
        if (update && updateUi) {
            notifyDataSetChanged();
            return true;
        }

        return false;
    }

    public int getPageType(int pagerIndex) {
        if (pagerIndex >= 0 && pagerIndex < pageTypes.size()) {
            return pageTypes.get(pagerIndex);
        }
        // An out-of-range index gives -1, which matches no PAGE_ constant.
        return -1;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (position < 0 || position >= fragments.size()) {
            return null;
        }
        return fragments.get(position);
    }
    @Override
    public int getItemPosition(Object item) {
        boolean found = false;
        for (Fragment fragment : fragments) {
            if (fragment == item) {
                found = true;
                break;
            }
        }
        if(!found) {
            // -2 is PagerAdapter.POSITION_NONE, so the pager removes a fragment that is no longer
            // listed; listed fragments fall through to the base, which reports them as unchanged.
            return -2;
        }
        return super.getItemPosition(item);

    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The state adapter may return a fragment it cached for this slot that differs from the
        // list's, for example after refreshPages replaced it. Destroying that fragment clears the
        // slot, so the second call builds from getItem.
        if (fragment != getItem(position)) {
            LogHelper.info(TAG, "instantiateItem " + position + "  destory fragment:" + fragment);
            destroyItem(container, position, fragment);
            Object newObj = (Fragment) super.instantiateItem(container, position);
            return newObj;
        }
        return fragment;
    }

    public int findPagePosition(int pageType) {
        for (int i = 0; i < pageTypes.size(); i++) {
            Integer type = pageTypes.get(i);
            if (type != null && type == pageType) {
                return i;
            }
        }
        return -1;
    }

    public void clearPages() {
        // Only the fragments are cleared; pageTypes keeps its entries until the next refreshPages,
        // so getPageType and findPagePosition still answer.
        fragments.clear();
    }
}
