package us.zoom.component.clientbase.uicore.compose;

import androidx.fragment.app.FragmentActivity;


public interface ComposePageHost {

    /**
     * Default-argument bridge. Bit 0 of the mask marks obj as omitted, and then null is passed. A
     * non-null obj2 throws UnsupportedOperationException.
     */
    static void requestClosePage$default(ComposePageHost composePageHost, Object obj, int i, Object obj2) {
        if (obj2 == null) {
            if ((i & 1) != 0) {
                obj = null;
            }
            composePageHost.requestClosePage(obj);
        } else {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestClosePage");
        }
    }

    FragmentActivity getAttachedActivity();

    void requestClosePage(Object obj);
}
