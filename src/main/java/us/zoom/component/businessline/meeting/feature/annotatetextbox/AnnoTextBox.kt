/*
 * Provides an in-place editor for annotation text, driven by the toolbar's UI notifier and
 * committed through the toolbar's UI callback. Size data starts a session: the text is cleared,
 * the box is shown when edit mode is on, it is placed against the callback's bounds, and the menu
 * observers are attached. Clear data, or page or color data while the box is showing, ends the
 * session in edit mode: the box hides, its text, style, geometry and alignment are packed into an
 * AnnoTextDataInfo and sent with the character codes, and the menu observers are released. The
 * four values in textMenuConfig feed both the view's styling and the committed data. Touch moves
 * drag the box by changing its margins, clamped to bounds taken at touch-down.
 */
package us.zoom.component.businessline.meeting.feature.annotatetextbox

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import com.belrozo.annotate.protos.AnnotationProtos

import androidx.lifecycle.LifecycleOwner

import us.zoom.component.sdk.annotatedef.AnnotateDefs
import us.zoom.core.helper.LogHelper
import us.zoom.feature.annotate.toolbar.ToolbarManager
import us.zoom.feature.annotate.toolbar.textbox.AnnoParagraphAlignment
import us.zoom.feature.annotate.toolbar.textbox.TextBoxObservers
import us.zoom.feature.annotate.toolbar.uicallback.TextBoxUiCallback
import us.zoom.libtools.utils.SoftInputUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.uicommon.widget.view.ZMDynamicEditText

/**
 * Editable text box for annotation text; it can be dragged within the bounds given by the toolbar callback.
 */
public class AnnoTextBox : ZMDynamicEditText, View.OnTouchListener {

    /**
     * Holds bold (textChangedData), italic (textSelectedData), color (textFocusData) and font size
     * (textStyleData). Setting one restyles the view only while addObserverForTextMenu's observers
     * are attached, and buildTextDataAndCall reads all four at commit time.
     */
    val textMenuConfig = TextBoxObservers();
    private var annoTextboxCallback: TextBoxUiCallback? = null;
    /**
     * Set from the notifier's event data. While false the box is never made visible and
     * onEndEditing commits nothing.
     */
    private var inEditModel = false;
    /**
     * Bounds captured at ACTION_DOWN and used to clamp every following move; when null, moves do
     * not reposition the box.
     */
    private var dragBounds: Rect? = null;

