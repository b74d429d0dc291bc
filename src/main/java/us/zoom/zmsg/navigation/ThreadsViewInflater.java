package us.zoom.zmsg.navigation;

import android.view.View;
import android.view.ViewStub;

import us.zoom.zmsg.view.mm.MMThreadsRecyclerView;

/**
 * Inflates the parts of a thread screen its layout keeps as stubs until a screen needs them.
 */
public class ThreadsViewInflater {

    /**
     * The message list under the root: the one already inflated (inflatedId), else the one the
     * stub (stubId) inflates; null when the layout has neither.
     */
    public MMThreadsRecyclerView inflateThreadsRecyclerView(View root, int stubId, int inflatedId) {
        if (root == null) {
            return null;
        }
        View inflated = root.findViewById(inflatedId);
        if (inflated == null) {
            View stub = root.findViewById(stubId);
            if (stub instanceof ViewStub) {
                ((ViewStub) stub).setInflatedId(inflatedId);
                inflated = ((ViewStub) stub).inflate();
            }
        }
        return inflated instanceof MMThreadsRecyclerView ? (MMThreadsRecyclerView) inflated : null;
    }
}
