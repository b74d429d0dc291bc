/*
 * Implements the pager's IFragmentConstructor for the starred area; createFragment and getName
 * each throw NotImplementedError on every call instead of returning a value.
 */
package us.zoom.zimmsg.teamchat.starred;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.NotImplementedError;

import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor;

public final class StarredFragmentConstructor implements IFragmentConstructor {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public Fragment createFragment(String className, Bundle bundle) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public String getName() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }
}
