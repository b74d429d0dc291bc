/*
 * Top bar for the AI Companion multitasking sheet. It supplies only a title read from string
 * resources, and its lifecycle and listener methods keep no state.
 */
package us.zoom.aicplus.conf.ui;

import android.content.Context;

import us.zoom.uicommon.interfaces.IMultitaskingBottomSheetTopBar;
import us.zoom.uicommon.interfaces.IMultitaskingTopBarListener;
import us.zoom.videomeetings.R;

public final class AicPlusMultiTaskTopBar implements IMultitaskingBottomSheetTopBar {
    final Context context;

    public AicPlusMultiTaskTopBar(Context context) {
        this.context = context;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void release() {

    }

    @Override
    public String getTopBarTitle() {
        // The resources are read from the stored context on each call, so the title follows that
        // context's current configuration, such as its locale.
        String string = context.getResources().getString(R.string.zm_ai_companion_576027);
        string.getClass();
        return string;
    }

    @Override
    public void addTopBarListener(IMultitaskingTopBarListener listener) {

    }

    @Override
    public void removeTopBarListener(IMultitaskingTopBarListener listener) {

    }
}
