/*
 * Shows a one-month calendar grid with previous and next buttons, swipe navigation, and a
 * month/year selector that takes the grid's place when the header is tapped. A single Calendar
 * holds the displayed month and is changed in place by the buttons, swipes and selector;
 * renderCalendar rebuilds the title and every grid cell from it. The grid is first filled when the
 * view becomes visible, through a posted size sync. Tapping a day highlights its cell and passes a
 * copy of the calendar, set to that day, to the listener from setOnSelectedDateListener, while
 * setYearMonth sets the year bounds that disable the navigation buttons.
 */
package us.zoom.prism.datetimepicker

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.GridLayout
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import us.zoom.prism.image.ZMPrismImageButton
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.layout.ZMPrismGridLayout
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismDatePickerLayoutBinding

class ZMPrismDatePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismDatePickerViewStyle,
    defStyleRes: Int = 0
) : ZMPrismLinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    // UI References
    private val headerTitle: ZMPrismTextView
    private val previousMonthButton: ZMPrismImageButton
    private val nextMonthButton: ZMPrismImageButton
    private val calendarGrid: ZMPrismGridLayout
    private val calendarContainer: ZMPrismFrameLayout
    /**
     * Swapped with the grid by toggleSelector; its picks are written into calendar through
     * onDateSelectedListener.
     */
    private var monthYearSelector: ZMPrismMothYearSelectorView
    private var headerChevron: ZMPrismImageView?=null
    // State
    private val dayViews = mutableListOf<ZMPrismTextView>()
    /**
     * The highlighted cell, returned to its normal style when another day is tapped.
     */
    private var selectedDay: ZMPrismTextView? = null
    /**
     * The displayed month, changed in place; after any render its day of month is 1.
     */
    private var calendar: Calendar = Calendar.getInstance()
    /**
     * Uses the default locale read at construction, giving a full month name and a four-digit
     * year.
     */
    private val monthYearFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
    private var header: ZMPrismLinearLayout
    private var onSelectedDateListener: ((Calendar) -> Unit)? = null
    /**
     * Both bounds start at 0; setYearMonth replaces them.
     */
    private var maxYear = 0
    private var minYear = 0
    // Touch Handling
    private val gestureDetector: GestureDetector

    companion object {
        /**
         * GONE removes the hidden part from layout, so the grid and the selector do not reserve
         * space for each other.
         */
        private const val HIDDEN_VISIBILITY = View.GONE
    }
    init {
        val binding = ZmPrismDatePickerLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        // Map binding views to member properties
        headerTitle = binding.headerTitle
        previousMonthButton = binding.previousMonth
        nextMonthButton = binding.nextMonth
        calendarGrid = binding.calendarGrid
        calendarContainer = binding.calendarContainer
        headerChevron = binding.headerChevron
        header = binding.header
        monthYearSelector = binding.monthYearSelector

        // The grid is shown first; the selector appears only after a header tap.
        monthYearSelector.visibility = HIDDEN_VISIBILITY

        // Add listeners
        previousMonthButton.setOnClickListener(::onPreviousClick)
        nextMonthButton.setOnClickListener(::onNextClick)
        header.setOnClickListener(::toggleSelector)
        // Only the title updates here; the grid is rebuilt when toggleSelector switches back to
        // it.
        monthYearSelector.onDateSelectedListener = { year, month ->
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.YEAR, year)
            headerTitle.text = monthYearFormat.format(calendar.time)
        }

        // Initialize GestureDetector
        gestureDetector = GestureDetector(context,
            object : GestureDetector.SimpleOnGestureListener() {
                // Compared with raw event coordinates in pixels and with fling velocity in pixels
                // per second.
                private val minSwipeDistance = 20
                private val minSwipeVelocity = 20

                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    // A missing start event counts as starting at 0, so the delta becomes the end
                    // coordinate itself.
                    val deltaX = e2.x - (e1?.x ?: 0f)
                    val deltaY = e2.y - (e1?.y ?: 0f)

                    // Check for predominantly horizontal swipe and sufficient speed/distance
                    if (abs(deltaX) > abs(deltaY) && abs(deltaX) > minSwipeDistance &&
                        abs(velocityX) > minSwipeVelocity
                    ) {
                        // Example: a finger moving from x=300 to x=100 gives deltaX -200, so the
                        // next month is shown if its button is enabled.
                        if (deltaX > 0) {
                            // Swipe Right (Previous Month)
                            if (previousMonthButton.isEnabled) showPreviousMonth()
                        } else {
                            // Swipe Left (Next Month)
                            if (nextMonthButton.isEnabled) showNextMonth()
                        }
                        return true // Consume the event
                    }
                    return false
                }
            })
    }

    /**
     * Clears the grid, then adds one row of weekday labels, the leading blank cells and one cell
     * per day; old cells are removed, so any earlier selection highlight disappears with them.
     */
    private fun renderCalendar() {
        val symbols = DateFormatSymbols(Locale.getDefault())
        val days = symbols.shortWeekdays

        // Set Header and Grid Properties
        headerTitle.text = monthYearFormat.format(calendar.time)
        headerTitle.setTextAppearance(R.style.Body1_Emphsis)
        calendarGrid.removeAllViews()
        dayViews.clear()
        // Seven rows are one label row plus up to six week rows; the largest case, 7 labels, 6
        // blanks and 31 days, fills 44 of the 49 cells.
        calendarGrid.columnCount = 7
        calendarGrid.rowCount = 7

        // Moving to the 1st is needed to read the weekday the month starts on.
        calendar.set(Calendar.DAY_OF_MONTH, 1)

        // Labels start on Sunday, so the count of blank cells is DAY_OF_WEEK minus 1, and the loop
        // covers it by starting at minus this value. Example: a month starting Wednesday (4) gives
        // 2, the loop runs from -2, so -2, -1 and 0 are blank and day 1 lands in the fourth
        // column; a Sunday start (1) gives -1 and the loop begins at 1.
        val startDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 2
        val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        // Populate Weekday Headers
        days.sliceArray(1..7).toList().forEach { dayOfWeekName ->
            val headerCell = ZMPrismTextView(context).apply {
                text = dayOfWeekName
                gravity = Gravity.CENTER
                layoutParams = GridLayout.LayoutParams().apply {
                    // Width 0 with column weight 1 shares the row width equally among the seven
                    // columns.
                    width = 0
                    height = resources.getDimensionPixelSize(
                        R.dimen.zm_prism_date_picker_view_week_cell_height)
                    columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
                    setMargins(5, 5, 5, 5)
                }
                setTextAppearance(R.style.Label)
            }
            calendarGrid.addView(headerCell)
        }

        // --- CORE CALENDAR LOGIC ---
        for (day in (-startDayOfWeek..daysInMonth)) {
            val dayText =if (day<=0) "" else day.toString()
            val cell = ZMPrismTextView(context).apply {
                text = dayText
                gravity = Gravity.CENTER
                layoutParams = GridLayout.LayoutParams().apply {
                    width = 0
                    // Zero size with weight 1 in both specs lets the day cells split the grid's
                    // remaining width and height equally.
                    height = 0
                    columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
                    rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
                    setMargins(5, 5, 5, 5)
                }
                setTextAppearance(R.style.Title3)
                // Today's day of month is at least 1, so blank cells with day 0 or below always
                // get the neutral color.
                setTextColor(context.getColor(if (day.isToday(calendar)) R.color.fill_fill_primary  else R.color.text_text_stronger_neutral ))
                // Blank leading cells are not selectable
                if (day > 0) {
                    setOnClickListener {
                        onDayClick(this, day, it)
                    }
                }
            }

            calendarGrid.addView(cell)
        }

        // Sync the navigation buttons
        updateNavigationState(calendar)
    }

    /**
     * Calendar.add rolls the year, so December moves to January of the next year; renderCalendar
     * refreshes the buttons again after rebuilding.
     */
    private fun showNextMonth() {
        calendar.add(Calendar.MONTH, 1)
        updateNavigationState(calendar)
        renderCalendar()
    }

    private fun showPreviousMonth() {
        calendar.add(Calendar.MONTH, -1)
        updateNavigationState(calendar)
        renderCalendar()
    }

    /**
     * The chevron turns 90 degrees while the selector is open; switching back re-renders the grid
     * so a month picked in the selector is drawn.
     */
    private fun toggleSelector(view: View) {
        if (calendarGrid.visibility == View.VISIBLE) {
            calendarGrid.visibility = HIDDEN_VISIBILITY
            monthYearSelector.visibility = View.VISIBLE
            headerChevron?.rotation = 90f
        } else {
            calendarGrid.visibility = View.VISIBLE
            monthYearSelector.visibility =HIDDEN_VISIBILITY
            headerChevron?.rotation = 0f
            renderCalendar()
        }

        // Runs in both directions, so the selector always reflects the calendar's current year and
        // month.
        monthYearSelector.selectDate(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH) )
    }

    /**
     * Copies the grid's laid-out width and height onto the container, then draws the calendar;
     * this is the first point where the grid gets its cells.
     */
    private fun syncCalendarSize() {
        val newHeight = calendarGrid.height
        val newWidth = calendarGrid.width

        // Match the container to the grid's size
        calendarContainer.layoutParams = LayoutParams(newWidth, newHeight)

        // Re-render the calendar
        renderCalendar()
    }
    // --- Event Handlers ---

    private fun onNextClick(view: View) {
        showNextMonth()
    }

    private fun onPreviousClick(view: View) {
        showPreviousMonth()
    }

    /**
     * The click lambda passes its own cell both as thisView and as view; day is that cell's
     * number.
     */
    private fun onDayClick(thisView: ZMPrismTextView, day: Int, view: View) {
        // 1. Clear previous selection appearance
        selectedDay?.apply {
            background = null
            // Only cells with a positive day get a click listener, so the stored cell's text
            // parses as a number.
            val existingDay = text.toString().toInt()
            setTextColor(context.getColor(if (existingDay.isToday(calendar))  R.color.fill_fill_primary else R.color.text_text_stronger_neutral))
            setTextAppearance(R.style.Title3)
        }

        // 2. Set new selection style
        selectedDay = thisView
        val backgroundDrawable: Drawable? = thisView.context.getDrawable(R.drawable.zm_prism_calendar_selected_date)?.apply {
            // Drawable alpha runs from 0 to 255, so 30 gives a faint tint.
            alpha = 30
        }
        // The highlight is a square on the shorter side, centred by equal insets. Example: a
        // 120x90 cell gives a side of 90, a top inset of 0 and side insets of 15.
        val sizeOfSide = if (thisView.height<thisView.width) thisView.height else thisView.width

        val layer: LayerDrawable = LayerDrawable(arrayOf(backgroundDrawable))

        val topOffset = (thisView.height - sizeOfSide) / 2
        val sideOffset = (thisView.width - sizeOfSide) / 2
        layer.setLayerInset(0, sideOffset, topOffset, sideOffset, topOffset)

        thisView.setBackground(layer)
        thisView.setTextColor(thisView.context.getColor(R.color.fill_fill_primary))
        thisView.setTextAppearance(R.style.Title2_Emphsis)


        // 3. Trigger listener
        val selectedCalendar = calendar.clone() as Calendar
        selectedCalendar.set(Calendar.DAY_OF_MONTH, day)
        selectedCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH))
        selectedCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR))
        onSelectedDateListener?.invoke(selectedCalendar)
    }

    // --- Public API and Helpers ---

    /** Sets a listener to be called when a date is selected. */
    public fun setOnSelectedDateListener(listener: (Calendar) -> Unit) {
        onSelectedDateListener = listener
    }

    /**
     * True when the receiver equals today's day of month and calendar shows today's month and
     * year.
     */
    private fun Int.isToday(calendar: Calendar): Boolean {
        val today = Calendar.getInstance()
        return calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH) && this == today.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Checks if the displayed month (the 'model') is at the boundary and disables the
     * corresponding ImageButton.
     *
     * @param calendarToCheck The calendar instance representing the month currently being displayed.
     */
    private fun updateNavigationState(calendarToCheck: Calendar) {
        // Get the month and year of the calendar being MODELED/DISPLAYED
        val modeledYear = calendarToCheck.get(Calendar.YEAR)
        val modeledMonth = calendarToCheck.get(Calendar.MONTH) // 0 for JANUARY

        // Only the exact months January of minYear and December of maxYear disable a button.
        val isAtMinYear = (modeledYear == minYear && modeledMonth == Calendar.JANUARY)
        val isAtMaxYear = (modeledYear == maxYear && modeledMonth == Calendar.DECEMBER)

        // Disable the PREVIOUS button if we are at minYear/JANUARY.
        previousMonthButton.isEnabled = !isAtMinYear

        // Disable the NEXT button if we are at maxYear/DECEMBER.
        nextMonthButton.isEnabled = !isAtMaxYear
    }

    /**
     * Hands the range to the selector and stores it for the button check; a later call replaces
     * both bounds.
     */
    public fun setYearMonth(minYear: Int, maxYear: Int) {
        monthYearSelector.updateYears(minYear, maxYear)
        this.minYear = minYear
        this.maxYear = maxYear

        updateNavigationState(calendar)
    }

    /**
     * The detector sees every touch, including those over day cells, and its result is ignored, so
     * children still receive taps while a horizontal fling changes the month.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Allow the GestureDetector to analyze the touch events first
        gestureDetector.onTouchEvent(ev)

        return super.dispatchTouchEvent(ev)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // This callback also fires for visibility changes of an ancestor, so the sync can run more
        // than once; posting defers it to a later pass of the UI message queue.
        if (visibility == View.VISIBLE) {
            this.post {
                syncCalendarSize()
            }
        }
    }
}
