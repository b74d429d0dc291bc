/*
 * Implements a main-screen top bar that inflates its own layout and can show the search area in
 * one of three states: hidden, a static placeholder that reports taps, or the real search bar.
 * Children whose layout params mark them as title-bar elements are routed into the inner titleBar
 * and registered with iconFlow, which arranges them. The other children are added to this view
 * directly. Each change of search visibility is followed by updateScrollFlags, because scrollFlags
 * reads that visibility. onOffsetChanged then keeps the title row pinned while the search rows
 * scroll away.
 */
package us.zoom.prism.topbar

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo

import androidx.annotation.IntDef
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.view.isVisible

import com.google.android.material.appbar.AppBarLayout

import org.jetbrains.annotations.ApiStatus.Experimental

import us.zoom.prism.avatar.ZMPrismAvatarView
import us.zoom.prism.banner.ZMPrismBannerView
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.dynamictheme.DynamicThemeHelper
import us.zoom.prism.extension.ContextUtils
import us.zoom.prism.layout.ZMPrismConstraintLayout
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.log.PrismLog
import us.zoom.prism.searchbar.ZMPrismSearchBar
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismMainScreenTopBarLayoutBinding

/**
 * A top bar component designed for main screens, featuring a title, icons, a search bar,
 * and an avatar.
 */
public class ZMPrismMainScreenTopBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismMainScreenTopBarStyle,
    defStyleRes: Int = 0,
) : ZMPrismBaseTopBar(context, attrs, defStyleAttr, defStyleRes) {

    // Defines the callback for top bar actions.
    public interface TopBarActionListener {
        /** Called when the fake search bar is clicked. */
        public fun onSearchClick() {}

        /** Called when the avatar is clicked. */
        public fun onAvatarClick() {}
    }

    /** Flag to enable or disable hiding the top bar when scrolling down. */
    public var searchBarHideOnScroll: Boolean = true
        set(value) {
            // The field is stored before updateScrollFlags runs because the scrollFlags getter
            // reads it.
            field = value
            updateScrollFlags()
        }

    /**
     * Views bound once in init. Title-bar elements become children of titleBar and are also
     * referenced by id from iconFlow, so every add or remove must update both.
     */
    private val titleBar: ZMPrismConstraintLayout
    private val titleText: ZMPrismTextView
    private val iconFlow: Flow
    private val bannerContainer: ZMPrismFrameLayout
    public val searchBar: ZMPrismSearchBar
    private val fakeSearchBar: ZMPrismConstraintLayout
    private val fakeSearchText: ZMPrismTextView
    public val avatarView: ZMPrismAvatarView

    /** Optional listener to receive traffic from this component. */
    public var actionListener: TopBarActionListener? = null

    init {
        // Inflates the layout with this view as parent, so the bound views sit inside this top
        // bar.
        val binding = ZmPrismMainScreenTopBarLayoutBinding.inflate(LayoutInflater.from(context), this)

        titleBar = binding.titleBar
        titleText = binding.title
        iconFlow = binding.iconFlow
        bannerContainer = binding.prismBannerContainer
        searchBar = binding.prismSearchBar
        fakeSearchBar = binding.prismFakeSearchBar.root
        fakeSearchText = binding.prismFakeSearchBar.prismText
        avatarView = binding.prismAvatar

        val defaultTypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ZMPrismMainScreenTopBar, defStyleAttr, defStyleRes)
        // setTitle is used rather than assigning the text directly, so focusability and the
        // tooltip follow the initial title as well.
        setTitle(defaultTypedArray.getText(R.styleable.ZMPrismMainScreenTopBar_android_text))

        // Initial search bar state: 0 hidden, 1 fake search bar, 2 search bar
        when (defaultTypedArray.getInt(R.styleable.ZMPrismMainScreenTopBar_prismTopSearchBarState, 0)) {
            // The mapping is 0 hidden, 1 placeholder, 2 real search bar. An unlisted value leaves
            // visibility as the layout declares it, and updateScrollFlags is not called in that
            // case.
            0 -> hideSearchBar()
            1 -> setSearchBarActive(false)
            2 -> setSearchBarActive(true)
        }
        // The same hint goes to both search views, so switching modes keeps the prompt consistent.
        fakeSearchText.text = defaultTypedArray.getText(R.styleable.ZMPrismMainScreenTopBar_prismSearchHint)
        searchBar.editText.hint = defaultTypedArray.getText(R.styleable.ZMPrismMainScreenTopBar_prismSearchHint)

        // Recycling comes after the last attribute read, because the TypedArray must not be used
        // afterwards.
        defaultTypedArray.recycle()

        fakeSearchBar.setOnClickListener { onSearchClick() }
        avatarView.setOnClickListener { onAvatarClick() }

        // Only a solid ColorDrawable background is copied to titleBar. Other drawables, such as
        // gradients, leave titleBar unchanged.
        val background = background
        if (background is ColorDrawable) {
            titleBar.setBackgroundColor(background.color)
        }

        // Sync minimal height required to show title bar
        titleBar.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            syncMinimumHeight()
        }

        setupAccessibility()
    }

    private fun syncMinimumHeight() {
        // With SCROLL_FLAG_EXIT_UNTIL_COLLAPSED, AppBarLayout scrolls a child only down to its
        // minimum height. Tying the minimum to titleBar's height therefore keeps the title row on
        // screen while the search area leaves. The layout listener re-runs this whenever titleBar
        // is laid out again.
        setMinimumHeight(titleBar.height)
    }

    private fun onSearchClick() {
        actionListener?.onSearchClick()
    }

    private fun onAvatarClick() {
        actionListener?.onAvatarClick()
    }

    private fun createIconButton(): ZMPrismButton {
        // Wrapping the context in the icon style lets the button take its look from that style,
        // since defStyleAttr is 0.
        val themedContext = ContextUtils.createThemedContext(context, R.style.ZMPrismMainScreenTopBarIcon)
        return ZMPrismButton(themedContext, null, 0)
    }

    private fun setupAccessibility() {
        titleText.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Puts a role description under the extras key used for roles, so services that
                // read it announce the title as a heading.
                info.extras.putCharSequence(
                    "AccessibilityNodeInfo.roleDescription",
                    this@ZMPrismMainScreenTopBar.context.getString(R.string.zm_prism_acc_role_heading),
                )
            }
        }
    }

    /**
     * Adds an icon button to the end of the top bar.
     *
     * @param icon
     * @param contentDescription The content description for accessibility.
     */
    @JvmOverloads
    public fun addIcon(icon: Int, contentDescription: CharSequence? = null): ZMPrismButton {
        // A missing drawable is only logged. The button is still created and added, just without
        // an icon.
        val drawable = DynamicThemeHelper.getInstance().getDrawable(context, icon).apply {
            if (this == null) {
                PrismLog.error(TAG, "[addIcon] drawable not found.")
            }
        }
        return addIcon(drawable, contentDescription)
    }

    @JvmOverloads
    public fun addIcon(drawable: Drawable?, contentDescription: CharSequence? = null): ZMPrismButton {
        // The ELEMENT_TITLE_BAR params make the addView override route the button into titleBar
        // and iconFlow. The button is returned so the caller can attach a click listener.
        val iconButton = createIconButton()
        iconButton.setIcon(drawable)

        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            LayoutParams.ELEMENT_TITLE_BAR,
        )
        addView(iconButton, layoutParams)

        return iconButton.apply {
            this.contentDescription = contentDescription
        }
    }

    public override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // iconFlow tracks children by id, so a child with NO_ID gets a generated id before it is
        // registered.
        if (child.id == View.NO_ID) {
            child.id = View.generateViewId()
        }

        // Plain ViewGroup.LayoutParams are wrapped with elementType left at ELEMENT_DEFAULT, so
        // such children go to super.
        val typedParams = params as? LayoutParams ?: LayoutParams(params)
        if (typedParams.elementType == LayoutParams.ELEMENT_TITLE_BAR) {
            // For title-bar elements the index is ignored. The child is appended to titleBar and
            // to the end of iconFlow's order.
            titleBar.addView(child, params)
            iconFlow.addView(child)
        } else {
            super.addView(child, index, params)
        }
    }

    /**
     * Hide the search bar entirely.
     */
    public fun hideSearchBar() {
        fakeSearchBar.visibility = View.GONE
        searchBar.visibility = View.GONE
        updateScrollFlags()
    }

    /**
     * Children added without params get WRAP_CONTENT in both directions and ELEMENT_DEFAULT, so
     * they stay direct children.
     */
    public override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    /**
     * Used when children are inflated from XML, so their prismTopBarElement attribute decides the
     * routing.
     */
    public override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return LayoutParams(context, attrs)
    }

    public override fun getImmersiveStatusBarColor(): Int? {
        // Returns null when the background is not a solid color.
        return (background as? ColorDrawable)?.color
    }

    public override val scrollFlags: Int get() {
        // For example, with hiding enabled and the placeholder visible, the result is SCROLL,
        // EXIT_UNTIL_COLLAPSED and SNAP. SNAP settles a partial scroll to fully shown or
        // collapsed. With both search views gone the result is 0, and the bar does not scroll.
        val searchBarBaseScrollFlag = if (searchBarHideOnScroll && (searchBar.isVisible || fakeSearchBar.isVisible)) {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        } else {
            0
        }

        return searchBarBaseScrollFlag
    }

    /**
     * Removes all icons from the top bar.
     */
    public fun removeAllIcons() {
        // findViewById searches descendants, so it finds icons inside titleBar. Each icon is
        // removed from iconFlow's references and from titleBar.
        iconFlow.referencedIds.forEach { id ->
            findViewById<View?>(id)?.apply {
                iconFlow.removeView(this)
                titleBar.removeView(this)
            }
        }
    }

    public fun showFakeSearchBar() {
        // Uses the default argument false, which shows the placeholder.
        setSearchBarActive()
    }

    public override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        // The offset is 0 when expanded and negative as the bar scrolls. At offset -40, the bar is
        // translated by +40, cancelling the AppBarLayout movement. The search rows get -40, so
        // only they move up by 40 on screen.
        val translation = offset.toFloat()
        translationY = -translation
        searchBar.translationY = translation
        fakeSearchBar.translationY = translation

        // The search rows are exposed to accessibility only when fully expanded. Any partial
        // collapse hides them from screen readers.
        if (offset == 0) {
            searchBar.enableAccessibility()
            fakeSearchBar.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
            fakeSearchText.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        } else {
            searchBar.disableAccessibility()
            fakeSearchBar.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            fakeSearchText.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    public override fun removeView(view: View) {
        val params = view.layoutParams
        // Title-bar elements are children of titleBar, not of this view, so they must be removed
        // there and from iconFlow.
        if (params is LayoutParams && params.elementType == LayoutParams.ELEMENT_TITLE_BAR) {
            titleBar.removeView(view)
            iconFlow.removeView(view)
        } else {
            super.removeView(view)
        }
    }

    public override fun removeViewInLayout(view: View) {
        val params = view.layoutParams
        // Same routing as removeView, but using titleBar's in-layout removal.
        if (params is LayoutParams && params.elementType == LayoutParams.ELEMENT_TITLE_BAR) {
            titleBar.removeViewInLayout(view)
            iconFlow.removeView(view)
        } else {
            super.removeViewInLayout(view)
        }
    }

    /**
     * Sets an optional, custom banner.
     *
     * @param banner The [View] to add, or `null` to remove the current banner.
     */
    @Experimental
    public fun setBanner(banner: View?) {
        // ZMPrismBannerView instances are delegated so their banner type can set the margins.
        if (banner is ZMPrismBannerView) {
            setBannerView(banner)
            return
        }

        // The container holds at most one banner. The old one is removed first, and passing null
        // just clears it.
        bannerContainer.removeAllViews()
        if (banner != null) {
            // Existing params are converted to frame params. A view without params gets full width
            // and wrapped height.
            val layoutParams = banner.layoutParams?.let { ZMPrismFrameLayout.LayoutParams(it) }
                ?: ZMPrismFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            bannerContainer.addView(banner, layoutParams)
        }
    }

    public fun setBannerView(banner: ZMPrismBannerView?) {
        bannerContainer.removeAllViews()
        if (banner != null) {
            val layoutParams = banner.layoutParams?.let { ZMPrismFrameLayout.LayoutParams(it) }
                ?: ZMPrismFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            // Type 0 clears the horizontal margins and type 1 applies the inline default margin on
            // both sides. Any other value leaves the margins as built above.
            when (banner.bannerType) {
                0 -> {
                    layoutParams.leftMargin = 0
                    layoutParams.rightMargin = 0
                }
                1 -> {
                    val defaultMargin = context.resources.getDimensionPixelSize(
                        R.dimen.zm_prism_banner_inline_default_horizontal_margin
                    )
                    layoutParams.leftMargin = defaultMargin
                    layoutParams.rightMargin = defaultMargin
                }
            }
            bannerContainer.addView(banner, layoutParams)
        }
    }

    public fun setSearchHint(hint: CharSequence?) {
        fakeSearchText.text = hint
        searchBar.editText.hint = hint
    }

    public fun setTitle(title: CharSequence?) {
        titleText.text = title
        // The title is focusable only when it has text, so keyboard and screen-reader focus skip
        // an empty title.
        titleText.isFocusable = !title.isNullOrEmpty()
        titleText.tooltipText = title
    }

    /**
     * Attaches this ZMPrismMainScreenTopBar to the given [layout].
     *
     * @param layout The AppBarLayout to attach to.
     */
    public override fun attachToAppBarLayout(layout: AppBarLayout) {
        super.attachToAppBarLayout(layout)
        // The animator is set on the whole AppBarLayout, replacing its state list animator, so it
        // governs elevation for every child of that layout.
        layout.stateListAnimator = AnimatorInflater.loadStateListAnimator(
            context,
            R.animator.zm_prism_main_screen_top_bar_elevation,
        )
    }

    /**
     * Toggles between search and idle mode by showing the corresponding search bar layout.
     *
     * @param isSearchMode If `true`, shows the interactive [searchBar]. Otherwise, shows the static [fakeSearchBar].
     */
    public fun setSearchBarActive(isSearchMode: Boolean = false) {
        // Exactly one of the two search views is visible afterwards. The scroll flags are then
        // recomputed from that visibility.
        fakeSearchBar.visibility = if (isSearchMode) View.GONE else View.VISIBLE
        searchBar.visibility = if (isSearchMode) View.VISIBLE else View.GONE
        updateScrollFlags()
    }

    /**
     * Carries elementType, which decides whether addView and removeView route a child into
     * titleBar or keep it as a direct child.
     */
    public class LayoutParams : ZMPrismConstraintLayout.LayoutParams {
        @ElementType
        public var elementType: Int = ELEMENT_DEFAULT

        @IntDef(
            value = [
                ELEMENT_DEFAULT,
                ELEMENT_TITLE_BAR,
            ],
        )
        @Retention(AnnotationRetention.SOURCE)
        public annotation class ElementType;

        /**
         * Reads prismTopBarElement from the child's XML and falls back to ELEMENT_DEFAULT.
         */
        public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            val defaultTypedArray =
                context.obtainStyledAttributes(attrs, R.styleable.ZMPrismMainScreenTopBar_Layout)
            elementType =
                defaultTypedArray.getInt(R.styleable.ZMPrismMainScreenTopBar_Layout_prismTopBarElement, ELEMENT_DEFAULT)
            defaultTypedArray.recycle()
        }

        public constructor(width: Int, height: Int, elementType: Int) : super(width, height) {
            this.elementType = elementType
        }

        public constructor(width: Int, height: Int) : super(width, height)

        /**
         * The generic copy does not carry elementType, so the result is ELEMENT_DEFAULT. The typed
         * overload below keeps it.
         */
        public constructor(source: ViewGroup.LayoutParams) : super(source)

        public constructor(source: LayoutParams) : super(source) {
            elementType = source.elementType
        }

        public companion object {
            public const val ELEMENT_DEFAULT: Int = 0x0
            public const val ELEMENT_TITLE_BAR: Int = 0x1
        }
    }

    public companion object {
        private const val TAG: String = "ZMPrismMainScreenTopBar"
    }
}
