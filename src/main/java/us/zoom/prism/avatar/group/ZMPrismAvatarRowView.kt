/*
 * Draws a horizontal row of overlapping avatars, optionally ending in a rounded badge that shows a
 * total count. setAvatarsWithCount trims the list to leave room for the badge and records the
 * total. rebuildAvatars then turns each item into a masked bitmap, and onMeasure and onDraw only
 * read those bitmaps. Each avatar followed by another bitmap uses the strategy's punctured shape,
 * and the last one uses the round shape when nothing follows it. A size value picks the strategy
 * that supplies sizes, shapes, overlap offset, radius and text style, and bitmaps are reused
 * between rebuilds unless the strategy changes.
 */
package us.zoom.prism.avatar.group

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import us.zoom.prism.avatar.ZMPrismNameAvatarDrawable
import us.zoom.prism.baseview.ZMPrismView
import us.zoom.prism.dynamictheme.DynamicThemeHelper
import us.zoom.prism.text.TextAppearanceApplier
import us.zoom.videomeetings.R

class ZMPrismAvatarRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismAvatarRowStyle,
    defStyleRes: Int = 0,
) : ZMPrismView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Marks ints expected to be one of the SIZE_ constants; unknown values fall back to the 24
     * style.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class AvatarRowSize

    /**
     * Layer paint for renderAvatar; SRC_IN keeps avatar pixels only where the shape beneath has
     * alpha.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        isFilterBitmap = true
    }

    private val avatars = mutableListOf<AvatarRowItem>()

    /**
     * The total to report, which is -1 before any avatars are set. setAvatarsWithCount makes it at
     * least the list length, and a badge appears only when it exceeds the number of avatars kept.
     */
    private var maxCount = -1
    @AvatarRowSize
    private var avatarSize: Int = SIZE_SMALL
    private var sizeStrategy: AvatarRowStyle = AvatarRow24Style.INSTANCE

    /**
     * Each entry holds the source item (null for the badge), its bitmap and whether the punctured
     * shape was used. The list also serves as the cache that rebuildAvatars reuses from.
     */
    private val renderedAvatars = mutableListOf<Triple<AvatarRowItem?, Bitmap, Boolean>>()

    private fun rebuildAvatars() {
        val output = mutableListOf<Triple<AvatarRowItem?, Bitmap, Boolean>>()

        val size = sizeStrategy.getSingleSize(context)
        val (puncturedShape, roundShape) = sizeStrategy.getShapes(context)

        // True when part of the total is not shown as an avatar, meaning a badge follows the last
        // avatar.
        val punctured = maxCount > avatars.size

        // Only the last avatar with no badge after it gets the round shape; every other avatar is
        // punctured.
        avatars.forEachIndexed { i, avatar ->
            val shouldBePunctured =
                when (i == avatars.lastIndex && !punctured) {
                    true -> false
                    else -> true
                }

            // Reuses a previous bitmap when an equal item was rendered with the same shape choice.
            // The key ignores size, which is why applySizeStrategy empties the cache first.
            val existing = renderedAvatars.firstOrNull {
                it.first == avatar && it.third == shouldBePunctured
            }

            when {
                existing != null -> {
                    output.add(existing)
                }

                else -> {
                    val selectedShape =
                        when (shouldBePunctured) {
                            true -> puncturedShape
                            else -> roundShape
                        }

                    output.add(
                        renderAvatar(
                            item = avatar,
                            shape = selectedShape,
                            size = size,
                        ).let {
                            Triple(avatar, it, shouldBePunctured)
                        },
                    )
                }
            }
        }

        if (punctured) {
            // Shows the total, not the hidden remainder: six items with no count keep four avatars
            // and show "6", and a total of 150 shows "99+".
            val countText = when {
                maxCount > MAX_COUNT_LABEL -> "$MAX_COUNT_LABEL+"
                else -> "$maxCount"
            }

            val drawable = BadgeDrawable(
                context = context,
                style = sizeStrategy,
                text = countText,
            )

            val drawableWidth = drawable.intrinsicWidth
            val drawableHeight = drawable.intrinsicHeight
            // Saves the drawable's current bounds so they can be put back after it is drawn at its
            // intrinsic size.
            val drawableBounds = drawable.bounds
            val drawableBoundsLeft = drawableBounds.left
            val drawableBoundsTop = drawableBounds.top
            val drawableBoundsRight = drawableBounds.right
            val drawableBoundsBottom = drawableBounds.bottom

            val bitmap = Bitmap
                .createBitmap(drawableWidth, drawableHeight, Bitmap.Config.ARGB_8888)

            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, drawableWidth, drawableHeight)
            drawable.draw(canvas)

            drawable.setBounds(
                drawableBoundsLeft, drawableBoundsTop, drawableBoundsRight, drawableBoundsBottom,
            )

            // Added last with a null item, so the cache lookup never matches it and the badge is
            // redrawn on every rebuild.
            output.add(Triple(null, bitmap, false))
        }

        // Replacing the whole list drops bitmaps for items that are no longer shown.
        renderedAvatars.clear()
        renderedAvatars.addAll(output)
    }

    private fun applySizeStrategy() {
        sizeStrategy = when (avatarSize) {
            SIZE_XSMALL -> AvatarRow20Style.INSTANCE
            SIZE_SMALL -> AvatarRow24Style.INSTANCE
            SIZE_MEDIUM -> AvatarRow32Style.INSTANCE
            SIZE_LARGE -> AvatarRow40Style.INSTANCE
            else -> AvatarRow24Style.INSTANCE
        }

        // Cached bitmaps were rendered at the old size, and the cache key does not include size,
        // so they must not be reused.
        renderedAvatars.clear()
        rebuildAvatars()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Each bitmap starts offset pixels before the previous one ends. For example, 24-px
        // bitmaps with offset 4 start at paddingLeft plus 0, 20 and 40.
        var x = paddingLeft
        val y = paddingTop
        val offset = sizeStrategy.getOffset(context)

        renderedAvatars.forEach { (_, bitmap) ->
            canvas.drawBitmap(bitmap, x.toFloat(), y.toFloat(), null)
            x += bitmap.width
            x -= offset
        }
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        // Mirrors onDraw's stepping: three 24-px bitmaps with offset 4 need 72 - 2×4 = 64 px, plus
        // horizontal padding.
        val combinedWidth = renderedAvatars.sumOf { it.second.width }
            .let {
                val offset = sizeStrategy.getOffset(context)
                val availableWidth = it - (renderedAvatars.size - 1) * offset

                paddingLeft + availableWidth + paddingRight
            }

        // The badge's height is also the single size, so one row height fits every bitmap.
        val combinedHeight =
            paddingTop + sizeStrategy.getSingleSize(context) + paddingBottom

        setMeasuredDimension(
            resolveSize(combinedWidth, widthMeasureSpec),
            resolveSize(combinedHeight, heightMeasureSpec),
        )
    }

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismAvatarRowView,
            defStyleAttr,
            0
        ).apply {
            avatarSize =
                getInt(R.styleable.ZMPrismAvatarRowView_prismAvatarRowSize, SIZE_SMALL)
            recycle()

            // maxCount is still -1 and no avatars are set, so this first build produces an empty
            // list.
            applySizeStrategy()
        }
    }

    /**
     * Change the size of the avatar rows.
     * @param size New size, [AvatarRowSize]
     */
    fun setAvatarRowSize(@AvatarRowSize size: Int) {
        if (size == avatarSize) {
            return
        }

        avatarSize = size
        applySizeStrategy()
    }

    /**
     * Set the avatar rows.
     * @param avatars List of avatar row items.
     */
    fun setAvatars(avatars: List<AvatarRowItem>) {
        // -1 means there is no separate total, so a badge appears only when the list itself gets
        // trimmed.
        setAvatarsWithCount(avatars, -1)
    }

    /**
     * Set the avatar rows.
     * @param avatars List of avatar row items.
     * @param count Total count, shown after the avatar rows when it is above
     * the number of visible avatars
     */
    fun setAvatarsWithCount(avatars: List<AvatarRowItem>, count: Int = -1) {
        // For example, count 10 with 7 items gives 10, and count -1 with 7 items gives 7.
        maxCount = maxOf(count, avatars.count())

        val processedAvatars = when {
            // Reserves one slot for the badge when count exceeds the list. With 7 items and count
            // 10, 7 + 1 > 5, so 4 are kept and the badge is fifth. With 3 items and count 8, 3 + 1
            // fits, so all 3 are kept plus a badge "8".
            avatars.size + (if (count > avatars.count()) 1 else 0) > MAX_VISIBLE_AVATARS -> {
                avatars.subList(0, MAX_VISIBLE_AVATARS - 1)
            }

            else -> avatars
        }

        this.avatars.clear()
        this.avatars.addAll(processedAvatars)

        rebuildAvatars()

        invalidate()
    }

    private fun renderAvatar(item: AvatarRowItem, shape: Drawable, size: Int): Bitmap {
        val drawable = item.resolveDrawable(context)
        if (drawable is ZMPrismNameAvatarDrawable) {
            drawable.applyTextStyle(sizeStrategy.getTextStyle())
        }

        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        drawable.setBounds(0, 0, size, size)
        shape.setBounds(0, 0, size, size)

        shape.draw(canvas)

        // Same masking as the bubble view: the avatar layer is merged with SRC_IN, so it takes the
        // alpha of the shape drawn first.
        canvas.saveLayer(0F, 0F, size.toFloat(), size.toFloat(), paint)
        drawable.draw(canvas)
        canvas.restore()

        return bitmap
    }

    /**
     * Draws a filled rounded rectangle with the count centered in it. Its intrinsic height is the
     * strategy's single size, and its width grows with the text.
     */
    private class BadgeDrawable(context: Context, style: AvatarRowStyle, val text: String) : Drawable() {
        private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = DynamicThemeHelper.getInstance().getColor(context, R.color.fill_fill_subtler_neutral)
            this.style = Paint.Style.FILL
        }

        private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.CENTER
            color = DynamicThemeHelper.getInstance().getColor(context, R.color.text_text_stronger_neutral)
            TextAppearanceApplier.applyToPaint(
                context,
                this,
                R.style.Body1_Emphsis,
            )
        }

        private val cornerRadius = style.getRadius(context).toFloat()
        private val height = style.getSingleSize(context)
        private val width: Int
        private val countTextBaseline: Float

        init {
            val padding = context.resources
                .getDimensionPixelSize(R.dimen.zm_prism_avatar_row_count_padding)

            val textBounds = Rect()
            textPaint.getTextBounds(text, 0, text.length, textBounds)

            // shl 1 doubles the padding, one per side; for example, text 14 px wide with padding 6
            // gives 26.
            val textWidth = textBounds.width() + (padding shl 1)

            // The badge is never narrower than it is tall: 26 against height 24 keeps 26, while 18
            // becomes 24.
            width = if (textWidth >= height) {
                textWidth
            } else {
                height
            }

            // Midpoint of the text bounds relative to the baseline; for top -10 and bottom 0 it is
            // -5.
            countTextBaseline = (textBounds.bottom + textBounds.top) / 2F
        }

        override fun draw(canvas: Canvas) {
            val rect = RectF(bounds)

            canvas.drawRoundRect(
                rect, cornerRadius, cornerRadius, fillPaint,
            )

            val textX = (bounds.left + bounds.right) / 2F
            // Subtracting that midpoint puts the text's visual middle at the center: a center of
            // 12 with midpoint -5 gives baseline 17.
            val textY = (bounds.top + bounds.bottom) / 2F - countTextBaseline
            canvas.drawText(text, textX, textY, textPaint)
        }

        /**
         * Alpha and the color filter reach only the fill paint; the text paint is left unchanged.
         */
        override fun setAlpha(alpha: Int) {
            fillPaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            fillPaint.colorFilter = colorFilter
        }

        override fun getOpacity(): Int {
            return PixelFormat.TRANSLUCENT
        }

        override fun getIntrinsicWidth(): Int {
            return width
        }

        override fun getIntrinsicHeight(): Int {
            return height
        }
    }

    companion object {

        /**
         * Extra small size
         */
        const val SIZE_XSMALL = 20

        /**
         * Small size (default)
         */
        const val SIZE_SMALL = 24

        const val SIZE_MEDIUM = 32

        const val SIZE_LARGE = 40

        /**
         * Maximum number of visible avatars
         */
        private const val MAX_VISIBLE_AVATARS = 5

        /**
         * Maximum number of count label
         */
        private const val MAX_COUNT_LABEL = 99
    }
}
