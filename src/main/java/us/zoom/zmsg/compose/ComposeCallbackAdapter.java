/*
 * Forwards each ComposeCallback call unchanged to an MMChatInputViewModel, so the input handler
 * depends only on the interface.
 */
package us.zoom.zmsg.compose;

import java.util.List;

import us.zoom.videomeetings.richtext.spans.RichTextSpan;
import us.zoom.zmsg.viewmodel.MMChatInputViewModel;
import us.zoom.zmsg.viewmodel.bo.SessionThreadInfo;

public final class ComposeCallbackAdapter implements ComposeCallback {
    private final MMChatInputViewModel viewModel;
    public static final int MAX_VALUE_UNUSED = 8;

    public ComposeCallbackAdapter(MMChatInputViewModel viewModel) {
        // getClass() acts as a null check: a null argument throws NullPointerException here rather
        // than on first use. The same guard protects the request and the span list below;
        // onClearRequested takes no argument.
        viewModel.getClass();
        this.viewModel = viewModel;
    }

    @Override
    public void onItemRequested(SessionThreadInfo request) {
        request.getClass();
        this.viewModel.onItemRequested(request);
    }

    @Override
    public void setSpanTypes(List<? extends Class<? extends RichTextSpan>> spanTypes) {
        spanTypes.getClass();
        this.viewModel.setSpanTypes(spanTypes);
    }

    @Override
    public void onClearRequested() {
        this.viewModel.onClearRequested();
    }

}
