/*
 * Drives the compose box's input row. It picks a robot, ZoomRoom or common mode handler from the
 * host's flags and re-applies that handler's state after compose actions and panel changes. Each
 * handler first hides the shared toggleViews and then reveals only what its mode needs, so
 * repeated calls leave no stale views. The processor flips the common handler's active flag to
 * choose between that handler's button row and the optional text menu. onDestroy unregisters the
 * menu and drops the refresh posted after an edit.
 */
package us.zoom.zmsg.fragment.composebox.viewprocessor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.fragment.MessageFragment;
import us.zoom.zmsg.fragment.composebox.Action;
import us.zoom.zmsg.fragment.composebox.ComposeActionListener;
import us.zoom.zmsg.fragment.composebox.ComposeBox;
import us.zoom.zmsg.fragment.composebox.ComposeBoxEvent;
import us.zoom.zmsg.fragment.composebox.ComposeInputController;
import us.zoom.zmsg.fragment.composebox.ComposeViewRefs;
import us.zoom.zmsg.fragment.composebox.ViewPanel;
import us.zoom.zmsg.fragment.composebox.ViewPanelCallback;
import us.zoom.zmsg.fragment.composebox.ViewPanelRequest;

/**
 * Manages view visibility and mode using host + state (panelState + callback).
 */
public final class InputBoxViewProcessor implements ComposeActionListener, ViewPanelCallback {

  private static final int GONE = 8;
  private final InputBoxHost host;
  private final ComposeViewRefs viewState;
  private final EditText editText;
  @Nullable
  private final TextMenuViewProcessor callback;
  private final ComposeInputController panelState;
  /**
   * Bound to the main looper, so the delayed refresh after EditMessage runs on the UI thread;
   * onDestroy clears every callback it holds.
   */
  private final Handler handler;
  private final Runnable refocusRunnable;
  /**
   * Every view a handler may reveal; each applyState hides all of them first, skipping null
   * entries for views the layout lacks.
   */
  private final View[] toggleViews;
  @NonNull
  private InputModeHandler modeHandler;

  /**
   * Field initialisers run before the constructor body, so resolveModeHandler in the constructor
   * already sees all three handlers; each handler holds this processor but reads its fields only
   * when applyState runs.
   */
  private final Map<InputModeType, InputModeHandler> modeHandlers = MapsKt.mapOf(new Pair[]{
      new Pair<>(InputModeType.Common, new CommonModeHandler(this)),
      new Pair<>(InputModeType.Robot, new RobotModeHandler(this)),
      new Pair<>(InputModeType.ZoomRoom, new ZoomRoomModeHandler(this))
  });

  public InputBoxViewProcessor(
      @NonNull InputBoxHost host,
      @NonNull ComposeViewRefs viewState,
      @Nullable EditText editText,
      @Nullable TextMenuViewProcessor callback,
      @NonNull ComposeInputController panelState
  ) {
    this.host = host;
    this.viewState = viewState;
    this.editText = editText;
    this.callback = callback;
    this.panelState = panelState;
    this.handler = new Handler(Looper.getMainLooper());
    this.refocusRunnable = this::refresh;

    // Chosen here and again only on SessionUpdated. toggleViews is filled after this line, which
    // works because resolving never calls applyState.
    this.modeHandler = resolveModeHandler();
    this.toggleViews = new View[]{
        viewState.getMoreButton(), viewState.getRobotActionView(), viewState.getRobotCommandView(),
        viewState.getEmojiButton(), viewState.getSendButton(), viewState.getEmptyInputView(),
        viewState.getRobotCommandButton(), viewState.getRobotActionButton(), viewState.getAlternateInputView()
    };
  }

  private void refresh() {
    host.refreshPanel();
  }

  /**
   * Resets the more and emoji buttons to their unselected look and default descriptions, and does
   * nothing at all when the controller has no context; used when input is disabled.
   */
  private void updateInputViews() {
    Context ctx = host.getController().getContext();
    if (ctx == null) {
      return;
    }
    if (viewState.getMoreButton() != null) {
      viewState.getMoreButton().setSelected(false);
    }
    if (viewState.getMoreButton() != null) {
      viewState.getMoreButton().setContentDescription(ctx.getString(R.string.zm_description_mm_more_btn_show_115414));
    }
    if (viewState.getEmojiButton() != null) {
      viewState.getEmojiButton().setSelected(false);
    }
    if (viewState.getEmojiButton() != null) {
      viewState.getEmojiButton().setImageResource(R.drawable.zm_mm_emoji_btn);
    }
    if (viewState.getEmojiButton() != null) {
      viewState.getEmojiButton().setContentDescription(ctx.getString(R.string.zm_description_mm_btn_mode_emoji_307509));
    }
  }