    // Last touch position for drag calculation
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    /**
     * Both shorter constructors delegate to the three-argument one, so initView and initViewModel
     * run exactly once per instance.
     */
    constructor(context: Context) : this(context, null, 0) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
        initViewModel(context);
    }

    /**
     * Starts hidden and empty with a plain typeface, and listens to its own touches so onTouch can
     * drag it.
     */
    private fun initView(context: Context) {
        resetEditTextOnBegin()
        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        visibility = GONE;
        isFocusableInTouchMode = true;
        this.setOnTouchListener(this);
    }

    /**
     * Observers are bound to the hosting fragment activity; with none found nothing is attached
     * and menu changes do not restyle the box.
     */
    private fun addObserverForTextMenu() {
        val activity = UiUtils.getFragmentActivity(this@AnnoTextBox)
        if (activity == null) {
            return
        }
        textMenuConfig.textChangedData.observe(activity) { onBoldChanged(it) };
        textMenuConfig.textSelectedData.observe(activity) { onItalicChanged(it) };
        textMenuConfig.textFocusData.observe(activity) { onTextColorChanged(it) }
        textMenuConfig.textStyleData.observe(activity) { onFontSizeChanged(it) };
    }

    /**
     * Size data's pair is the start position, event data toggles edit mode, and page or color
     * changes end a visible session. Without a notifier from ToolbarManager no stream is observed
     * and the box never opens.
     */
    private fun initViewModel(context: Context) {
        // Only a LifecycleOwner context receives begin and end editing events.
        if (context !is LifecycleOwner) {
            return
        }

        val uiNotifier = ToolbarManager.getInstance().getUiNotifier() ?: return;
        uiNotifier.getSizeData().observe(context) { onBeginEditing(it.first, it.second) }
        uiNotifier.getClearData().observe(context) { onEndEditing() }
        uiNotifier.getPageData().observe(context) { checkTextVisible() }
        uiNotifier.getEventData().observe(context) { setEditModel(it) };
        // Any visible session ends first, so its text commits with the old style before
        // restoreConfigFromCommon loads the menu's values.
        uiNotifier.getColorData().observe(context) {
            checkTextVisible()
            restoreConfigFromCommon()
        }
        // Tool data goes into the color value, which reaches setTextColor through
        // onTextColorChanged while a session's observers are attached.
        uiNotifier.getToolData().observe(context) {
            textMenuConfig.textFocusData.setValue(it);
        }
    }

    /**
     * Empty text sends a one-element zero ShortArray with a default AnnoTextDataInfo. Otherwise
     * the data is built from the menu values, the margins mapped through the layout state, and the
     * view's sizes divided by the zoom factor.
     */
    private fun buildTextDataAndCall() {
        val text = text.toString();
        if (text.length == 0) {
            getAnnoTextboxCallback()?.applyTextData(ShortArray(1), AnnotationProtos.AnnoTextDataInfo.newBuilder().build());
            return;
        }
        // One entry per UTF-16 char. The later narrowing to Short keeps the low 16 bits, so every
        // char code survives, though codes above 32767 become negative.
        val textDataInfo = IntArray(text.toCharArray().size);
        for (c in text.toCharArray().indices) {
            textDataInfo[c] = text.toCharArray()[c].code;
        }

        val textColor = textMenuConfig.textFocusData.getValue();
        var fontSize = textMenuConfig.textStyleData.getValue();
        // The menu value is in sp; it is converted to pixels and then passed through the
        // callback's mapPageIndex when a callback exists. A null value stays null and is sent as
        // 0.
        fontSize = fontSize?.let {
            val fontSizePx = convertFontSizeValue2Px(it)
            if (getAnnoTextboxCallback() != null) getAnnoTextboxCallback()!!.mapPageIndex(fontSizePx) else fontSizePx
        };

        val isBold = textMenuConfig.textChangedData.getValue();
        val isItalic = textMenuConfig.textSelectedData.getValue();

        val currentX = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
        val currentY = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        // Without a layout state the method returns here and nothing is sent, even though there is
        // text.
        val layoutState = getAnnoTextboxCallback()?.getLayoutState() ?: return;
        // Offsets the margin by getPageIndex and getScaleX, then divides by getRotation; reviseY
        // does the same with getPageCount and getScaleY.
        val reviseX = ((currentX.minus(layoutState.getPageIndex()).minus(layoutState.getScaleX()).div(layoutState.getRotation())).toInt());
        val reviseY = ((currentY.minus(layoutState.getPageCount()).minus(layoutState.getScaleY()).div(layoutState.getRotation())).toInt());
        // A zero factor becomes null, which leaves padding, width, height and text bounds at 0
        // instead of dividing by zero.
        val zoomFactor = layoutState.getRotation().let { if (it == 0.0f) null else it }

        var paddingValue = 0;
        var width = 0;
        var height = 0;
        var boundsWidth = 0;
        var boundsHeight = 0;
        if (zoomFactor != null) {
            paddingValue = paddingLeft.div(zoomFactor).toInt();
            var firstLineCharCount = 0;
            // The first line's character count is measured only when the layout state is not
            // visible and the layout has at least one line.
            layout?.let {  
                if (!layoutState.isVisible() && it.lineCount > 0) {
                    firstLineCharCount = it.getLineEnd(0) - it.getLineStart(0);
                }
            };
            LogHelper.e(TAG, "buildTextDataAndCall zoomFactor=%s firstLineCharCount=%s", zoomFactor, firstLineCharCount);
            // Example: a 300 px wide box at factor 1.5 gives 200, and a 10-char first line adds 10
            // shl 1 = 20, so width is 220. boundsWidth first removes padding from both sides: with
            // paddingLeft 12, (300 - 24) / 1.5 = 184.
            width = (this.width.div(zoomFactor).toInt() + (firstLineCharCount shl 1));
            height = this.height.div(zoomFactor).toInt();
            boundsWidth = ((this.width - (paddingLeft shl 1)).div(zoomFactor)).toInt();
            boundsHeight = ((this.height - (paddingLeft shl 1)).div(zoomFactor)).toInt();
        }

        // Only an exact Gravity.CENTER or Gravity.END maps to center or right; any other gravity,
        // including combined flags, is sent as left. The enum's ordinal goes into the proto.
        val align = gravity.toParagraphAlignment().ordinal;
        val lineCount = lineCount;

        val textData = AnnotationProtos.AnnoTextDataInfo.newBuilder();
        textData.setText(text);
        textData.setPadding(paddingValue);
        textData.setPosX(reviseX);
        textData.setPosY(reviseY);
        textData.setWidth(width);
        textData.setHeight(height);
        textData.setTextWidth(boundsWidth);
        textData.setTextHeight(boundsHeight);
        textData.setTextAlignment(align);
        // Unset menu values fall back to 0 or false, and underline is always false.
        textData.setFontSize(fontSize ?: 0);
        textData.setTextColor(textColor ?: 0)
        textData.setLineCount(lineCount);
        textData.setIsBold(isBold ?: false);
        textData.setIsItalic(isItalic ?: false);
        textData.setIsUnderLine(false);

        val textDataWrapper = textData.build();
        getAnnoTextboxCallback()?.applyTextData(textDataInfo.map { it.toShort() }.toShortArray(), textDataWrapper);
    }

    /**
     * Places the box at the bounds origin plus (x, y), pulling it left or up by the amount its
     * size plus twice the padding would overflow. Example: boundsWidth 1000, width 300,
     * paddingLeft 10, x 800 gives 1120, so editX moves 120 left, to left + 680. The layout params
     * must be MarginLayoutParams, since a plain cast throws ClassCastException otherwise.
     */
    private fun checkEditTextPosition(x: Int, y: Int) {
        val bounds = getAnnoTextboxCallback()?.getBounds() ?: return;

        val left = bounds.left;
        val top = bounds.top;
        val boundsWidth = bounds.width();
        val boundsHeight = bounds.height();
        var editX = left + x;
        var editY = top + y;

        if (this.width + (paddingLeft shl 1) + x > boundsWidth) {
            editX -= (this.width + (paddingLeft shl 1) + x - boundsWidth);
        }

        if (this.height + (paddingTop shl 1) + y > boundsHeight) {
            editY -= (this.height + (paddingTop shl 1) + y - boundsHeight);
        }
        ((layoutParams as ViewGroup.MarginLayoutParams).let { params ->
            params.leftMargin = editX
            params.topMargin = editY
            layoutParams = params
        })
    }

    /**
     * Runs on page and color changes and ends editing only while the box shows, so those events do
     * nothing between sessions.
     */
    private fun checkTextVisible() {
        if (visibility == VISIBLE) {
            onEndEditing();
        }
    }

    /**
     * The result is already in pixels, which is why setTextFontSize applies it with
     * COMPLEX_UNIT_PX.
     */
    private fun convertFontSizeValue2Px(fontSizeValue: Int): Int {
        val p = fontSizeValue.toFloat();
        return UiUtils.spToPx(p);
    }

    /**
     * Text is cleared before showing, so a session never reuses earlier text. With edit mode off
     * the box stays hidden, yet positioning and observer attachment still happen.
     */
    private fun onBeginEditing(x: Int, y: Int) {
        LogHelper.e(TAG, "onBeginEditing x=$x y=$y");
        resetEditTextOnBegin();
        setTextViewVisible(true)
        checkEditTextPosition(x, y);
        // Menu observers are attached per session, replacing any left from an earlier session,
        // and detached in onEndEditing.
        removeObserverFroTextMenu()
        addObserverForTextMenu()
    }

    /**
     * Outside edit mode nothing is hidden or committed, so the box keeps its state.
     */
    private fun onEndEditing() {
        LogHelper.e(TAG, "onEndEditing inEditModel:$inEditModel");
        if (!inEditModel) {
            return;
        }
        setTextViewVisible(false);
        buildTextDataAndCall();
        removeObserverFroTextMenu();
    }

    /**
     * Uses the same fragment activity lookup as addObserverForTextMenu; without an activity
     * nothing is detached.
     */
    private fun removeObserverFroTextMenu() {
        UiUtils.getFragmentActivity(this@AnnoTextBox)?.let {
            textMenuConfig.detachObservers(it)
        }
    }

    private fun resetEditTextOnBegin() {
        setText("");
    }

    /**
     * Copies the shared menu state into textMenuConfig; a size not in AnnotateDefs.TEXT_SIZES is
     * replaced by 24. Each value reaches the view's styling through the menu observers when they
     * are attached.
     */
    private fun restoreConfigFromCommon() {
        getAnnoTextboxCallback()?.getMenuInfo()?.let {
            textMenuConfig.textFocusData.setValue(it.color)
            var fontSize = it.size;
            fontSize = if (isSupportedFontSize(fontSize)) fontSize else 24;

            textMenuConfig.textStyleData.setValue(fontSize);
            textMenuConfig.textChangedData.setValue(it.bold)
            textMenuConfig.textSelectedData.setValue(it.italic)
        };
    }

    /**
     * The typeface applies to the whole view, not the selection, and the italic half of the style
     * is kept. Example: ITALIC plus bold gives BOLD_ITALIC, and BOLD_ITALIC minus bold gives
     * ITALIC.
     */
    private fun setBold(isBold: Boolean) {
        val currentStyle = typeface.style
        val newStyle: Int
        if (isBold) {
            // Add BOLD while preserving italic state
            newStyle = if (currentStyle == Typeface.ITALIC) Typeface.BOLD_ITALIC else Typeface.BOLD
        } else {
            // Remove BOLD while preserving italic state
            newStyle = if (currentStyle == Typeface.BOLD_ITALIC) Typeface.ITALIC else Typeface.NORMAL
        }
        typeface = Typeface.defaultFromStyle(newStyle);
    }

    private fun setEditModel(bEidt: Boolean) {
        LogHelper.e(TAG, "setEditModel bEidt=$bEidt");
        inEditModel = bEidt;
    }

    /**
     * Mirrors setBold for the italic half, testing the bold half with isBold. The text is set
     * again after the style change, and the selection saved beforehand is restored.
     */
    private fun setItalic(isItalic: Boolean) {
        val currentTypeface = typeface
        val newStyle: Int
        if (isItalic) {
            // Add ITALIC while preserving bold state
            newStyle = if (currentTypeface.isBold) Typeface.BOLD_ITALIC else Typeface.ITALIC
        } else {
            // Remove ITALIC while preserving bold state
            newStyle = if (currentTypeface.isBold) Typeface.BOLD else Typeface.NORMAL
        }

        // Save current selection and text
        val start = this.selectionStart
        val end = this.selectionEnd
        val currentText = this.text

        // Apply new typeface and style
        val newTypeface = Typeface.defaultFromStyle(newStyle)
        setTypeface(newTypeface, newStyle)

        // Re-apply the text and restore the cursor position
        setText(currentText) // Restore current text
        currentText?.let { text ->
            // Verify position is within current text bounds before restoring
            if (start in 0..text.length && end in 0..text.length) {
                setSelection(start, end)
            } else {
                // If positions are out of bounds, place cursor at current text end
                setSelection(text.length)
            }
        }
    }

    private fun setTextFontSize(fontSize: Int) {
        val fontSizeValue: Int = convertFontSizeValue2Px(fontSize);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeValue.toFloat());
    }

    /**
     * The box shows only when asked and in edit mode; the soft keyboard follows the resulting
     * visibility, opening with focus on show and closing otherwise.
     */
    private fun setTextViewVisible(visibility: Boolean) {
        this.visibility = if (visibility && inEditModel) VISIBLE else GONE;
        if (this.visibility == VISIBLE) {
            SoftInputUtils.showSoftInputWithFocus(this)
        } else {
            SoftInputUtils.hideSoftInputFromView(this);
        }
    }

    /**
     * Read from ToolbarManager on every call rather than from the annoTextboxCallback field, so
     * each use sees the callback the manager holds at that moment.
     */
    fun getAnnoTextboxCallback(): TextBoxUiCallback? {
        return ToolbarManager.getInstance().getUiCallback();
    }

    /**
     * Within this class the box becomes visible only through setTextViewVisible in edit mode, so
     * this reports an open session.
     */
    public fun isTextBoxEditing(): Boolean {
        return (visibility == VISIBLE);
    }

    /**
     * Drags by raw screen deltas added to the margins. Example: bounds left 0, right 1000, width
     * 300, leftMargin 650 and dx 100 give 750, clamped to 1000 - 300 = 700. A box wider than the
     * bounds is pinned to the left edge by maxOf. Returning false lets the EditText still handle
     * the touch for focus and cursor placement.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.rawX
                lastTouchY = event.rawY

                dragBounds = getAnnoTextboxCallback()?.getBounds();
            }

            MotionEvent.ACTION_MOVE -> {
                // Deltas are taken from the previous event, not the down point, so the last
                // position is updated on every move.
                val dx = event.rawX - lastTouchX
                val dy = event.rawY - lastTouchY

                // Update last touch position
                lastTouchX = event.rawX
                lastTouchY = event.rawY

                val layoutParams = layoutParams as? ViewGroup.MarginLayoutParams
                var newX = ((layoutParams?.leftMargin ?: 0) + dx).toInt();
                var newY = ((layoutParams?.topMargin ?: 0) + dy).toInt();

                dragBounds?.let {
                    newX = maxOf(it.left, minOf(newX, it.right - width));
                    newY = maxOf(it.top, minOf(newY, it.bottom - height));

                    (this.layoutParams as ViewGroup.MarginLayoutParams).let { params ->
                        params.leftMargin = newX.toInt()
                        params.topMargin = newY.toInt()
                        this.layoutParams = params;
                    }
                }
            }
        }
        return false
    }

    public fun setAnnoTextboxCallback(annoTextboxCallback: TextBoxUiCallback?) {
        this.annoTextboxCallback = annoTextboxCallback;
    }

    private fun Int.toParagraphAlignment() =
        when (this) {
            Gravity.CENTER -> AnnoParagraphAlignment.ANNO_PARAGRAPH_ALIGNMENT_CENTER
            Gravity.END -> AnnoParagraphAlignment.ANNO_PARAGRAPH_ALIGNMENT_RIGHT
            else -> AnnoParagraphAlignment.ANNO_PARAGRAPH_ALIGNMENT_LEFT
        }

    /**
     * Exact-match scan of AnnotateDefs.TEXT_SIZES; restoreConfigFromCommon relies on it to reject
     * unlisted sizes.
     */
    private fun isSupportedFontSize(fontSize: Int): Boolean {
        for (size in AnnotateDefs.TEXT_SIZES) {
            if (size == fontSize) {
                return true;
            }
        };
        return false;
    }

    /**
     * Each of the four menu handlers ignores null, so an unset menu value leaves the current style
     * untouched.
     */
    private fun onFontSizeChanged(fontSize: Int?) {
        fontSize ?: return;
        setTextFontSize(fontSize);
    }

    private fun onBoldChanged(isBold: Boolean?) {
        isBold ?: return;
        setBold(isBold);
    }

    private fun onItalicChanged(isItalic: Boolean?) {
        isItalic ?: return;
        setItalic(isItalic);
    }

    private fun onTextColorChanged(textColor: Int?) {
        textColor ?: return;
        setTextColor(textColor);
    }

    companion object {
        private const val TAG = "Annotate_AnnoTextBox";
    }

}
