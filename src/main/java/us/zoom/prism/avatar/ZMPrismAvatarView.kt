/*
 * An image view that shows a profile drawable if one is set, otherwise a name drawable built from
 * name and initials, otherwise a themed default. The avatar size selects an AvatarSpec, which
 * supplies layout, text style, corner radius, placeholder and presence-ring geometry; only
 * outlined specs accept a presence status. When the spec gives a placeholder for the status, the
 * content is wrapped in an OverlayDrawable, and later content changes replace only its primary
 * drawable. The presence ring is an OverlayDelegateDrawable attached to the parent while the view
 * is in a window. The inactive state and the content description follow the same content and
 * status.
 */
package us.zoom.prism.avatar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.ColorInt
import androidx.annotation.IntDef
import java.util.Objects
import us.zoom.prism.drawable.OverlayDelegateDrawable
import us.zoom.prism.drawable.OverlayDrawable
import us.zoom.prism.drawable.ScaledDrawable
import us.zoom.prism.dynamictheme.DynamicThemeHelper
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.log.PrismLog
import us.zoom.prism.presencestatus.PresenceStatus
import us.zoom.videomeetings.R

open class ZMPrismAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismAvatarStyle,
) : ZMPrismImageView(context, attrs, defStyleAttr) {

    /**
     * Supported avatar sizes.
     */
    @IntDef(
        SIZE_20,
        SIZE_24,
        SIZE_32,
        SIZE_40,
        SIZE_48,
        SIZE_64,
        SIZE_80,
        SIZE_110,
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class AvatarSize

    companion object {
        private const val TAG = "ZMPrismAvatarView"

        const val SIZE_20 = 20
        const val SIZE_24 = 24
        const val SIZE_32 = 32
        const val SIZE_40 = 40
        const val SIZE_48 = 48
        const val SIZE_64 = 64
        const val SIZE_80 = 80
        const val SIZE_110 = 110
    }

    /**
     * This is read from prismAvatarSize at construction, with a default of 24. After that it
     * changes only through setAvatarSize, which ignores a repeat of the current value.
     */
    @AvatarSize
    private var avatarSize: Int = SIZE_24
    private var profileDrawable: Drawable? = null
    private var name: String? = null
    private var initials: String? = null

    /**
     * This must match avatarSize, and updateSizeStrategy keeps the two in step. The initial 24
     * spec matches the default size.
     */
    private var sizeStrategy: AvatarSpec = AvatarStyle24.INSTANCE
    private var inactive: Boolean = false
    private var inactivePaint: Paint? = null
    /**
     * The ring is created on the first status that has a colour and is reused afterwards. It is
     * detached and dropped when the size switches to a spec without an outline.
     */
    private var presenceRing: OverlayDelegateDrawable? = null
    private var customContentDescription: CharSequence? = null
    private var currentPresenceStatus: PresenceStatus = PresenceStatus.NoStatus

    var presenceStatus: PresenceStatus
        get() = currentPresenceStatus
        set(value) {
            // For non-outlined sizes, updateSizeStrategy has already reset the status to NoStatus,
            // so it stays NoStatus.
            if (!sizeStrategy.isOutlined()) {
                PrismLog.error(TAG, "current size($avatarSize) not support presence status.")
                return
            }

            if (currentPresenceStatus != value) {
                currentPresenceStatus = value
                updateContentDescription()
                val previous = drawable
                // A zero colour resource counts as no status. Overlay content is rebuilt, because
                // the placeholder depends on the status. The ring object is only removed from the
                // overlay and is kept for reuse.
                if (value is PresenceStatus.NoStatus || value.getColorResId() == 0) {
                    if (previous is OverlayDrawable) {
                        applyProfileOrName()
                    }
                    presenceRing?.removeFromOverlay()
                    return
                }

                // A new ring is attached at once only while the view is in a window. Otherwise
                // onAttachedToWindow attaches it later.
                val ring = presenceRing ?: OverlayDelegateDrawable().also {
                    presenceRing = it
                    if (isAttachedToWindow) {
                        attachPresenceRing()
                    }
                }

                // The ring's delegate is made a ScaledDrawable once and reused. Each status change
                // swaps only the inner drawable for the status colour.
                val delegate = ring.getDelegate().let {
                    if (it is ScaledDrawable) {
                        it
                    } else {
                        ScaledDrawable().also {
                            ring.setDelegate(it)
                        }
                    }
                }
                delegate.setDelegate(
                    DynamicThemeHelper.getInstance().getDrawable(
                        context,
                        value.getColorResId(),
                    ),
                )
                // Ring geometry uses the current width and height. onSizeChanged recomputes it
                // when these change.
                sizeStrategy.applyPresence(
                    context,
                    value,
                    width,
                    height,
                    ring,
                )
                // When an overlay already exists, only its secondary drawable is replaced with the
                // placeholder for the new status. If the spec returns no placeholder, the content
                // is rebuilt from scratch.
                if (previous is OverlayDrawable) {
                    sizeStrategy.getPlaceholderDrawable(context, value)
                        ?.let {
                            previous.setSecondaryDrawable(it)
                        } ?: applyProfileOrName()
                } else {
                    applyProfileOrName()
                }
                ring.addToOverlay()
            }
        }

    init {
        // updateSizeStrategy must run before applyDefaultDrawable, because the placeholder lookup
        // reads sizeStrategy.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ZMPrismAvatarView, defStyleAttr, 0)
        avatarSize = array.getInt(R.styleable.ZMPrismAvatarView_prismAvatarSize, SIZE_24)
        array.recycle()
        updateSizeStrategy()
        applyDefaultDrawable()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachPresenceRing()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenceRing?.detach()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The paint is drawn only over plain drawables, since an OverlayDrawable carries the
        // inactive colour itself. It covers the full view with the spec's corner radius.
        if (inactive) {
            inactivePaint?.takeIf {
                drawable !is OverlayDrawable
            }?.let { paint ->
                val radius = sizeStrategy.getCornerRadius(context)
                canvas.drawRoundRect(
                    0F,
                    0F,
                    width.toFloat(),
                    height.toFloat(),
                    radius,
                    radius,
                    paint,
                )
            }
        }
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        // The node carries no class name, which leaves the content description built in
        // updateContentDescription.
        info.className = null
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        presenceRing?.let {
            sizeStrategy.applyPresence(
                context,
                presenceStatus,
                w,
                h,
                it,
            )
        }
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        // The spec reapplies its layout every time params are set, so params from a caller do not
        // override the avatar size.
        sizeStrategy.applyLayout(context, this)
    }

    fun getTargetSize(): Int {
        return sizeStrategy.getSizePx(context)
    }

    /**
     * Changing the size swaps the spec, which rebuilds the content and may clear the presence
     * status, and then reapplies the layout.
     */
    fun setAvatarSize(@AvatarSize size: Int) {
        if (size == avatarSize) return
        avatarSize = size
        updateSizeStrategy()
        sizeStrategy.applyLayout(context, this)
    }

    fun getCustomContentDescription(): CharSequence? = customContentDescription

    fun setCustomContentDescription(contentDescription: CharSequence?) {
        this.customContentDescription = contentDescription
        updateContentDescription()
    }

    fun getName(): String? = name

    fun setInactive(inactive: Boolean) {
        if (this.inactive != inactive) {
            this.inactive = inactive
            val previous = drawable
            // An existing overlay is tinted directly, and plain drawables get the paint used in
            // onDraw. Overlays built later read `inactive` when they are created.
            if (inactive) {
                @ColorInt val overlayColor = context.getColor(R.color.state_state_inactive)
                if (previous is OverlayDrawable) {
                    previous.setOverlayColor(overlayColor)
                }
                inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = overlayColor
                }
            } else {
                if (previous is OverlayDrawable) {
                    previous.setOverlayColor(Color.TRANSPARENT)
                }
                inactivePaint = null
            }
            invalidate()
        }
    }

    /**
     * A profile picture takes priority, so name changes alter the drawable only when none is set.
     * An empty or null name falls back to the default avatar.
     */
    fun setName(name: String?, initials: String?) {
        this.name = name
        this.initials = initials
        if (profileDrawable == null) {
            if (name.isNullOrEmpty()) {
                applyDefaultDrawable()
            } else {
                applyNameDrawable(name, initials)
            }
        }
        updateContentDescription()
    }

    fun setProfilePicture(profileDrawable: Drawable?) {
        this.profileDrawable = profileDrawable
        val name = this.name
        if (profileDrawable != null) {
            setProfileDrawable(profileDrawable)
        } else if (!name.isNullOrEmpty()) {
            applyNameDrawable(name, initials)
        } else {
            applyDefaultDrawable()
        }
    }

    /**
     * Public image setters are no-ops; internal code uses super.setImageDrawable so that content
     * comes only from the avatar setters.
     */
    override fun setImageDrawable(drawable: Drawable?) {
        // Do nothing here
    }

    override fun setImageResource(resId: Int) {
        // Do nothing here
    }

    private fun applyNameDrawable(
        name: String,
        initials: String?,
    ) {
        val previous = drawable
        val avatarDrawable = ZMPrismNameAvatarDrawable(
            Objects.requireNonNull(context),
            name,
            initials,
        ).apply {
            applyTextStyle(sizeStrategy.getTextStyle())
        }

        // Reusing an existing overlay keeps its placeholder and overlay colour. Otherwise a new
        // overlay is built only if the spec has a placeholder for the current status.
        when (previous) {
            is OverlayDrawable -> {
                previous.setPrimaryDrawable(avatarDrawable)
            }
            else -> {
                sizeStrategy.getPlaceholderDrawable(context, presenceStatus)
                    ?.let { placeholder ->
                        val overlay = OverlayDrawable(avatarDrawable, placeholder).apply {
                            if (inactive) {
                                setOverlayColor(context.getColor(R.color.state_state_inactive))
                            }
                        }
                        super.setImageDrawable(overlay)
                    } ?: super.setImageDrawable(avatarDrawable)
            }
        }
    }

    private fun setProfileDrawable(profileDrawable: Drawable) {
        val previous = drawable
        if (previous is OverlayDrawable) {
            previous.setPrimaryDrawable(profileDrawable)
        } else {
            sizeStrategy.getPlaceholderDrawable(context, presenceStatus)
                ?.let { placeholder ->
                    val overlay = OverlayDrawable(profileDrawable, placeholder).apply {
                        if (inactive) {
                            setOverlayColor(context.getColor(R.color.state_state_inactive))
                        }
                    }
                    super.setImageDrawable(overlay)
                } ?: super.setImageDrawable(profileDrawable)
        }
    }

    private fun applyDefaultDrawable() {
        val avatarDrawable = DynamicThemeHelper.getInstance().getDrawable(
            context,
            R.drawable.zm_prism_default_avatar,
        )
        val previous = drawable
        if (previous is OverlayDrawable) {
            previous.setPrimaryDrawable(avatarDrawable)
        } else {
            sizeStrategy.getPlaceholderDrawable(context, presenceStatus)
                ?.let { placeholder ->
                    val overlay = OverlayDrawable(avatarDrawable, placeholder).apply {
                        if (inactive) {
                            setOverlayColor(context.getColor(R.color.state_state_inactive))
                        }
                    }
                    super.setImageDrawable(overlay)
                } ?: super.setImageDrawable(avatarDrawable)
        }
    }

    private fun applyProfileOrName() {
        // Clearing first means the apply method that follows sees no OverlayDrawable. It then
        // builds a fresh wrapper with the current spec's placeholder, which matters after a spec
        // or status change.
        super.setImageDrawable(null)
        when {
            profileDrawable != null -> {
                setProfileDrawable(profileDrawable!!)
            }

            !name.isNullOrEmpty() -> {
                applyNameDrawable(name!!, initials)
            }

            else -> {
                applyDefaultDrawable()
            }
        }
    }

    private fun updateSizeStrategy() {
        // Sizes outside the listed ones fall back to AvatarStyle40.INSTANCE.
        sizeStrategy = when (avatarSize) {
            SIZE_20 -> AvatarStyle20.INSTANCE
            SIZE_24 -> AvatarStyle24.INSTANCE
            SIZE_32 -> AvatarStyle32.INSTANCE
            SIZE_40 -> AvatarStyle40.INSTANCE
            SIZE_48 -> Avatar48Spec.INSTANCE
            SIZE_64 -> Avatar64Spec.INSTANCE
            SIZE_80 -> Avatar80Spec.INSTANCE
            SIZE_110 -> AvatarStyle110.INSTANCE
            else -> AvatarStyle40.INSTANCE
        }

        if (!sizeStrategy.isOutlined()) {
            // Reset directly: the public setter rejects changes for sizes without presence support.
            currentPresenceStatus = PresenceStatus.NoStatus
            // The ring is detached from the parent before it is dropped, so it does not stay drawn
            // in the parent overlay.
            presenceRing?.detach()
            presenceRing = null
            updateContentDescription()
        }

        applyProfileOrName()
    }

    private fun updateContentDescription() {
        // A custom description replaces the name. For example, name "Ann" and a status description
        // "Away" give "Ann, Away". A status with neither text nor a resource gives just "Ann", and
        // with no name either the result is an empty string.
        val newContentDescription = buildString {
            if (customContentDescription != null) {
                append(customContentDescription)
            } else if (name?.isNotEmpty() == true) {
                append(name)
            }
            val presenceStatusDesc = when {
                presenceStatus.getDescription().isNullOrEmpty() -> {
                    when {
                        presenceStatus.getDescriptionResId() != 0 -> {
                            context.getString(presenceStatus.getDescriptionResId())
                        }

                        else -> null
                    }
                }

                else -> presenceStatus.getDescription()
            }
            if (!presenceStatusDesc.isNullOrEmpty()) {
                if (isNotEmpty()) {
                    append(", ")
                }
                append(presenceStatusDesc)
            }
        }
        contentDescription = newContentDescription
    }

    private fun attachPresenceRing() {
        presenceRing?.let {
            val parent = parent
            // Without a ViewGroup parent nothing is attached. The ring is added to the overlay
            // under the same condition the setter uses to show it.
            if (parent is ViewGroup) {
                it.attach(this, parent)
                if (presenceStatus !is PresenceStatus.NoStatus && presenceStatus.getColorResId() != 0) {
                    it.addToOverlay()
                }
            }
        }
    }
}
