package us.zoom.prism.compose.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** The prism icon set: filled and outlined icons hang off these as extension properties. */
object PrismIcons {
    object Filled

    object Outlined
}

private var _closeIcon: ImageVector? = null

/** Close, 16 by 16; built on first use, then reused. */
val PrismIcons.Filled.CloseIcon: ImageVector
    get() {
        _closeIcon?.let { return it }
        return ImageVector.Builder(
            name = "ZMPrismIcons.Filled.Close",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).path(fill = SolidColor(Color(0xFF000001)), pathFillType = PathFillType.NonZero) {
            moveTo(1.70711f, 0.292893f)
            curveTo(1.3166f, -0.0976f, 0.6834f, -0.0976f, 0.2929f, 0.2929f)
            curveTo(-0.0976f, 0.6834f, -0.0976f, 1.3166f, 0.2929f, 1.7071f)
            lineTo(6.58579f, 8.0f)
            lineTo(0.292893f, 14.2929f)
            curveTo(-0.0976f, 14.6834f, -0.0976f, 15.3166f, 0.2929f, 15.7071f)
            curveTo(0.6834f, 16.0976f, 1.3166f, 16.0976f, 1.7071f, 15.7071f)
            lineTo(8.0f, 9.41421f)
            lineTo(14.2929f, 15.7071f)
            curveTo(14.6834f, 16.0976f, 15.3166f, 16.0976f, 15.7071f, 15.7071f)
            curveTo(16.0976f, 15.3166f, 16.0976f, 14.6834f, 15.7071f, 14.2929f)
            lineTo(9.41421f, 8.0f)
            lineTo(15.7071f, 1.70711f)
            curveTo(16.0976f, 1.3166f, 16.0976f, 0.6834f, 15.7071f, 0.2929f)
            curveTo(15.3166f, -0.0976f, 14.6834f, -0.0976f, 14.2929f, 0.2929f)
            lineTo(8.0f, 6.58579f)
            lineTo(1.70711f, 0.292893f)
            close()
        }.build().also { _closeIcon = it }
    }

private var _closeCircleIcon: ImageVector? = null

/** CloseCircle, 16 by 16; built on first use, then reused. */
val PrismIcons.Filled.CloseCircleIcon: ImageVector
    get() {
        _closeCircleIcon?.let { return it }
        return ImageVector.Builder(
            name = "ZMPrismIcons.Filled.CloseCircle",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).path(fill = SolidColor(Color(0xFF000001)), pathFillType = PathFillType.EvenOdd) {
            moveTo(8.0f, 16.0f)
            curveTo(12.4183f, 16.0f, 16.0f, 12.4183f, 16.0f, 8.0f)
            curveTo(16.0f, 3.5817f, 12.4183f, 0.0f, 8.0f, 0.0f)
            curveTo(3.5817f, 0.0f, 0.0f, 3.5817f, 0.0f, 8.0f)
            curveTo(0.0f, 12.4183f, 3.5817f, 16.0f, 8.0f, 16.0f)
            close()
            moveTo(4.14645f, 4.14645f)
            curveTo(4.3417f, 3.9512f, 4.6583f, 3.9512f, 4.8536f, 4.1464f)
            lineTo(8.0f, 7.29289f)
            lineTo(11.1464f, 4.14645f)
            curveTo(11.3417f, 3.9512f, 11.6583f, 3.9512f, 11.8536f, 4.1464f)
            curveTo(12.0488f, 4.3417f, 12.0488f, 4.6583f, 11.8536f, 4.8536f)
            lineTo(8.70711f, 8.0f)
            lineTo(11.8536f, 11.1464f)
            curveTo(12.0488f, 11.3417f, 12.0488f, 11.6583f, 11.8536f, 11.8536f)
            curveTo(11.6583f, 12.0488f, 11.3417f, 12.0488f, 11.1464f, 11.8536f)
            lineTo(8.0f, 8.70711f)
            lineTo(4.85355f, 11.8536f)
            curveTo(4.6583f, 12.0488f, 4.3417f, 12.0488f, 4.1464f, 11.8536f)
            curveTo(3.9512f, 11.6583f, 3.9512f, 11.3417f, 4.1464f, 11.1464f)
            lineTo(7.29289f, 8.0f)
            lineTo(4.14645f, 4.85355f)
            curveTo(3.9512f, 4.6583f, 3.9512f, 4.3417f, 4.1464f, 4.1464f)
            close()
        }.build().also { _closeCircleIcon = it }
    }
