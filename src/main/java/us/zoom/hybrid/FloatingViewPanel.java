/*
 * Runs a draggable overlay panel that acts as a remote pointer and keyboard over a rendered remote
 * view. Touches are classified as tap, double tap, long press or drag. The panel's top-left window
 * position is mapped through the current ScaledRect into remote coordinates and handed, with the
 * render handler, to native methods. Text typed into the panel's field is split into deletes,
 * inserted text and Enter keys and forwarded the same way. showRemoteController sets the handler
 * and builds the view once, updateRenderRect supplies the mapping, and hideRemoteController clears
 * both, so input is dropped until the panel is shown and mapped again.
 */
package us.zoom.hybrid;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.protobuf.InvalidProtocolBufferException;

import us.zoom.ZoomHybridSDK.media.proto.ScaledRectProto.ScaledRect;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.videomeetings.R;

public class FloatingViewPanel {

    private static final String TAG = "FloatingViewPanel";

    /**
     * Lets the panel view be added to the window manager and removed from it at most once per
     * show.
     */
    private boolean isShowing = false;

    private EditText inputField;

    private View panelView;

    /**
     * Mapping from screen to remote coordinates; null before updateRenderRect and after hide, and
     * pointer gestures are dropped while it is null.
     */
    private ScaledRect renderRect;

    /**
     * Native target handle; it is 0 before the first show and after hide, and sends return early
     * while it is 0.
     */
    private long renderHandler;

    /**
     * With gravity START|TOP, x and y are the panel's top-left in screen pixels, and that point is
     * what gets mapped and sent as the pointer position.
     */
    private WindowManager.LayoutParams layoutParams;

    private boolean inputStarted = false;

    private ImageView mouseIcon;

    /**
     * Kept on the panel rather than in the touch listener; holds the time of the last completed
     * tap, so a tap within 500 ms of it counts as a double tap.
     */
    private long lastTapTime = 0;

    /**
     * Clearing first fires onTextChanged with empty text, which returns early, so no remote key
     * goes out; focus and keyboard are requested only when no session is open.
     */
    public void startInput() {
        LogHelper.debug(TAG, "startInput");
        if (inputField != null) {
            inputField.setText("");
            if (!inputStarted) {
                inputField.requestFocus();
                //将软键盘显示出来
                SoftInputUtils.showSoftInput(HybridApplication.getInstance(), inputField);
                inputStarted = true;
            }
        }
    }

    //用于收起由startInput起的软键盘
    public void stopInput() {
        // Clears text and focus every time, but hides the soft keyboard only if startInput showed
        // it.
        LogHelper.debug(TAG, "stopInput");
        if (inputField != null) {
            inputField.setText("");
            inputField.clearFocus();
            if (inputStarted) {
                SoftInputUtils.hideSoftInput(HybridApplication.getInstance(), inputField);
                inputStarted = false;
            }
        }
    }

