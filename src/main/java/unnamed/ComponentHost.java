package unnamed;

import androidx.fragment.app.Fragment;

/** The page a UI component is attached to. */
public interface ComponentHost {

    Fragment fragment();
}
