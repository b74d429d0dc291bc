/*
 * Adapts ThreadEventListener to MMThreadsFragmentViewModel by passing each event straight to
 * onThreadsUiEvent.
 */
package us.zoom.zmsg.compose;

import us.zoom.zmsg.viewmodel.MMThreadsFragmentViewModel;
import us.zoom.zmsg.viewmodel.bo.ThreadsUiEvent;

public final class ThreadsComposeListener implements ThreadEventListener {
    private final MMThreadsFragmentViewModel viewModel;
    public static final int MAX_VALUE_UNUSED = 8;

    public ThreadsComposeListener(MMThreadsFragmentViewModel viewModel) {
        viewModel.getClass();
        this.viewModel = viewModel;
    }

    @Override
    public void onThreadEvent(ThreadsUiEvent event) {
        // getClass() rejects a null event with NullPointerException before it reaches the view
        // model.
        event.getClass();
        this.viewModel.onThreadsUiEvent(event);
    }

}
