/*
 * Supplies the shared spaces tab page to the team chat pager. Each call creates a new
 * IMSharedSpacesFragment, ignoring the session id and arguments, and the constructor always
 * reports the same fixed name.
 */
package us.zoom.zimmsg.sharedspaces;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import us.zoom.zimmsg.teamchat.pager.IFragmentConstructor;

public final class SharedSpacesFragmentConstructor implements IFragmentConstructor {
    public static final int $stable = 0;

    @Override
    @NotNull
    public Fragment createFragment(@NotNull String sessionId, @Nullable Bundle args) {
        return new IMSharedSpacesFragment();
    }

    @Override
    @NotNull
    public String getName() {
        return "IMSharedSpacesFragment";
    }
}
