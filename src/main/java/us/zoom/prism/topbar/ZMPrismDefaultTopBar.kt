/*
 * Provides a top bar view with a title bar on top and an optional search area below it, built by
 * inflating a bound layout into itself and reading its initial title, colors, search state, hint
 * and navigation action from styled attributes. Buttons added through addIcon and addText, or
 * child views marked as start or end elements, are routed into the title bar and referenced by its
 * Flow; other children go to this layout itself. The navigation button and the fake search
 * container report clicks to the ActionListener. As the enclosing AppBarLayout scrolls,
 * onOffsetChanged blends the title bar color between the expansion and collapse colors and records
 * the fraction used for the status bar color.
 */
package us.zoom.prism.topbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.annotation.StringRes
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.view.isVisible
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.animation.ArgbEvaluatorCompat
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.dynamictheme.DynamicThemeHelper
import us.zoom.prism.extension.ContextUtils
import us.zoom.prism.layout.ZMPrismConstraintLayout
import us.zoom.prism.log.PrismLog
import us.zoom.prism.searchbar.ZMPrismSearchBar
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.prism.utils.StatusBarUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismDefaultTopBarLayoutBinding

class ZMPrismDefaultTopBar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = R.attr.ZMPrismDefaultTopBarStyle,
  defStyleRes: Int = 0,
) : ZMPrismBaseTopBar(context, attrs, defStyleAttr, defStyleRes) {
  companion object {
    private const val TAG = "ZMPrismDefaultTopBar"

    const val NAVIGATION_HIDDEN = 0
    const val NAVIGATION_BACK = 1
    const val NAVIGATION_CLOSE = 2
  }

  /**
   * Restricts navigation action arguments to the three constants above; the check is source-only
   * and not enforced at runtime.
   */
  @IntDef(
    value = [NAVIGATION_HIDDEN, NAVIGATION_BACK, NAVIGATION_CLOSE]
  )
  @Retention(AnnotationRetention.SOURCE)
  annotation class NavigationAction

  /**
   * Interface definition for a callback to be invoked when specific actions make successful hit in
   * the top bar component. These actions may be initiated by UI interactions
   *
   */
  interface ActionListener {
    /**
     * Called when the search action make successful hit in the top bar component.
     *
     */
    fun onSearch() {

    }

    /**
     * Called when the back button is clicked in the top bar component.
     *
     */
    fun onBack() {

    }

    /**
     * Called when the cancel action make successful hit in the top bar component.
     *
     */
    fun onCancel() {

    }
  }

  private val titleBar: ZMPrismConstraintLayout
  private val navigationButton: ZMPrismButton
  private val titleView: ZMPrismTextView
  private val trailingFlow: Flow
  val searchBar: ZMPrismSearchBar
  private val searchBarContainer: ZMPrismConstraintLayout
  private val fakeSearchText: ZMPrismTextView
  /**
   * Renames the JVM setter so it does not clash with the explicit setActionListener method, which
   * would otherwise have the same JVM signature.
   */
  @set:JvmName("updateActionListener")
  var actionListener: ActionListener? = null
  /**
   * Color of the title bar when fully expanded (fraction 0); collapseColor is used when fully
   * collapsed (fraction 1), and values in between are blended.
   */
  private var expansionColor: Int
  private var collapseColor: Int

  /**
   * Read by the navigation click listener at click time, so changing it later changes which
   * callback fires without re-registering the listener.
   */
  @NavigationAction
  private var navigationAction: Int = NAVIGATION_BACK

  init {
    //set height
    val dimensionHeight = context.resources.getDimensionPixelSize(R.dimen.zm_prism_default_top_bar_min_height)
    minimumHeight = dimensionHeight

    // Inflating with this view as parent attaches the layout's views directly to this top bar; all
    // the view fields below are taken from that binding.
    val binding = ZmPrismDefaultTopBarLayoutBinding.inflate(LayoutInflater.from(context), this)
    titleBar = binding.titleBar
    navigationButton = binding.navigation
    titleView = binding.title
    trailingFlow = binding.trailingFlow
    searchBar = binding.prismSearchBar
    searchBarContainer = binding.prismFakeSearchBar.root
    fakeSearchText = binding.prismFakeSearchBar.prismText

    val themedAttributes =
      context.obtainStyledAttributes(
        attrs,
        R.styleable.ZMPrismDefaultTopBar,
        defStyleAttr, defStyleRes
      )

    setTitle(themedAttributes.getText(R.styleable.ZMPrismDefaultTopBar_android_text))
    expansionColor = DynamicThemeHelper.getInstance().resolveColor(
      context, themedAttributes,
      R.styleable.ZMPrismDefaultTopBar_prismExpansionBackgroundColor,
      R.color.background_bg_darker_neutral
    )
    collapseColor = DynamicThemeHelper.getInstance().resolveColor(
      context, themedAttributes,
      R.styleable.ZMPrismDefaultTopBar_prismCollapseBackgroundColor,
      R.color.background_bg_default
    )

    // A state of 0 hides both search views, 1 shows only the tappable fake search container and 2
    // shows the real search bar; any other value leaves the inflated visibility unchanged.
    when (themedAttributes.getInt(R.styleable.ZMPrismDefaultTopBar_prismTopSearchBarState, 0)) {
      0 -> hideSearchBar()
      1 -> setSearchActive(false)
      2 -> setSearchActive(true)
    }
    // The same hint goes to both the fake search text and the real search field so the two look
    // alike when they are switched.
    fakeSearchText.text = themedAttributes.getText(R.styleable.ZMPrismDefaultTopBar_prismSearchHint)
    searchBar.editText.setHint(themedAttributes.getText(R.styleable.ZMPrismDefaultTopBar_prismSearchHint))
    navigationAction =
      themedAttributes.getInt(R.styleable.ZMPrismDefaultTopBar_prismTopBarNavigationAction, NAVIGATION_BACK)
    // Attributes are recycled only after every value above has been read; reading after this would
    // fail.
    themedAttributes.recycle()

    // Applies the attribute value directly, since setNavigationAction would return early when the
    // value equals the field just assigned.
    updateNavigation(navigationAction)
    navigationButton.setOnClickListener {
      // NAVIGATION_HIDDEN has no branch, so a click in that state, if it could happen, fires no
      // callback.
      when (navigationAction) {
        NAVIGATION_BACK -> actionListener?.onBack()
        NAVIGATION_CLOSE -> actionListener?.onCancel()
      }
    }
    searchBarContainer.setOnClickListener {
      actionListener?.onSearch()
    }
    // Starts at the expansion color, matching an expansion fraction of 0 before any scroll offset
    // is reported.
    titleBar.setBackgroundColor(expansionColor)

    setupTitleAccessibility()
  }

  /**
   * Sets icon, visibility and spoken description together so the button's announcement always
   * matches the icon shown; a hidden button gets no description.
   */
  private fun updateNavigation(@NavigationAction value: Int) {
    when (value) {
      NAVIGATION_BACK -> {
        navigationButton.setIconResource(R.drawable.zm_prism_icon_arrow_left_small)
        navigationButton.isVisible = true
        navigationButton.contentDescription = context.getString(R.string.zm_prism_acc_back)
      }

      NAVIGATION_CLOSE -> {
        navigationButton.setIconResource(R.drawable.zm_prism_icon_close_medium_fill)
        navigationButton.isVisible = true
        // reset the content description to make sure it will be read by the screen reader
        navigationButton.contentDescription = null
        navigationButton.contentDescription = context.getString(R.string.zm_prism_acc_cancel)
      }

      NAVIGATION_HIDDEN -> {
        navigationButton.isVisible = false
        navigationButton.contentDescription = null
      }
    }
  }

  /**
   * Unified help method to create a button for text content
   */
  private fun createTextButton(): ZMPrismButton {
    // Wrapping the context in a style overlay lets the button pick up text-button styling without
    // a style attribute, which is passed as 0.
    val themedContext = ContextUtils.createThemedContext(context, R.style.ZMPrismDefaultTopBarButton)
    return ZMPrismButton(themedContext, null, 0)
  }

  /**
   * Unified help method to create a button for icon content
   */
  private fun createIconButton(): ZMPrismButton {
    val themedContext = ContextUtils.createThemedContext(context, R.style.ZMPrismDefaultTopBarIcon)
    return ZMPrismButton(themedContext, null, 0)
  }

  private fun setupTitleAccessibility() {
    // Keeps the default node info and adds a role description, stored under the extras key that
    // role descriptions are read from, so screen readers announce the title as a heading.
    titleView.accessibilityDelegate = object : View.AccessibilityDelegate() {
      override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        val roleDescription = context.getString(R.string.zm_prism_acc_role_heading)
        info.extras.putCharSequence(
          "AccessibilityNodeInfo.roleDescription",
          roleDescription
        )
      }
    }
  }

  /** Sets the listener that hears the bar's actions, as assigning actionListener does. */
  fun setActionListener(listener: ActionListener?) {
    actionListener = listener
  }

  fun setTitle(text: CharSequence?) {
    titleView.text = text
    // An empty or null title is not focusable, so accessibility focus does not land on a blank
    // label.
    titleView.isFocusable = !text.isNullOrEmpty()
    titleView.tooltipText = text
  }

  fun setSearchHint(text: CharSequence?) {
    fakeSearchText.text = text
    searchBar.editText.hint = text
  }

  fun setNavigationAction(@NavigationAction action: Int) {
    // Skips work when the action is unchanged, avoiding resetting the icon and the spoken
    // description.
    if (navigationAction == action) return

    navigationAction = action
    updateNavigation(action)
  }

  @JvmOverloads
  fun addIcon(@DrawableRes drawableRes: Int, contentDescription: CharSequence? = null): ZMPrismButton {
    // A missing drawable is only logged; the call below still adds a button, which then has no
    // icon.
    val drawable: Drawable? = DynamicThemeHelper.getInstance().getDrawable(context, drawableRes)
    if (drawable == null) {
      PrismLog.error(TAG, "[addIcon] drawable not found.")
    }
    return addIcon(drawable, contentDescription)
  }

  @JvmOverloads
  fun addIcon(drawable: Drawable?, contentDescription: CharSequence? = null): ZMPrismButton {
    val button = createIconButton()
    button.setIcon(drawable)
    // Goes through the overridden addView, which places the ELEMENT_START button into the title
    // bar and its Flow rather than into this layout.
    addView(
      button,
      LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        LayoutParams.ELEMENT_START
      )
    )

    button.contentDescription = contentDescription
    return button
  }

  fun addText(@StringRes textRes: Int): ZMPrismButton {
    val myString = context.getString(textRes)
    return addText(myString)
  }

  fun addText(text: CharSequence): ZMPrismButton {
    val button = createTextButton()
    button.text = text
    // Text buttons are tagged ELEMENT_END, so removeEndElements removes them and
    // removeStartElements leaves them.
    addView(
      button,
      LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        LayoutParams.ELEMENT_END
      )
    )
    return button
  }

  fun removeEndElements() {
    // Flow tracks its views by id; an id whose view is no longer in the title bar is skipped.
    for (id in trailingFlow.referencedIds) {
      val view = titleBar.findViewById<View>(id) ?: continue
      val params = view.layoutParams
      if (params is LayoutParams && params.elementType == LayoutParams.ELEMENT_END) {
        trailingFlow.removeView(view)
        titleBar.removeView(view)
      }
    }
  }

  fun removeStartElements() {
    for (id in trailingFlow.referencedIds) {
      val view = titleBar.findViewById<View>(id) ?: continue
      val params = view.layoutParams
      if (params is LayoutParams && params.elementType == LayoutParams.ELEMENT_START) {
        trailingFlow.removeView(view)
        titleBar.removeView(view)
      }
    }
  }

  /**
   * Unlike the two methods above, removes every view the Flow references, whatever its element
   * type.
   */
  fun removeFlowElements() {
    for (id in trailingFlow.referencedIds) {
      val view = titleBar.findViewById<View>(id) ?: continue
      trailingFlow.removeView(view)
      titleBar.removeView(view)
    }
  }

  fun hideSearchBar() {
    searchBarContainer.isVisible = false
    searchBar.isVisible = false
    // Called after visibility changes because scrollFlags is computed from the search views'
    // visibility.
    updateScrollFlags()
  }

  @JvmOverloads
  fun setSearchActive(active: Boolean = false) {
    searchBarContainer.isVisible = !active
    searchBar.isVisible = active
    updateScrollFlags()
  }

  /**
   * Snap is added only while a search view is visible, so a partly scrolled search area settles
   * fully open or closed; without search the bar scrolls and exits until collapsed.
   */
  override val scrollFlags: Int
    get() {
    return if (searchBar.isVisible || searchBarContainer.isVisible) {
      AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
        AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
        AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
    } else {
      AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
        AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
    }
  }

  /**
   * Last scroll fraction from onOffsetChanged, 0 when fully expanded and 1 when fully collapsed.
   */
  private var expansionFraction = 0f

  override fun getImmersiveStatusBarColor(): Int? {
    val fraction = expansionFraction
    // Endpoints return the stored colors exactly; for example fraction 0.5 yields each color
    // channel halfway between expansion and collapse colors, and equal colors skip blending.
    return when (fraction) {
      0f -> expansionColor
      1f -> collapseColor
      else -> {
        if (expansionColor != collapseColor) {
          ArgbEvaluatorCompat.getInstance().evaluate(fraction, expansionColor, collapseColor)
        } else {
          expansionColor
        }
      }
    }
  }

  /**
   * Updates the translations and blends the background color while the app bar scrolls.
   */
  override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
    // verticalOffset is 0 or negative while scrolling up, so absOffset is the distance scrolled;
    // for example -60 gives 60.
    val absOffset = (-verticalOffset).toFloat()
    translationY = absOffset
    // Search views are shifted back by the same distance this view was shifted down, so inside the
    // app bar their net translation is zero.
    searchBar.translationY = -absOffset
    searchBarContainer.translationY = -absOffset
    // With a total scroll range of 120 and absOffset 60 the fraction is 0.5, giving a background
    // halfway between the two colors.
    val fraction = absOffset / appBarLayout.totalScrollRange
    expansionFraction = fraction
    // When both colors match, the background and status bar are left unchanged, since blending
    // would give the same color.
    if (expansionColor != collapseColor) {
      val colorFlat = ArgbEvaluatorCompat.getInstance().evaluate(fraction, expansionColor, collapseColor)
      titleBar.setBackgroundColor(colorFlat)
      if (immersiveStatusBar) {
        StatusBarUtils.setStatusBarColor(
          context,
          colorFlat
        )
      }
    }
    // Only a fully expanded bar keeps the fake search views reachable by accessibility; at any
    // other offset they are excluded from the accessibility tree.
    if (verticalOffset == 0) {
      searchBar.onTopBarExpanded()
      // handle the accessibility self focus
      searchBarContainer.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
      fakeSearchText.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
    } else {
      searchBar.onTopBarScrolled()
      searchBarContainer.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
      fakeSearchText.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }
  }

  /**
   * Start and end elements go to the title bar and its flow; other views are added to this layout.
   */
  override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
    // Flow references children by id, so a child without one gets a generated id before it can be
    // added to the Flow.
    if (child.id == View.NO_ID) {
      val new = View.generateViewId()
      child.id = new
    }
    // Foreign layout params are wrapped, which leaves elementType as ELEMENT_NONE, so such
    // children fall through to this layout.
    val typedParams = when (params) {
      is LayoutParams -> params
      else -> LayoutParams(params)
    }
    when (typedParams.elementType) {
      LayoutParams.ELEMENT_START, LayoutParams.ELEMENT_END -> {
        // Add the view with the updated LayoutParams
        titleBar.addView(child, params)
        // add element to flow
        trailingFlow.addView(child)
      }
      else -> super.addView(child, index, params) // Call the superclass method
    }
  }

  /**
   * Start and end elements live in the title bar, not in this layout, so they are removed from
   * there and from the Flow instead of the superclass.
   */
  override fun removeView(view: View) {
    val params = view.layoutParams
    if (params is LayoutParams &&
      (params.elementType == LayoutParams.ELEMENT_START || params.elementType == LayoutParams.ELEMENT_END)
    ) {
      titleBar.removeView(view)
      trailingFlow.removeView(view)
      return
    }
    super.removeView(view)
  }

  /**
   * Mirrors removeView for removals made during layout passes.
   */
  override fun removeViewInLayout(view: View) {
    val params = view.layoutParams
    if (params is LayoutParams &&
      (params.elementType == LayoutParams.ELEMENT_START || params.elementType == LayoutParams.ELEMENT_END)
    ) {
      titleBar.removeViewInLayout(view)
      trailingFlow.removeView(view)
      return
    }
    super.removeViewInLayout(view)
  }

  /**
   * Defaults have ELEMENT_NONE, so a child added without params is placed in this layout, not the
   * title bar.
   */
  override fun generateDefaultLayoutParams(): LayoutParams {
    return LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT,
    )
  }

  /**
   * Used for children inflated from XML, letting them choose start or end placement through the
   * element attribute.
   */
  override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
    return LayoutParams(context, attrs)
  }

  /**
   * Adds elementType to the constraint layout params; it decides whether addView and the removal
   * methods route a child to the title bar and Flow.
   */
  class LayoutParams : ZMPrismConstraintLayout.LayoutParams {

    companion object {
      const val ELEMENT_NONE = 0
      const val ELEMENT_START = 1
      const val ELEMENT_END = 2
    }

    @IntDef(
      value = [ELEMENT_NONE, ELEMENT_START, ELEMENT_END]
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class ElementType

    @property:ElementType
    var elementType: Int = ELEMENT_NONE

    /**
     * Reads prismTopBarElement from the child's XML attributes, defaulting to ELEMENT_NONE when
     * absent.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
      val themedAttributes = context.obtainStyledAttributes(
        attrs,
        R.styleable.ZMPrismDefaultTopBar_Layout,
      )
      elementType = themedAttributes
        .getInt(R.styleable.ZMPrismDefaultTopBar_Layout_prismTopBarElement, ELEMENT_NONE)
      themedAttributes.recycle()
    }

    constructor(width: Int, height: Int) : super(width, height)

    constructor(width: Int, height: Int, elementType: Int) : super(width, height) {
      this.elementType = elementType
    }

    /**
     * Copies only the generic size and margin data; elementType stays ELEMENT_NONE.
     */
    constructor(source: ViewGroup.LayoutParams) : super(source)

    /**
     * Chosen over the generic constructor when the source is already this type, so the element
     * type survives copying.
     */
    constructor(source: LayoutParams) : super(source) {
      this.elementType = source.elementType
    }
  }
}
