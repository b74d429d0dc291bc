/*
 * Generic base for docs modules that owns one native api object of type T, built once through
 * createApi, and forwards home-URL and availability queries to it. Module initialize and
 * unInitialize also reach the api, but only when it implements CallStatusNotification.
 */
package us.zoom.docs.module;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.business.common.BusinessCommonModule;
import us.zoom.business.interfaces.CallStatusNotification;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.docs.bridge.tocpp.IZoomDocsCommon;

public abstract class DocsModule<T extends IZoomDocsCommon> extends BusinessCommonModule {

  /**
   * createApi is called while this base constructor runs, before any subclass field is set, so an
   * override must not read subclass state.
   */
  protected final T api = createApi();

  public DocsModule(String moduleName, ZmMainboardType zmMainboardType) {
    super(moduleName, zmMainboardType);
  }

  public abstract String getModuleName();

  public abstract T createApi();

  @NonNull
  public IZoomDocsCommon getApi() {
    return api;
  }

  @Nullable
  public String getDocsHomeUrl() {
    return api.getDocsHomeUrl();
  }

  public boolean isDocsAvailable() {
    return api.isZoomDocsAvailable();
  }

  @Override
  public void initialize() {
    super.initialize();
    if (api instanceof CallStatusNotification) {
      ((CallStatusNotification) api).initialize();
    }
  }

  @Override
  public void unInitialize() {
    super.unInitialize();
    if (api instanceof CallStatusNotification) {
      ((CallStatusNotification) api).unInitialize();
    }
  }
}