  @NonNull
  private InputModeHandler resolveModeHandler() {
    // Robot wins over ZoomRoom when the host reports both, e.g. isRobotMode true and
    // isZoomRoomMode true yield the robot handler. The map holds all three types, so the idle
    // fallback only covers a missing entry.
    InputModeHandler handler = modeHandlers.get(host.isRobotMode() ? InputModeType.Robot : host.isZoomRoomMode() ? InputModeType.ZoomRoom : InputModeType.Common);
    return handler != null ? handler : new IdleModeHandler();
  }

  @Override
  public void onComposeAction(@NonNull Action action, @NonNull ComposeBoxEvent event) {
    // Deactivating first makes the common handler show the text menu rather than the button row on
    // this apply, unless alternate input mode is on.
    if (action == Action.TurnAppSelected) {
      InputModeHandler h = modeHandler;
      if (h instanceof CommonModeHandler) {
        ((CommonModeHandler) h).setActive(false);
      }
      modeHandler.applyState();
    }

    // The text menu sees every action, after the TurnAppSelected apply and before the
    // action-specific branch below.
    if (callback != null) {
      callback.onComposeAction(action, event);
    }

    if (action == Action.ResetInputPanel) {
      modeHandler.applyState();
      if (callback != null) {
        callback.resetToTextMenus();
      }
    } else if (action == Action.UpdateMenus) {
      modeHandler.applyState();
    } else if (action == Action.OnKeyboardOpen) {
      // Only a visible, focused edit text lets an opening keyboard reset the emoji button, so
      // keyboards raised for other fields leave it alone.
      if (editText != null && editText.isShown() && editText.isFocused()) {
        Context context = host.getController().getContext();
        if (context == null) {
          return;
        }
        if (viewState.getEmojiButton() != null) {
          viewState.getEmojiButton().setSelected(false);
        }
        if (viewState.getEmojiButton() != null) {
          viewState.getEmojiButton().setImageResource(R.drawable.zm_mm_emoji_btn);
        }
        if (viewState.getEmojiButton() != null) {
          viewState.getEmojiButton().setContentDescription(context.getString(R.string.zm_description_mm_btn_mode_emoji_307509));
        }
      }
    } else if (action == Action.EditMessage) {
      modeHandler.applyState();
      if (editText != null && editText.isShown()) {
        editText.requestFocus();
      }
      // Posted 200 ms later whatever the edit text's state, to refresh once focus has settled; a
      // second EditMessage within that time queues another run, since the same runnable is posted
      // again.
      handler.postDelayed(refocusRunnable, 200L);
    } else if (action == Action.ScheduleMessage) {
      modeHandler.applyState();
    } else if (action == Action.DefaultInputPanel) {
      // Re-activating lets the common handler return to the button row, provided its empty-text
      // and menu conditions hold on this apply.
      InputModeHandler h = modeHandler;
      if (h instanceof CommonModeHandler) {
        ((CommonModeHandler) h).setActive(true);
      }
      modeHandler.applyState();
    } else if (action == Action.SessionUpdated) {
      // The host's mode can change with the session, so the handler is looked up again before
      // applying state; the edit text that ZoomRoom mode hides is shown again first.
      modeHandler = resolveModeHandler();
      if (editText != null) {
        editText.setVisibility(View.VISIBLE);
      }
      modeHandler.applyState();
    } else if (action == Action.OnKeyboardClosed) {
      // A selected emoji button skips the re-apply so the emoji state stays as is; a null emoji
      // button also skips it.
      if (viewState.getEmojiButton() != null && !viewState.getEmojiButton().isSelected()) {
        InputModeHandler h = modeHandler;
        if (h instanceof CommonModeHandler) {
          ((CommonModeHandler) h).setActive(true);
        }
        modeHandler.applyState();
      }
    } else if (action == Action.UpdateInputPanel) {
      modeHandler.applyState();
    }
  }

  @Override
  public void onViewPanelRequest(@NonNull ViewPanelRequest request) {
    // In robot and ZoomRoom modes the text menu is hidden and this callback asks for the
    // text-input panel.
    if (host.isRobotMode() || host.isZoomRoomMode()) {
      if (callback != null) {
        callback.hide();
      }
      request.setViewPanel(ViewPanel.TextInput);
    }
  }

