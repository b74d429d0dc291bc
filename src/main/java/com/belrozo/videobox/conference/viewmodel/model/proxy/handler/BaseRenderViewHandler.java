/*
 * Holds a weak reference to one render view for subclass handlers, which register their event
 * observers in startListener through mAddOrRemoveConfLiveDataImpl and remove them with
 * stopListener.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import androidx.lifecycle.LifecycleOwner;

import us.zoom.common.render.views.ZmAbsRenderView;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.UiUtils;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataHolder;

public abstract class BaseRenderViewHandler<T extends ZmAbsRenderView> {
  protected WeakReference<T> mRenderViewRef;
  private final String mTag;
  protected ConfLiveDataHolder mAddOrRemoveConfLiveDataImpl = new ConfLiveDataHolder();

  public BaseRenderViewHandler(@NonNull String tag) {
    this.mTag = tag;
  }

  public abstract void startListener(@NonNull FragmentActivity activity,
                                     @NonNull LifecycleOwner lifecycleOwner);

  /**
   * Clears any previous reference before wrapping the new view, and passing null makes both
   * getRenderView and getActivity return null.
   */
  public void attachRenderView(@Nullable T t){
    if (this.mRenderViewRef != null) {
      this.mRenderViewRef.clear();
    }
    this.mRenderViewRef = new WeakReference<>(t);
    LogHelper.log(getTAG(), "attachRenderView renderView=" + t);
  }

  /**
   * Only clears the existing WeakReference and keeps the object itself, so getRenderView returns
   * null afterwards.
   */
  public void dettachRenderView(){
    LogHelper.log(getTAG(), "dettachRenderView");
    if (this.mRenderViewRef == null) {
      return;
    }
    this.mRenderViewRef.clear();
  }

  @Nullable
  public FragmentActivity getActivity() {
    T renderView = this.getRenderView();
    return renderView != null ? UiUtils.getFragmentActivity(renderView) : null;
  }

  /**
   * Null when nothing was ever attached, after dettachRenderView, or once the view has been
   * garbage collected.
   */
  public T getRenderView() {
    return this.mRenderViewRef == null ? null : this.mRenderViewRef.get();
  }

  @NonNull
  public String getTAG() {
    return this.mTag;
  }

  public void stopListener() {
    this.mAddOrRemoveConfLiveDataImpl.removeObservers();
  }
}
