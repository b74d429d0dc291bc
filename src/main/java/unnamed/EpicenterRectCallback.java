package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

public final class EpicenterRectCallback extends Transition.EpicenterCallback {
    public final byte mode;
    public final Rect epicenter;

    public EpicenterRectCallback(Rect epicenter, byte mode) {
        this.mode = mode;
        this.epicenter = epicenter;
    }

    @Override
    public final Rect onGetEpicenter(Transition transition) {
        Rect result = epicenter;
        // Mode 0 always returns the rect; other modes treat an empty rect as no epicenter
        if (mode == 0 || !result.isEmpty()) {
            return result;
        }
        return null;
    }
}
