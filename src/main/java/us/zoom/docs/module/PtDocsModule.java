package us.zoom.docs.module;

import androidx.annotation.NonNull;

import us.zoom.core.model.ZmMainboardType;
import us.zoom.docs.bridge.tocpp.IPtZoomDocs;
import us.zoom.docs.bridge.tocpp.PtZoomDocsBridge;

/**
 * The docs module of the main app: its api is the main app's docs engine bridge.
 */
public final class PtDocsModule extends DocsModule<PtZoomDocsBridge> {

  private static final String MODULE_NAME = "PtZoomDocsModule";

  public PtDocsModule() {
    super(MODULE_NAME, ZmMainboardType.zChatApp);
  }

  @Override
  public String getModuleName() {
    return MODULE_NAME;
  }

  @NonNull
  public IPtZoomDocs getPtDocs() {
    return api;
  }

  @Override
  public PtZoomDocsBridge createApi() {
    return new PtZoomDocsBridge();
  }
}
