/*
 * Connects a single-user video render view to meeting events and to the UiCallbacks and
 * ParkMenuItem operations called on it. startListener registers three observers. Share content
 * size updates go to the view when it implements ParkMenuItem, while watermark status changes and
 * render events go to the view's MeetingRenderUnit. The render control methods act on the weakly
 * held view from the base class and do nothing when no view is attached. The methods that go
 * through the unit also do nothing when the view has no MeetingRenderUnit.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.meeting.scene.share.ZmUserShareView;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.ZmRenderChangeEvent;
import com.belrozo.videobox.conference.model.data.UserEvent;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.ParkMenuItem;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.UiCallbacks;
import com.belrozo.videobox.utils.meeting.BacksplashUtils;

import java.util.HashMap;
import java.util.List;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import us.zoom.common.meeting.render.units.MeetingRenderUnit;
import us.zoom.common.meeting.render.views.ZmSingleUserSubscribingView;
import us.zoom.common.render.RenderItem;
import us.zoom.common.render.units.RenderUnit;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.meeting.sharesource.ShareSourceManager;
import us.zoom.meeting.sharesource.data.ShareContentSizeInfo;

public class SingleUserSubscribingHandler<T extends ZmSingleUserSubscribingView> extends SingleRenderViewHandler<T> implements UiCallbacks, ParkMenuItem{

  public SingleUserSubscribingHandler(@NonNull String tag) {
    super(tag);
  }

  /**
   * The Boolean status is only null-checked, and any non-null value forwards a watermark change;
   * the observer is added to the inherited holder that stopListener calls removeObservers on.
   */
  private void initConfCmdLiveData(@NonNull FragmentActivity activity, @NonNull LifecycleOwner lifecycleOwner) {
    SparseArray<Observer> observers = new SparseArray<>();
    observers.put(197, new Observer() {
      public void onValue(Boolean status) {
        if (status == null) {
          ErrorReporter.reportNullPointer("CMD_CONF_WATERMARK_STATUS_CHANGED");
          return;
        }
        forwardWaterMarkChange(SingleUserSubscribingHandler.this);
      }

      @Override
      public void onChanged(Object o) {
        onValue((Boolean)o);
      }
    });
    this.mAddOrRemoveConfLiveDataImpl.addConfCmdObservers(activity, lifecycleOwner, observers);
  }

  /**
   * A non-null render event is passed on unchanged to the render unit, and a null one is reported
   * and dropped.
   */
  private void initConfUICmdLiveData(@NonNull FragmentActivity activity, @NonNull LifecycleOwner lifecycleOwner) {
    HashMap<ZmConfUICmdType, Observer> cmdObserverList = new HashMap<>();
    cmdObserverList.put(ZmConfUICmdType.ON_RENDER_EVENT, new Observer() {
      public void onValue(ZmRenderChangeEvent event) {
        if (event == null) {
          ErrorReporter.reportNullPointer("ZmConfUICmdType.ON_RENDER_EVENT");
          return;
        }
        forwardRenderEvent(SingleUserSubscribingHandler.this, event);
      }

      @Override
      public void onChanged(Object o) {
        this.onValue((ZmRenderChangeEvent)o);
      }
    });
    this.mAddOrRemoveConfLiveDataImpl.addConfUICmdObservers(activity, lifecycleOwner, cmdObserverList);
  }

  /**
   * Static forwarders give the anonymous observers access to the private onRenderEventChanged and
   * onWaterMarkChange of the given handler.
   */
  public static void forwardRenderEvent(@NonNull SingleUserSubscribingHandler acceptor, @NonNull ZmRenderChangeEvent event) {
    acceptor.onRenderEventChanged(event);
  }

  public static void forwardWaterMarkChange(@NonNull SingleUserSubscribingHandler acceptor) {
    acceptor.onWaterMarkChange();
  }


  /**
   * The event is dropped when the view's rendering unit is not a MeetingRenderUnit.
   */
  private void onRenderEventChanged(@NonNull ZmRenderChangeEvent renderUpdate) {
    LogHelper.log(this.getTAG(), "onRenderEventChanged ZmRenderChangeEvent=%s", renderUpdate.toString());
    MeetingRenderUnit mruListener = this.getMeetingRenderUnit();
    if (mruListener == null) {
      return;
    }
    mruListener.onRenderEventChanged(renderUpdate);
  }

  /**
   * Dropped without notice when no view is attached or when its unit is not a MeetingRenderUnit.
   */
  private void onWaterMarkChange() {
    MeetingRenderUnit mruListener = this.getMeetingRenderUnit();
    if (mruListener == null) {
      return;
    }
    mruListener.onWatermarkStatusChanged();
  }

  @Override
  public void startUserRender(UserEvent userEvent) {
    ZmSingleUserSubscribingView renderView = (ZmSingleUserSubscribingView) this.getRenderView();
    LogHelper.print(this.getTAG(), "setUserId renderView =" + renderView);
    if (renderView == null) {
      return;
    }
    int newInstType = userEvent.getConfInstType();
    long newUserId = userEvent.getUserId();
    if (ConfHelper2.isSameUser(newInstType, newUserId, renderView.getConfInstType(), renderView.getUserId())) {
      LogHelper.print(this.getTAG(), "setUserId is the same user");
    } else {
      LogHelper.print(this.getTAG(), "setUserId is not the same with last user");
      renderView.stopRunning(true);
      renderView.startRunning(userEvent.getConfInstType(), userEvent.getUserId(), userEvent.getStreamId());
      renderView.setBacksplash(BacksplashUtils.getBacksplashPath());
    }
  }

  @Override
  public void stopRender(boolean clearData) {
    ZmSingleUserSubscribingView renderView = (ZmSingleUserSubscribingView) this.getRenderView();
    if (renderView != null) {
      renderView.stopRunning(clearData);
    }
  }

  @Override
  public void restartRender() {
    ZmUserShareView renderView = (ZmUserShareView) this.getRenderView();
    if (renderView != null) {
      renderView.stopRunning();
      renderView.startRunning(renderView.getConfInstType(), renderView.getUserId(), renderView.getStreamId());
    }
  }

  @Override
  public void updateRenderUnit() {
    MeetingRenderUnit unit = this.getMeetingRenderUnit();
    if (unit != null) {
      unit.updateUnit();
    }
  }

  @Override
  public void startListener(@NonNull FragmentActivity activity, @NonNull LifecycleOwner lifecycleOwner) {
    this.observeShareData(lifecycleOwner);
    this.initConfCmdLiveData(activity, lifecycleOwner);
    this.initConfUICmdLiveData(activity, lifecycleOwner);
  }

  @Override
  public void updateShareDataSize(int oldShareSourceType, long newShareSourceType) {
    ZmSingleUserSubscribingView renderView = (ZmSingleUserSubscribingView) this.getRenderView();
    if (renderView instanceof ParkMenuItem) {
      ((ParkMenuItem) renderView).updateShareDataSize(oldShareSourceType, newShareSourceType);
    }
  }

  /**
   * Null info is skipped, and the info's conf instance type and source id fill the two parameters
   * of updateShareDataSize.
   */
  private void observeShareData(LifecycleOwner owner) {
    ShareSourceManager.INSTANCE.getNotifications().getCountData().observe(owner, new Observer() {
      public void onValue(ShareContentSizeInfo info) {
        if (info != null) {
          SingleUserSubscribingHandler.this.updateShareDataSize(info.getConfInstanceType(), info.getSourceId());
        }
      }

      @Override
      public void onChanged(Object o) {
        onValue((ShareContentSizeInfo)o);
      }
    });
  }

  @Override
  public void sinkRenderOperations(List<RenderItem> renderOperations) {
    RenderUnit unit = this.getMeetingRenderUnit();
    if (unit != null) {
      unit.doRenderOperations(renderOperations);
    }
  }
  
}