  @Override
  public void onViewPanelChanged(@NonNull ViewPanel panel) {
    // Same reset as updateInputViews, followed by a menu refresh; a missing context returns early
    // and also skips the re-apply below.
    if (panel == ViewPanel.TextInput) {
      Context ctx = host.getController().getContext();
      if (ctx == null) {
        return;
      }
      if (viewState.getMoreButton() != null) {
        viewState.getMoreButton().setSelected(false);
      }
      if (viewState.getMoreButton() != null) {
        viewState.getMoreButton().setContentDescription(ctx.getString(R.string.zm_description_mm_more_btn_show_115414));
      }
      if (viewState.getEmojiButton() != null) {
        viewState.getEmojiButton().setSelected(false);
      }
      if (viewState.getEmojiButton() != null) {
        viewState.getEmojiButton().setImageResource(R.drawable.zm_mm_emoji_btn);
      }
      if (viewState.getEmojiButton() != null) {
        viewState.getEmojiButton().setContentDescription(ctx.getString(R.string.zm_description_mm_btn_mode_emoji_307509));
      }
      if (callback != null) {
        callback.refreshMenus();
      }
    }
    // Every panel except voice deactivates the common handler and re-applies, so the text menu is
    // shown unless alternate input mode is on; the voice panel leaves the row untouched.
    if (panel != ViewPanel.Voice) {
      InputModeHandler h = modeHandler;
      if (h instanceof CommonModeHandler) {
        ((CommonModeHandler) h).setActive(false);
      }
      modeHandler.applyState();
    }
  }

  @Override
  public void onDestroy() {
    if (callback != null) {
      callback.unregister();
    }
    // A null token removes every pending callback and message, including a queued refresh from
    // EditMessage.
    handler.removeCallbacksAndMessages(null);
  }

  /**
   * Host for InputBoxViewProcessor: refresh and mode state.
   */
  public static abstract class InputBoxHost {

    @NonNull
    private final ComposeBox controller;

    public InputBoxHost(@NonNull ComposeBox controller) {
      this.controller = controller;
    }

    public abstract void refresh();

    @NonNull
    public final ComposeBox getController() {
      return controller;
    }

    @NonNull
    public abstract MessageFragment getBottomPanel();

    public abstract boolean isRobotMode();

    public abstract boolean isZoomRoomMode();

    public abstract void refreshPanel();

  }

  /**
   * Base for the per-mode strategies; applyState must tolerate repeated calls, since the processor
   * calls it on most actions.
   */
  static abstract class InputModeHandler {

    public InputModeHandler() {
    }

    public abstract void applyState();
  }

  private enum InputModeType {
    Common,
    Robot,
    ZoomRoom
  }

  /**
   * active starts true and is recomputed on every enabled apply, so it stays true only while the
   * auto-keyboard conditions or alternate input mode hold.
   */
  private static final class CommonModeHandler extends InputModeHandler {

    private final InputBoxViewProcessor processor;
    private boolean active;

    public CommonModeHandler(InputBoxViewProcessor processor) {
      this.processor = processor;
      this.active = true;
    }

    @Override
    public void applyState() {
      for (View view : processor.toggleViews) {
        if (view != null) {
          view.setVisibility(GONE);
        }
      }

      // With input disabled, the whole container is hidden, the menu is dismissed and the buttons
      // are reset; active keeps its previous value.
      if (!processor.panelState.isInputEnabled()) {
        if (processor.viewState.getInputContainer() != null) {
          processor.viewState.getInputContainer().setVisibility(GONE);
        }
        if (processor.callback != null) {
          processor.callback.dismiss();
        }
        processor.updateInputViews();
        return;
      }

      if (processor.viewState.getInputContainer() != null) {
        processor.viewState.getInputContainer().setVisibility(View.VISIBLE);
      }

      // True only for a non-null edit text with empty text; a null edit text counts as not empty.
      boolean z = processor.editText != null && processor.editText.getText() != null && processor.editText.getText().length() == 0;

      if (processor.viewState.getStandardInputView() != null) {
        processor.viewState.getStandardInputView().setVisibility(processor.panelState.isAlternateInputMode() ? GONE : View.VISIBLE);
      }

      // Example: active true, empty text, and a menu that exists but is not showing gives true.
      // Once the user types, z turns false. A null callback also makes this false.
      boolean keyboardShowAuto = active && z && processor.callback != null && !processor.callback.isShowing();

      // If keyboardShowAuto is false and alternate input mode is off, active becomes false, so the
      // else branch shows the menu.
      active = keyboardShowAuto || processor.panelState.isAlternateInputMode();

      if (active) {
        if (processor.callback != null) {
          processor.callback.hide();
        }

        if (processor.viewState.getMoreButton() != null) {
          processor.viewState.getMoreButton().setVisibility(processor.panelState.isMoreEnabled() ? View.VISIBLE : GONE);
        }

        if (processor.viewState.getEmojiButton() != null) {
          processor.viewState.getEmojiButton().setVisibility(!processor.panelState.isEmojiEnabled() || processor.panelState.isAlternateInputMode() ? GONE : View.VISIBLE);
        }

        if (processor.viewState.getAlternateInputView() != null) {
          processor.viewState.getAlternateInputView().setVisibility(processor.panelState.isAlternateInputMode() ? View.VISIBLE : GONE);
        }

        // With content, the send button is shown and enabled. Without content, the empty-input
        // view shows only when enabled. Otherwise neither shows, because all were hidden above.
        if (processor.host.getController().hasContent()) {
          if (processor.viewState.getSendButton() != null) {
            processor.viewState.getSendButton().setVisibility(View.VISIBLE);
          }
          if (processor.viewState.getSendButton() != null) {
            processor.viewState.getSendButton().setEnabled(true);
          }
        } else {
          if (processor.panelState.isEmptyInputViewEnabled()) {
            if (processor.viewState.getEmptyInputView() != null) {
              processor.viewState.getEmptyInputView().setVisibility(View.VISIBLE);
            }
          }
        }
        if (processor.viewState.getInputContainer() != null) {
          // Zero horizontal padding in the button-row state; the menu state and robot mode use the
          // small padding instead. Top and bottom padding are kept.
          processor.viewState.getInputContainer().setPadding(0, processor.viewState.getInputContainer().getPaddingTop(), 0, processor.viewState.getInputContainer().getPaddingBottom());
        }
      } else {
        if (processor.viewState.getInputContainer() != null) {
          int i = processor.viewState.getInputContainer().getContext().getResources().getDimensionPixelSize(R.dimen.zm_padding_small);
          processor.viewState.getInputContainer().setPadding(i, processor.viewState.getInputContainer().getPaddingTop(), i, processor.viewState.getInputContainer().getPaddingBottom());
        }

        if (processor.callback != null) {
          processor.callback.show();
        }
      }
    }

