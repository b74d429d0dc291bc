package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * A page with one action button, which closes the page: it leaves its fragment manager's back
 * stack, or, as the activity's only page, ends the activity.
 */
public class ClickActionFragment extends Fragment {

    /** The action button: the page closes. */
    public void onActionClick() {
        if (!isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
