package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.fragment.SwitchAccountFragment;
import com.belrozo.videobox.fragment.adapter.SwitchAccountListAdapter;

import java.util.ArrayList;

import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.module.api.sign.model.UserAccount;

/**
 * The accounts page's callbacks into its fragment: the transaction that adds the fragment to its
 * host, the ticked accounts of the sign-out list, and a tap on an account to switch to.
 */
public final class SwitchAccountFragmentListener implements FragmentActionDispatcher.FragmentAction,
        SwitchAccountListAdapter.OnSelectAccountListener, SwitchAccountListAdapter.OnSwitchAccountListener {
    private final SwitchAccountFragment fragment;

    public SwitchAccountFragmentListener(SwitchAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute(FragmentOps fragmentOps) {
        SwitchAccountFragment.addSignupFragment(fragment, fragmentOps);
    }

    @Override
    public void onSelectedAccountsChanged(@NonNull ArrayList<UserAccount> selected) {
        SwitchAccountFragment.updateSelectedAccounts(fragment, selected);
    }

    @Override
    public void onSwitchAccount(boolean isCurrent, @Nullable String zoomUid, int snsType, @Nullable String url) {
        SwitchAccountFragment.triggerSwitchItemClick(fragment, isCurrent, zoomUid, snsType, url);
    }
}
