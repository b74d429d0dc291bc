/*
 * Draws a small cluster of at most three overlapping avatar bubbles. A size value, read from the
 * style attributes or set later, picks a layout strategy. For each avatar, that strategy supplies
 * a border drawable, a top-left position and a pixel size. Each avatar is rendered ahead of time
 * into its own bitmap masked by its border, and onDraw only paints the cached bitmaps. Changing
 * the avatars or the size rebuilds that cache, and the strategy may also adjust the view itself
 * through applyToView when the size or the layout params change.
 */
package us.zoom.prism.avatar.group

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import kotlin.math.roundToInt
import us.zoom.prism.avatar.ZMPrismNameAvatarDrawable
import us.zoom.prism.baseview.ZMPrismView
import us.zoom.videomeetings.R

/**
 * A custom avatar bubble group component that shows up to three avatars
 */
class ZMPrismAvatarBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismAvatarBubbleStyle,
    defStyleRes: Int = 0,
) : ZMPrismView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Marks ints that are expected to be one of the SIZE_ constants. Nothing checks the value, and
     * an unknown one falls back to the 24 strategy.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class AvatarBubbleSize

    /**
     * Used only as the layer paint in renderBubble. SRC_IN makes the avatar layer keep its pixels
     * only where the border drawn beneath already has alpha.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        isFilterBitmap = true
    }

    private val avatars = mutableListOf<GroupAvatarItem>()
    @AvatarBubbleSize
    private var avatarSize: Int = SIZE_SMALL
    private var sizeStrategy: AvatarGroupStyle = BubbleAvatarGroup24.INSTANCE
    /**
     * Holds each visible avatar's rendered bitmap with its top-left position, in the strategy's
     * order. onDraw paints them in list order, so later bubbles cover earlier ones.
     */
    private val bubbles = mutableListOf<Pair<Bitmap, PointF>>()

    private fun rebuildBubbles() {
        bubbles.clear()

        // Entry i from the strategy is paired with avatars[i], so the strategy must return no more
        // entries than there are avatars.
        sizeStrategy.getBubbles(context, avatars.size)
            .forEachIndexed { i, it ->
                bubbles.add(
                    renderBubble(avatars[i], it) to it.second
                )
            }
    }

    private fun applySizeStrategy() {
        // For example, 32 selects the 32 strategy. Any value other than 24, 32 or 40 gets the 24
        // one, while avatarSize keeps the raw value.
        sizeStrategy = when (avatarSize) {
            SIZE_SMALL -> BubbleAvatarGroup24.INSTANCE
            SIZE_MEDIUM -> BubbleAvatarGroup32.INSTANCE
            SIZE_LARGE -> AvatarBubbleGroupStyle.INSTANCE
            else -> BubbleAvatarGroup24.INSTANCE
        }

        // Bitmaps depend on the strategy's sizes, borders and text style, so all of them are
        // rendered again.
        rebuildBubbles()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Coordinates are rounded so each bitmap starts on a whole pixel; for example, 10.6
        // becomes 11.0.
        bubbles.forEach { (bitmap, point) ->
            canvas.drawBitmap(bitmap, point.x.roundToInt().toFloat(), point.y.roundToInt().toFloat(), null)
        }
    }

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismAvatarBubbleView,
            defStyleAttr,
            0
        ).apply {
            avatarSize =
                getInt(R.styleable.ZMPrismAvatarBubbleView_prismAvatarBubbleSize, SIZE_SMALL)
            recycle()

            // Runs after recycle so the strategy and bubbles exist before first layout.
            // applyToView is not called here, only from setAvatarBubbleSize and setLayoutParams.
            applySizeStrategy()
        }
    }

    /**
     * Sets the size of the avatar bubbles
     * @param size New size, [AvatarBubbleSize]
     */
    fun setAvatarBubbleSize(@AvatarBubbleSize size: Int) {
        if (size == avatarSize) {
            return
        }

        avatarSize = size
        applySizeStrategy()
        // Runs after the rebuild so the view is adjusted by the newly selected strategy.
        sizeStrategy.applyToView(context, this)
    }

    /**
     * Configures the avatars with a list of avatar bubble items
     * @param avatars List of avatar bubble items
     */
    fun setAvatars(avatars: List<GroupAvatarItem>) {
        val processedAvatars = when {
            // Only the first three entries are kept, and the rest are dropped without any count
            // being shown.
            avatars.size > MAX_VISIBLE_AVATARS -> avatars.subList(0, MAX_VISIBLE_AVATARS)
            else -> avatars
        }

        this.avatars.clear()
        this.avatars.addAll(processedAvatars)

        rebuildBubbles()

        invalidate()
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        // Lets the current strategy adjust the view each time new layout params are set.
        sizeStrategy.applyToView(context, this)
    }

    private fun renderBubble(item: GroupAvatarItem, bubbleItem: Triple<Drawable, PointF, Int>): Bitmap {
        val drawable = item.resolveDrawable(context)

        // Name-based avatars take the strategy's text style, so their text follows the selected
        // size.
        if (drawable is ZMPrismNameAvatarDrawable) {
            drawable.applyTextStyle(sizeStrategy.getTextStyle())
        }

        val border = bubbleItem.first
        val size = bubbleItem.third

        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        drawable.setBounds(0, 0, size, size)
        border.setBounds(0, 0, size, size)

        // Draw border
        border.draw(canvas)

        // Draw avatar within border
        canvas.saveLayer(0F, 0F, size.toFloat(), size.toFloat(), paint)
        drawable.draw(canvas)
        // Restore merges the layer using paint's SRC_IN, so each result pixel is the avatar pixel
        // scaled by the border's alpha, and the border acts as the bubble's shape.
        canvas.restore()

        return bitmap
    }

    companion object {
        /**
         * Predefined size
         */
        const val SIZE_SMALL = 24

        const val SIZE_MEDIUM = 32

        const val SIZE_LARGE = 40

        /**
         * Maximum number of visible avatars
         */
        private const val MAX_VISIBLE_AVATARS = 3
    }
}
