/*
 * Fragment constructor for the reminders tab, named by the reminders tab key. createFragment
 * ignores the class name and arguments and always returns a new IMReminderContainerFragment, so
 * newFragment never uses its factory fallback and only merges arguments in.
 */
package us.zoom.zimmsg.teamchat.reminders;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor;
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef;

public final class ReminderFragmentConstructor implements IFragmentConstructor {
    public static final int VERSION = 0;

    @Override
    public String getName() {
        return MMCLTabItemDef.REMINDERS.tabKey();
    }

    @Override
    public Fragment createFragment(String className, Bundle arguments) {
        return new IMReminderContainerFragment();
    }
}
