/*
 * Registers the drafts tab with the pager: it names the tab by the drafts tab key and builds a
 * fresh IMDraftsFragment that carries the given bundle as its arguments.
 */
package us.zoom.zimmsg.teamchat.drafts;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor;
import us.zoom.zimmsg.teamchat.sent.MMRecentSentMessagesFragment;
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef;

public final class IMDraftsFragmentFactory implements IFragmentConstructor {
    public static final int DEFAULT_TYPE = 0;

    @Override
    public String getName() {
        return MMCLTabItemDef.DRAFTS.tabKey();
    }

    @Override
    public Function1 getClassNameFunction() {
        // The argument is ignored, so the same class name comes back for every input.
        return arrangement -> IMDraftsFragment.class.getName();
    }

    @Override
    public Fragment createFragment(String arrangement, Bundle bundle) {
        // A new instance is made on each call, and the arrangement argument is not used.
        Fragment fragment = new IMDraftsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
