/*
 * Meeting-side docs module bound to the zVideoApp mainboard. It supplies a ConfZoomDocsApi as the
 * shared api and exposes it as IConfZoomDocs. Base setup is followed by a register call, and base
 * teardown by an unregister call.
 */
package us.zoom.docs.module;

import androidx.annotation.NonNull;

import us.zoom.core.model.ZmMainboardType;
import us.zoom.docs.bridge.tocpp.ConfZoomDocsApi;
import us.zoom.docs.bridge.tocpp.IConfZoomDocs;

public final class ConfDocsModule extends DocsModule<ConfZoomDocsApi> {

  private static final String MODULE_NAME = "ConfZoomDocsModule";

  public ConfDocsModule() {
    super(MODULE_NAME, ZmMainboardType.zVideoApp);
  }

  @Override
  public String getModuleName() {
    return MODULE_NAME;
  }

  @NonNull
  public IConfZoomDocs getConfDocs() {
    return api;
  }

  @Override
  public ConfZoomDocsApi createApi() {
    return new ConfZoomDocsApi();
  }

  @Override
  public void initialize() {
    super.initialize();
      // Runs after the base initialize, so the api has already had its call-status initialize
      // before it is registered.
      api.register("");
  }

  @Override
  public boolean needDynamicInit() {
    return true;
  }

  @Override
  public void unInitialize() {
    super.unInitialize();
    api.unregister("");
  }

  private ConfDocsModule(String moduleName, ZmMainboardType zmMainboardType) {
    super(moduleName, zmMainboardType);
  }
}