    /**
     * The handler is stored before the isShowing check, so a call while shown still retargets
     * input. The view, listeners and params are built only on the first call, so the last dragged
     * position is kept. First placement is the rect centre, e.g. x=100, y=50, 800x600 gives (500,
     * 350).
     */
    public void showRemoteController(Context context, WindowManager windowManager, long handler) {
        LogHelper.debug(TAG, "showRemoteController with render handler %s", handler);
        this.renderHandler = handler;
        if (isShowing) {
            return;
        }
        if (this.panelView == null) {
            panelView = LayoutInflater.from(context).inflate(R.layout.hybrid_remote_controller_panel, null);
            inputField = panelView.findViewById(R.id.remoteControlInput);
            mouseIcon = panelView.findViewById(R.id.remoteControlMouse);
            // FLAG_NOT_TOUCH_MODAL lets touches outside the panel reach windows behind it;
            // FLAG_NOT_FOCUSABLE is not set, so the overlay can take focus for typing.
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT);
            layoutParams.gravity = Gravity.START | Gravity.TOP;
            if (renderRect == null) {
                layoutParams.x = 200;
                layoutParams.y = 200;
            } else {
                layoutParams.x = renderRect.getX() + renderRect.getWidth() / 2;
                layoutParams.y = renderRect.getY() + renderRect.getHeight() / 2;
            }
            // Drag and press state lives in this listener; only lastTapTime is kept on the panel.
            panelView.setOnTouchListener(new View.OnTouchListener() {
                private float startRawX;
                private float startRawY;
                private float lastRawX;
                private float lastRawY;
                private int startLayoutX;
                private int startLayoutY;
                private int lastAction;
                private long lastDownTime = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        // Returning true here is what makes the view deliver the MOVE and UP
                        // events that follow.
                        case MotionEvent.ACTION_DOWN:
                            lastDownTime = System.currentTimeMillis();
                            startLayoutX = layoutParams.x;
                            startLayoutY = layoutParams.y;
                            startRawX = event.getRawX();
                            startRawY = event.getRawY();
                            lastAction = event.getAction();
                            lastRawX = startRawX;
                            lastRawY = startRawY;
                            return true;
                        case MotionEvent.ACTION_UP:
                            // lastAction is still DOWN only if no move passed the 10 px threshold,
                            // so the gesture is a tap. Held over 500 ms it is a long press;
                            // otherwise it is a double tap within 500 ms of the previous tap, else
                            // a single tap. The first tap of a pair has already sent a single tap.
                            if (lastAction == MotionEvent.ACTION_DOWN) {
                                // 长按
                                if (System.currentTimeMillis() - lastDownTime > 500) {
                                    longPressAt(FloatingViewPanel.this, layoutParams.x, layoutParams.y);
                                } else {
                                    if (System.currentTimeMillis() - lastTapTime < 500) {//双击
                                        doubleTapAt(FloatingViewPanel.this, layoutParams.x, layoutParams.y);
                                    } else {// 单击
                                        singleTapAt(FloatingViewPanel.this, layoutParams.x, layoutParams.y);
                                    }
                                }
                                lastTapTime = System.currentTimeMillis();
                            }
                            return true;
                        case MotionEvent.ACTION_MOVE:
                            // 轻微抖动（10px以内）不移动光标
                            if (Math.abs(event.getRawX() - lastRawX) < 10 && Math.abs(event.getRawY() - lastRawY) < 10) {
                                return true;
                            }
                            // The threshold is measured from the last accepted position, so a slow
                            // drag moves the panel in steps of at least 10 px.
                            lastRawX = event.getRawX();
                            lastRawY = event.getRawY();
                            // Start plus total finger offset, so skipped jitter loses nothing:
                            // window (300, 400), down at raw (500, 500), move to (530, 480) gives
                            // (330, 380).
                            layoutParams.x = startLayoutX + (int) (lastRawX - startRawX);
                            layoutParams.y = startLayoutY + (int) (lastRawY - startRawY);
                            // 更新悬浮球控件位置
                            windowManager.updateViewLayout(panelView, layoutParams);
                            // Marking MOVE makes the following UP skip tap handling, so a drag
                            // ends without a click.
                            lastAction = event.getAction();
                            singleMoveAt(FloatingViewPanel.this, layoutParams.x, layoutParams.y);
                            return true;
                    }
                    return false;

                }
            });

            // Sends a remote delete on DEL key down; returning false lets the field still process
            // the key itself.
            inputField.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // 远端按键码 0：删除
                        FloatingViewPanel.sendKeyCode(FloatingViewPanel.this, 0);
                    }
                    return false;
                }
            });
            inputField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // When the field becomes empty, including after setText("") and after deleting
                    // its last character, nothing is sent from here.
                    if (s == null || s.length() == 0) return;
                    LogHelper.debug(TAG, "s=%s, start=%d, before=%d, count=%d", s, start, before, count);
                    // One remote delete per replaced character: turning "teh" into "the" (start 0,
                    // before 3, count 3) sends three deletes, then "the".
                    for (int i = 0; i < before; i++) {
                        // 远端按键码 0：删除
                        FloatingViewPanel.sendKeyCode(FloatingViewPanel.this, 0);
                    }
                    // Sends only the characters inserted at start. For example, "ab\n\n" with
                    // start 2 and count 2 sends no text and two Enter keys.
                    CharSequence subSequence = s.subSequence(start, start + count);
                    int endReturnCount = 0;
                    // 去掉末尾的换行并计数，换行单独作为回车键发送
                    while (subSequence.toString().endsWith("\n")) {
                        endReturnCount++;
                        subSequence = subSequence.subSequence(0, subSequence.length() - 1);
                    }
                    LogHelper.debug(TAG, "subSequence=%s, length=%d, endReturnCount=%d", subSequence, subSequence.length(), endReturnCount);
                    // Newlines inside the inserted run, as in "a\nb", stay in the text that is
                    // sent; only trailing ones become Enter keys.
                    if (subSequence.length() > 0) {
                        FloatingViewPanel.sendText(FloatingViewPanel.this, subSequence.toString());
                    }
                    for (int i = 0; i < endReturnCount; i++) {
                        // 远端按键码 1：回车
                        FloatingViewPanel.sendKeyCode(FloatingViewPanel.this, 1);
                    }
                    // Clearing after Enter resets the local buffer; the empty onTextChanged this
                    // triggers returns early and sends nothing.
                    if (endReturnCount > 0) {
                        FloatingViewPanel.getInputField(FloatingViewPanel.this).setText("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        windowManager.addView(panelView, layoutParams);
        isShowing = true;
    }

    /**
     * Removes the view but keeps it, its listeners and params for the next show; clearing handler
     * and rect stops later gestures and keys from being sent.
     */
    public void hideRemoteController(WindowManager windowManager) {
        LogHelper.debug(TAG, "hideRemoteController");
        if (!isShowing) {
            return;
        }
        if (panelView != null) {
            windowManager.removeView(panelView);
        }
        isShowing = false;
        renderHandler = 0;
        renderRect = null;
    }

    private void onTouchMove(MotionEvent event) {
    }

    private void onTouchDown(MotionEvent event) {
    }

    private void onTouchUp() {

    }

    private void handleTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchMove(event);
                onTouchUp();
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            default:
        }
    }


    /**
     * Takes the point's offset from the rect origin, multiplies by ratio and writes it into
     * touchPoint. Fails with no rect, a point left of or above the rect, or a result beyond the
     * origin size. E.g. rect at (100, 50), ratio 2.0: (400, 300) gives offset (300, 250) and
     * target (600, 500).
     */
    private boolean mapToRemotePoint(int screenX, int screenY) {
        if (renderRect == null) {
            return false;
        }
        int w = screenX - renderRect.getX();
        if (w < 0) {
            return false;
        }
        int h = screenY - renderRect.getY();
        if (h < 0) {
            return false;
        }
        float ratio = renderRect.getRatio();
        int target_x = (int) (w * ratio);
        int target_y = (int) (h * ratio);
        if (target_x > renderRect.getOriginWidth() || target_y > renderRect.getOriginHeight()) {
            return false;
        }
        touchPoint.x = target_x;
        touchPoint.y = target_y;
        return true;
    }

    /**
     * Output of mapToRemotePoint, shared by all gestures; read only right after a true return.
     */
    private Point touchPoint = new Point();

    /**
     * If parseFrom throws on malformed data, the assignment never happens and the previous rect
     * stays in use.
     */
    public void updateRenderRect(byte[] data) throws InvalidProtocolBufferException {
        renderRect = ScaledRect.parseFrom(data);
        LogHelper.debug(TAG, "updateRenderRect x=%d y=%d with=%d height=%d",
                renderRect.getX(), renderRect.getY(), renderRect.getWidth(), renderRect.getHeight());
    }

    /**
     * By the codes used above, 0 is delete and 1 is Enter; dropped while no handler is set.
     */
    private void onKeyTypeInput(int keycode) {
        LogHelper.debug(TAG, "onKeyTypeInput %d %d", renderHandler, keycode);
        if (renderHandler == 0) {
            return;
        }
        remoteControlKeyInputImpl(renderHandler, keycode);
    }


    public static void sendKeyCode(FloatingViewPanel panel, int keycode) {
        panel.onKeyTypeInput(keycode);
    }

    private void onCharInput(String input) {
        LogHelper.debug(TAG, "onCharInput %d %s", renderHandler, input);
        if (renderHandler == 0) {
            return;
        }
        remoteControlCharInputImpl(renderHandler, input);
    }

    public static void sendText(FloatingViewPanel panel, String text) {
        panel.onCharInput(text);
    }

    /**
     * Each native takes the render handler plus remote coordinates or input; callers here ignore
     * the returned boolean.
     */
    private native boolean remoteControlSingleTapImpl(long handler, int x, int y);

    private native boolean remoteControlDoubleTapImpl(long handler, int x, int y);

    private native boolean remoteControlDoubleScrollImpl(long handler, int x, int y);

    private native boolean remoteControlLongPressImpl(long handler, int x, int y);

    private native boolean remoteControlSingleMoveImpl(long handler, int x, int y);

    private native boolean remoteControlKeyInputImpl(long handler, int keycode);

    private native boolean remoteControlCharInputImpl(long handler, String input);

    /**
     * Sends nothing when the panel lies outside the rect or no handler is set; the log shows
     * panel, not mapped, coordinates.
     */
    private void handleDoubleTap(int x, int y) {
        if (mapToRemotePoint(x, y)) {
            if (renderHandler != 0 && renderRect != null) {
                LogHelper.debug(TAG, "onDoubleTap %d %d %d", renderHandler, x, y);
                remoteControlDoubleTapImpl(renderHandler, touchPoint.x, touchPoint.y);
            }
        }
    }

    /**
     * Runs on every accepted drag step, so the remote pointer follows the panel.
     */
    private void handleSingleMove(int x, int y) {
        if (mapToRemotePoint(x, y)) {
            if (renderHandler != 0 && renderRect != null) {
                LogHelper.debug(TAG, "onSingleMove %d %d %d %d %d", renderHandler, x, y, touchPoint.x, touchPoint.y);
                remoteControlSingleMoveImpl(renderHandler, touchPoint.x, touchPoint.y);
            }
        }
    }

    private void handleLongPress(int x, int y) {
        if (mapToRemotePoint(x, y)) {
            if (renderHandler != 0 && renderRect != null) {
                LogHelper.debug(TAG, "onLongPress %d %d %d", renderHandler, x, y);
                remoteControlLongPressImpl(renderHandler, touchPoint.x, touchPoint.y);
            }
        }
    }

    private void handleSingleTap(int x, int y) {
        if (mapToRemotePoint(x, y)) {
            if (renderHandler != 0 && renderRect != null) {
                LogHelper.debug(TAG, "onSingleTap %d %d %d", renderHandler, x, y);
                remoteControlSingleTapImpl(renderHandler, touchPoint.x, touchPoint.y);
            }
        }
    }

    public static View getPanelView(FloatingViewPanel floatingViewPanel) {
        return floatingViewPanel.panelView;
    }

    public static EditText getInputField(FloatingViewPanel floatingViewPanel) {
        return floatingViewPanel.inputField;
    }

    public static WindowManager.LayoutParams getLayoutParams(FloatingViewPanel floatingViewPanel) {
        return floatingViewPanel.layoutParams;
    }

    public static long getLastTapTime(FloatingViewPanel floatingViewPanel) {
        return floatingViewPanel.lastTapTime;
    }

    public static void setLastTapTime(FloatingViewPanel floatingViewPanel, long lastTapTime) {
        floatingViewPanel.lastTapTime = lastTapTime;
    }

    public static void doubleTapAt(FloatingViewPanel floatingViewPanel, int clickX, int clickY) {
        floatingViewPanel.handleDoubleTap(clickX, clickY);
    }


    public static void longPressAt(FloatingViewPanel floatingViewPanel, int clickX, int clickY) {
        floatingViewPanel.handleLongPress(clickX, clickY);
    }

    public static void singleMoveAt(FloatingViewPanel floatingViewPanel, int clickX, int clickY) {
        floatingViewPanel.handleSingleMove(clickX, clickY);
    }

    public static void singleTapAt(FloatingViewPanel floatingViewPanel, int clickX, int clickY) {
        floatingViewPanel.handleSingleTap(clickX, clickY);
    }
}
