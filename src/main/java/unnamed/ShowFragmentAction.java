package unnamed;

import com.belrozo.videobox.fragment.schedule.ZmScheduleFragment;

import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher;
import us.zoom.libtools.fragmentmanager.FragmentOps;

/**
 * Adds a schedule page through the fragment action dispatcher. kind picks how: 0 as a new
 * meeting's page, 1 as an edited meeting's page (with the back stack).
 */
public final class ShowFragmentAction implements FragmentActionDispatcher.FragmentAction {
    public final ZmScheduleFragment fragment;
    public final byte kind;

    public ShowFragmentAction(ZmScheduleFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void execute(FragmentOps fragmentOps) {
        if (kind == 0) {
            ZmScheduleFragment.attachFragment(fragment, fragmentOps);
        } else {
            ZmScheduleFragment.attachFragmentWithBackStack(fragment, fragmentOps);
        }
    }
}
