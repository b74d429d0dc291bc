/*
 * Connects a text field to the Android input method. Calls from the field either update shared
 * edit state directly or enqueue an InputCommand. Commands collect in commandQueue and are handed
 * to the Choreographer-backed executor through a TaskRunnable. scheduledTask marks a run as
 * pending, so a burst of requests shares one scheduled run. updateEditState keeps the weakly held
 * input sessions in step with the latest TextFieldValue and tells InputMethodManager to update the
 * selection or restart input. updateState fills the CursorAnchorUpdater under its lock, and
 * updateEditState clears it.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Choreographer;
import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class PlatformTextInput implements TextInputService {
    public final View view;
    public final Channel imeHelper;
    public final ChoreographerExecutor choreographerExecutor;
    /**
     * These two callbacks start as initial defaults. startInputSession replaces them, and
     * stopInput swaps them to the stopped defaults.
     */
    public Function1 onEditCommand;
    public Function1 onImeAction;
    public TextFieldValue textFieldValue;
    public ImeOptions imeOptions;
    public final CacheTable commandQueue;
    public TaskRunnable scheduledTask;
    public final CursorAnchorUpdater inputState;
    public final Lazy inputMethodManager;
    public boolean started;
    /**
     * Held as weak references; loops skip entries whose session is gone.
     */
    public final ArrayList sessions;
    public Rect cursorRect;

    public PlatformTextInput(View view, RootLayout rootLayout) {
        Channel imeHelper = new Channel(view);
        Choreographer choreographer = Choreographer.getInstance();
        ChoreographerExecutor choreographerExecutor = new ChoreographerExecutor(choreographer, (byte)1);
        Function1 onEditCommand = DefaultCallbacks.INITIAL_EDIT_COMMAND;
        Function1 onImeAction = DefaultCallbacks.INITIAL_IME_ACTION;
        TextFieldValue textFieldValue = new TextFieldValue("", TextRange.ZERO, 4);
        ImeOptions imeOptions = ImeOptions.DEFAULT;
        ArrayList<WeakReference<InputSession>> sessions = new ArrayList<>();
        CallStatusNotification initializer = new CallStatusNotification(this, (byte)24);
        // The InputMethodManager is resolved lazily on first use, not in this constructor.
        Lazy inputMethodManager = LazyFactory.create(xy2.NONE, initializer);
        CursorAnchorUpdater inputState = new CursorAnchorUpdater(rootLayout, imeHelper);
        // The command queue starts with a 16-slot backing array.
        CacheTable commandQueue = new CacheTable(new InputCommand[16]);
        this.view = view;
        this.imeHelper = imeHelper;
        this.choreographerExecutor = choreographerExecutor;
        this.onEditCommand = onEditCommand;
        this.onImeAction = onImeAction;
        this.textFieldValue = textFieldValue;
        this.imeOptions = imeOptions;
        this.sessions = sessions;
        this.inputMethodManager = inputMethodManager;
        this.inputState = inputState;
        this.commandQueue = commandQueue;
    }

    @Override
    public final void stopInput() {
        this.started = false;
        // The callbacks are swapped before StopInput is queued, so edit commands or IME actions
        // arriving in between reach the stopped defaults, not the old field's handlers.
        this.onEditCommand = DefaultCallbacks.STOPPED_EDIT_COMMAND;
        this.onImeAction = DefaultCallbacks.STOPPED_IME_ACTION;
        this.cursorRect = null;
        sendCommand(InputCommand.StopInput);
    }

    @Override
    public final void updateEditState(TextFieldValue textFieldValue, TextFieldValue value) {
        // Compared against the stored value, which is overwritten just below.
        boolean selectionSame = TextRange.rangeEquals(this.textFieldValue.selection, value.selection);
        // The IME needs a selection update when either selection or composition changed
        boolean selectionChanged = !(selectionSame && ObjectUtils.areEqual(this.textFieldValue.composition, value.composition));
        this.textFieldValue = value;
        int size = this.sessions.size();
        for (int index = 0; index < size; index++) {
            InputSession session = (InputSession) ((WeakReference) this.sessions.get(index)).get();
            if (session != null) {
                session.value = value;
            }
        }
        // New edit state makes the earlier layout, matrix and handle rectangles stale, so they are
        // cleared until updateState supplies fresh ones.
        CursorAnchorUpdater anchorUpdater = this.inputState;
        synchronized (anchorUpdater.lock) {
            anchorUpdater.selection = null;
            anchorUpdater.textLayout = null;
            anchorUpdater.layout = null;
            anchorUpdater.matrixProvider = MatrixProviders.DEFAULT;
            anchorUpdater.handleStart = null;
            anchorUpdater.handleEnd = null;
        }
        // Three outcomes follow. If the caller's old value equals the new one, only a selection or
        // composition change is reported, with bounds of -1 when there is no composition. If the
        // text changed, or the selection stayed the same while the composition changed, input is
        // restarted; a null old value skips this check. Otherwise each active session gets a
        // selection update. For example, old "ab" with the cursor at 2 and new "abc" with the
        // cursor at 3 restarts input, while old "ab" with the cursor at 2 and new "ab" selecting 0
        // to 2 only updates the sessions.
        if (ObjectUtils.areEqual(textFieldValue, value)) {
            if (selectionChanged) {
                Channel helper = this.imeHelper;
                int selectionStart = TextRange.start(value.selection);
                int selectionEnd = TextRange.end(value.selection);
                TextRange composition = this.textFieldValue.composition;
                int compositionStart = composition != null ? TextRange.start(composition.value) : -1;
                int compositionEnd = composition != null ? TextRange.end(composition.value) : -1;
                ((InputMethodManager) ((Lazy) helper.inputMethodManager).getValue()).updateSelection((View) helper.view, selectionStart, selectionEnd, compositionStart, compositionEnd);
            }
            return;
        }
        // Restart input when the text changed, or when only the composition changed
        if (textFieldValue != null && (!ObjectUtils.areEqual(textFieldValue.annotatedString.text, value.annotatedString.text)
                || TextRange.rangeEquals(textFieldValue.selection, value.selection) && !ObjectUtils.areEqual(textFieldValue.composition, value.composition))) {
            Channel helper = this.imeHelper;
            ((InputMethodManager) ((Lazy) helper.inputMethodManager).getValue()).restartInput((View) helper.view);
            return;
        }
        int count = this.sessions.size();
        for (int index = 0; index < count; index++) {
            InputSession session = (InputSession) ((WeakReference) this.sessions.get(index)).get();
            if (session != null) {
                TextFieldValue current = this.textFieldValue;
                Channel helper = this.imeHelper;
                // Only active sessions report to the IME, and extracted text is sent only when the
                // session monitors it.
                if (session.active) {
                    session.value = current;
                    if (session.extractedTextMonitoring) {
                        int token = session.extractedTextToken;
                        ExtractedText text = ExtractedTextFactory.create(current);
                        ((InputMethodManager) ((Lazy) helper.inputMethodManager).getValue()).updateExtractedText((View) helper.view, token, text);
                    }
                    TextRange composition = current.composition;
                    long selection = current.selection;
                    int compositionStart = composition != null ? TextRange.start(composition.value) : -1;
                    int compositionEnd = composition != null ? TextRange.end(composition.value) : -1;
                    int selectionStart = TextRange.start(selection);
                    int selectionEnd = TextRange.end(selection);
                    ((InputMethodManager) ((Lazy) helper.inputMethodManager).getValue()).updateSelection((View) helper.view, selectionStart, selectionEnd, compositionStart, compositionEnd);
                }
            }
        }
    }

    @Override
    public final void startInput() {
        // Queues StartInput without changing started, the stored value or the callbacks, unlike
        // startInputSession.
        sendCommand(InputCommand.StartInput);
    }

    @Override
    public final void startInputSession(TextFieldValue textFieldValue, ImeOptions imeOptions, EditCommandCallback onEditCommand, ImeActionCallback onImeAction) {
        this.started = true;
        this.textFieldValue = textFieldValue;
        this.imeOptions = imeOptions;
        this.onEditCommand = onEditCommand;
        this.onImeAction = onImeAction;
        sendCommand(InputCommand.StartInput);
    }

    @Override
    public final void hideKeyboard() {
        sendCommand(InputCommand.HideKeyboard);
    }

    @Override
    public final void notifyCursorRect(FloatRect floatRect) {
        // Each float edge is rounded to the nearest pixel, so left 10.4 becomes 10 and right 20.6
        // becomes 21.
        this.cursorRect = new Rect(MathKt.roundToInt(floatRect.left), MathKt.roundToInt(floatRect.top), MathKt.roundToInt(floatRect.right), MathKt.roundToInt(floatRect.bottom));
        // The view scrolls to the cursor only while no input session is registered, and it gets a
        // copy rather than cursorRect itself.
        if (this.sessions.isEmpty()) {
            Rect cursorRect = this.cursorRect;
            if (cursorRect != null) {
                Rect rect = new Rect(cursorRect);
                this.view.requestRectangleOnScreen(rect);
            }
        }
    }

    @Override
    public final void showKeyboard() {
        sendCommand(InputCommand.ShowKeyboard);
    }

    @Override
    public final void updateState(TextFieldValue textFieldValue, TextLayoutResult textLayoutResult, LayoutProvider layoutProvider, MatrixProvider matrixProvider, FloatRect floatRect, FloatRect floatRect2) {
        CursorAnchorUpdater normalCursorAnchorUpdater = this.inputState;
        synchronized (normalCursorAnchorUpdater.lock) {
            normalCursorAnchorUpdater.selection = textFieldValue;
            normalCursorAnchorUpdater.textLayout = textLayoutResult;
            normalCursorAnchorUpdater.layout = layoutProvider;
            normalCursorAnchorUpdater.matrixProvider = matrixProvider;
            normalCursorAnchorUpdater.handleStart = floatRect;
            normalCursorAnchorUpdater.handleEnd = floatRect2;
            // Cursor-anchor info is pushed at once only when pendingUpdate or needsUpdate is set;
            // otherwise the stored state waits.
            if (normalCursorAnchorUpdater.pendingUpdate || normalCursorAnchorUpdater.needsUpdate) {
                normalCursorAnchorUpdater.updateCursorAnchorInfo2();
            }
        }
    }

    /**
     * Every command is queued. While scheduledTask is set, new commands only join the queue for
     * the run already scheduled.
     */
    public final void sendCommand(InputCommand command) {
        this.commandQueue.add(command);
        if (this.scheduledTask == null) {
            TaskRunnable taskRunnable = new TaskRunnable(this, (byte)24);
            this.choreographerExecutor.execute(taskRunnable);
            this.scheduledTask = taskRunnable;
        }
    }
}
