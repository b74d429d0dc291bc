/*
 * Constructs the fragment for the external tab. Every call creates a new IMExternalFragment
 * whatever name and bundle are passed, and the bundle is not attached. The factory reports that
 * class's name through the shared lambda and registers under the EXTERNAL tab key.
 */
package us.zoom.zimmsg.teamchat.external;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor;
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef;

public final class ExternalFragmentFactory implements IFragmentConstructor {
    public static final int FRAGMENT_ID = 0;

    @Override
    public Fragment createFragment(String str, Bundle bundle) {
        return new IMExternalFragment();
    }

    @Override
    public Function1 getClassNameFunction() {
        return ExternalFragmentFactory$className$1.INSTANCE;
    }

    @Override
    public String getName() {
        return MMCLTabItemDef.EXTERNAL.tabKey();
    }
}
