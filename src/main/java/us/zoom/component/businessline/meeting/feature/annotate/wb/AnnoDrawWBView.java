/*
 * Whiteboard version of the annotation drawing view, adding a "more" button and a page-change
 * refresh. The button starts hidden and is shown or hidden along with the legal notice. Clicking
 * it opens the toolbar anchored to the button and clears the toolbar's shape data. After the base
 * observers are set up, initObservers subscribes to the hub's getStateM. Each emitted key makes
 * the share content listener repaint annotations and the share content view refresh. updateWbPage
 * lets outside code trigger that same refresh directly.
 */
package us.zoom.component.businessline.meeting.feature.annotate.wb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import us.zoom.component.businessline.meeting.feature.annotate.AnnoDrawView;
import us.zoom.component.sdk.annotatedef.AnnoStateKey;
import us.zoom.core.helper.LogHelper;
import us.zoom.feature.annotate.core.AnnoUiCallbacks;
import com.belrozo.annotate.AnnoTipType;
import us.zoom.feature.annotate.core.uinotify.AnnoUiNotifyHub;
import us.zoom.feature.annotate.toolbar.ToolbarManager;
import us.zoom.feature.annotate.toolbar.uinotify.ToolbarDataNotifiers;
import us.zoom.videomeetings.R;

public class AnnoDrawWBView extends AnnoDrawView implements View.OnClickListener {
  private static final String TAG = "AnnoDrawWBView";

  /**
   * Null when the layout has no moreBtn; every use checks for that.
   */
  private final View moreView;

  public AnnoDrawWBView(Context context) {
    this(context, null);
  }

  public AnnoDrawWBView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // The lookup runs after the base constructor. The button stays hidden until
    // updateLegalNoticeVisibility(true) is called.
    moreView = findViewById(R.id.moreBtn);
    if (moreView != null) {
      moreView.setVisibility(GONE);
      moreView.setOnClickListener(this);
    }
  }

  /**
   * Observes the UI notifications when the context is a lifecycle owner.
   *
   * @param context the context to observe with
   */
  @Override
  public void initObservers(Context context) {

    super.initObservers(context);
    // Observation needs a LifecycleOwner such as an activity. With any other context, only the
    // base observers are installed, and page changes reach this view only through updateWbPage.
    if (context instanceof LifecycleOwner) {
      LifecycleOwner owner = (LifecycleOwner) context;

      AnnoUiNotifyHub notifyHub = AnnoUiCallbacks.getInstance().getUiNotifier();
      if (notifyHub != null) {
        notifyHub.getStateM().observe(owner, (Observer<AnnoStateKey>) stateKey -> updateWBPageNum(stateKey));
      }
    }
  }

  @Override
  public void showTip(AnnoTipType tipType) {
    if (tipType == AnnoTipType.ANNO_MORE_TIP) {
      // The toolbar is anchored to the more button, so nothing is shown if either one is missing.
      if (toolbar != null && moreView != null && moreView.getContext() != null) {
        toolbar.showAt(moreView.getContext(), moreView);
      }
    } else {
      super.showTip(tipType);
    }
  }

  private void updateWBPageNum(AnnoStateKey changedEvent) {
    LogHelper.e(TAG, "updateWBPageNum changedEvent=%s", changedEvent);
    if (shareContentListener != null) {
      shareContentListener.onRepaintAnno();
    }
    if (shareContentView != null) {
      shareContentView.notifyShareContentChanged();
    }
  }

  @Override
  public void onClick(View v) {
    if (v == moreView) {
      showTip(AnnoTipType.ANNO_MORE_TIP);
    }
    // Any click routed here clears the toolbar's shape data. When the click came from moreView,
    // the more tip is shown first.
    ToolbarDataNotifiers toolbarDataNotifiers =
        ToolbarManager.getInstance().getOwnerUiNotifier();
    if (toolbarDataNotifiers != null) {
      toolbarDataNotifiers.getShapeData().setValue(null);
    }
  }

  @Override
  public void updateLegalNoticeVisibility(boolean visible) {
    super.updateLegalNoticeVisibility(visible);
    // The more button is visible only while the legal notice is visible.
    if (moreView != null) {
      moreView.setVisibility(visible ? View.VISIBLE : GONE);
    }
  }

  /**
   * Static entry point for the private refresh; annoDrawWBView must be non-null.
   */
  public static void updateWbPage(AnnoDrawWBView annoDrawWBView, AnnoStateKey stateKey){
    annoDrawWBView.updateWBPageNum(stateKey);
  }
}
