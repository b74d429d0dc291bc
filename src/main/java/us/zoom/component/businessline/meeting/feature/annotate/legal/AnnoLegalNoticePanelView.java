/*
 * A panel that shows a legal-notice question during annotation. It starts hidden, and nothing here
 * makes it visible again. Tapping the question opens a legal-notice alert dialog. Tapping close
 * hides the panel and records the dismissal in LegalNoticeState. Both texts come from
 * LegalNoticeState.getNoticeTextIds: index 0 is the question and index 1 is the notice. Which
 * dismissal flag is set depends on whether the current share-out content info is
 * ShareOutContentInfo.Empty.
 */
package us.zoom.component.businessline.meeting.feature.annotate.legal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.feature.shareout.data.ShareOutContentInfo;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMLegalNoticeAlertDialog;
import us.zoom.videomeetings.R;

public class AnnoLegalNoticePanelView extends FrameLayout implements View.OnClickListener {

  private static final String TAG = "AnnotateLegalNoticePanel";

  @Nullable
  protected View closeButton;

  @Nullable
  protected TextView questionTextView;

  public AnnoLegalNoticePanelView(Context context) {
    this(context, null);
  }

  public AnnoLegalNoticePanelView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  /**
   * True when the share-out command use case reports ShareOutContentInfo.Empty. dismissPanel uses
   * this to choose between the sharing flag and the normal dismissal flag.
   */
  private boolean isAnnotationSharing() {
    return SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().getCurrentShareOutContentInfo() instanceof ShareOutContentInfo.Empty;
  }

  public void initView(Context context) {
    // Inflation comes before the edit-mode check so the layout preview still renders. Everything
    // after it reaches into LegalNoticeState and the meeting SDK, so it is skipped in edit mode.
    View view =  View.inflate(context, R.layout.zm_layout_anno_legal_notice, this);
    if (isInEditMode()) {
      return;
    }

    setVisibility(View.GONE);
    closeButton = view.findViewById(R.id.btnClose);
    if (closeButton != null) {
      closeButton.setOnClickListener(this);
    }
    questionTextView = view.findViewById(R.id.tvLegalNoticeQuestion);
    if (questionTextView != null) {
      questionTextView.setOnClickListener(this);
    }
    updateQuestionText();
  }

  /**
   * The panel is dismissed first, and its dismissal flag is set, even when the dialog then fails
   * to show. The dialog opens only from a FragmentActivity and only when both text ids are
   * non-zero.
   */
  public void showLegalNoticeDialog() {
    dismissPanel();
    Context context = getContext();
    if (!(context instanceof FragmentActivity)) {
      return;
    }
    int[] textIds = LegalNoticeState.INSTANCE.getNoticeTextIds();
    int questionTextId = textIds[0];
    int noticeTextId = textIds[1];
    // getNoticeTextIds returns zeros when no recording or annotation-notice condition holds, so
    // there is nothing to show.
    if (questionTextId == 0 || noticeTextId == 0) {
      return;
    }
    // The id 5 is the same one showDialogIfOpen looks up to find this dialog again.
    ZMLegalNoticeAlertDialog.show(((FragmentActivity) context).getSupportFragmentManager(), 5, questionTextId, noticeTextId);
  }

  /**
   * If a legal-notice dialog with id 5 is already present, showLegalNoticeDialog is called again
   * so it uses the ids for the current state. This also hides the panel.
   */
  public void showDialogIfOpen() {
    FragmentActivity activity = UiUtils.getFragmentActivity(this);
    if (activity == null) {
      return;
    }
    FragmentManager fragmentManager = activity.getSupportFragmentManager();
    if (ZMLegalNoticeAlertDialog.findDialog(fragmentManager, 5) != null) {
      showLegalNoticeDialog();
    }
  }

  /**
   * When the question id is 0, the previous text and content description are left as they were.
   * The content description wraps the question string in an accessibility format string.
   */
  public void updateQuestionText() {
    if (questionTextView == null) {
      return;
    }
    int[] textId = LegalNoticeState.INSTANCE.getNoticeTextIds();
    if (textId[0] != 0) {
      questionTextView.setText(textId[0]);
      questionTextView.setContentDescription(getResources().getString(R.string.zm_accessibility_button_99142, getResources().getString(textId[0])));
    }
  }

  @Override
  public void onClick(View v) {
    if (v == closeButton) {
      dismissPanel();
    } else if (v == questionTextView) {
      showLegalNoticeDialog();
    }
  }

  public void dismissPanel() {
    if (isAnnotationSharing()) {
      LegalNoticeState.INSTANCE.setSharingDismissed(true);
    } else {
      LegalNoticeState.INSTANCE.setNormalDismissed(true);
    }
    setVisibility(GONE);
  }

}