    public final boolean isActive() {
      return this.active;
    }

    public final void setActive(boolean z) {
      this.active = z;
    }
  }

  private static final class RobotModeHandler extends InputModeHandler {

    private final InputBoxViewProcessor processor;

    public RobotModeHandler(InputBoxViewProcessor processor) {
      this.processor = processor;
    }

    @Override
    public void applyState() {
      for (View view : processor.toggleViews) {
        if (view != null) {
          view.setVisibility(GONE);
        }
      }

      if (processor.callback != null) {
        processor.callback.hide();
      }

      // Command mode takes precedence over action mode. The send button appears only when neither
      // mode is on, and it is enabled only while the controller has content.
      if (processor.panelState.isRobotCommandMode()) {
        if (processor.viewState.getRobotCommandView() != null) {
          processor.viewState.getRobotCommandView().setVisibility(View.VISIBLE);
        }
        if (processor.viewState.getRobotCommandButton() != null) {
          processor.viewState.getRobotCommandButton().setVisibility(View.VISIBLE);
        }
        if (processor.viewState.getRobotCommandButton() != null) {
          processor.viewState.getRobotCommandButton().setEnabled(processor.panelState.isRobotCommandEnabled());
        }
      } else {
        if (processor.panelState.isRobotActionMode()) {
          if (processor.viewState.getRobotActionView() != null) {
            processor.viewState.getRobotActionView().setVisibility(View.VISIBLE);
          }
          if (processor.viewState.getRobotActionButton() != null) {
            processor.viewState.getRobotActionButton().setVisibility(View.VISIBLE);
          }
        } else {
          if (processor.viewState.getSendButton() != null) {
            processor.viewState.getSendButton().setVisibility(View.VISIBLE);
          }
          if (processor.viewState.getSendButton() != null) {
            processor.viewState.getSendButton().setEnabled(processor.host.getController().hasContent());
          }
        }
      }

      if (processor.viewState.getInputContainer() != null) {
        int i = processor.viewState.getInputContainer().getContext().getResources().getDimensionPixelSize(R.dimen.zm_padding_small);
        processor.viewState.getInputContainer().setPadding(i, processor.viewState.getInputContainer().getPaddingTop(), i, processor.viewState.getInputContainer().getPaddingBottom());
      }
    }
  }

  private static final class ZoomRoomModeHandler extends InputModeHandler {

    private final InputBoxViewProcessor processor;

    public ZoomRoomModeHandler(InputBoxViewProcessor processor) {
      this.processor = processor;
    }

    @Override
    public void applyState() {
      for (View view : processor.toggleViews) {
        if (view != null) {
          view.setVisibility(GONE);
        }
      }
      // Hides the edit text after the toggles. SessionUpdated shows it again before re-applying,
      // so a switch to another mode restores it.
      if (processor.editText == null) {
        return;
      }
      processor.editText.setVisibility(GONE);
    }
  }
}
