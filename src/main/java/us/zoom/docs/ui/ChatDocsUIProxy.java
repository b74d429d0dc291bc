package us.zoom.docs.ui;

import androidx.annotation.NonNull;

import us.zoom.core.helper.LogHelper;
import us.zoom.docs.viewmodel.ChatDocsViewModel;
import us.zoom.docs.viewmodel.DocsViewModel;

/**
 * Chat-side proxy. The chat process uses only the common observers AbsDocsUIProxy binds; it adds
 * no meeting navigation or share observers.
 */
public class ChatDocsUIProxy extends AbsDocsUIProxy {

  private static final String LOG_TAG2 = "ChatZoomDocsUIProxy";

  public ChatDocsUIProxy(@NonNull ZoomDocsUniteLogic host) {
    super(host);
  }

  @Override
  public <V extends DocsViewModel> void onViewModelBound(V viewModel) {
    LogHelper.info(LOG_TAG2, "onViewModelBound chat=" + (viewModel instanceof ChatDocsViewModel), new Object[0]);
  }
}
