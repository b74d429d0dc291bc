package unnamed;

import android.view.View;

public interface ActionPerformer {
    boolean perform(View view, ActionArguments arguments);
}
