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

private var _checkmarkIcon: ImageVector? = null

/** Checkmark, 16 by 16; built on first use, then reused. */
val PrismIcons.Filled.CheckmarkIcon: ImageVector
    get() {
        _checkmarkIcon?.let { return it }
        return ImageVector.Builder(
            name = "ZMPrismIcons.Filled.Checkmark",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).path(fill = SolidColor(Color(0xFF000001)), pathFillType = PathFillType.EvenOdd) {
            moveTo(15.6332f, 2.22607f)
            curveTo(16.0607f, 2.5758f, 16.1237f, 3.2058f, 15.774f, 3.6333f)
            lineTo(6.77396f, 14.6333f)
            curveTo(6.595f, 14.8519f, 6.332f, 14.9847f, 6.0498f, 14.9988f)
            curveTo(5.7676f, 15.0129f, 5.4927f, 14.9069f, 5.2929f, 14.7071f)
            lineTo(0.292893f, 9.70714f)
            curveTo(-0.0976f, 9.3166f, -0.0976f, 8.6835f, 0.2929f, 8.2929f)
            curveTo(0.6834f, 7.9024f, 1.3166f, 7.9024f, 1.7071f, 8.2929f)
            lineTo(5.92576f, 12.5116f)
            lineTo(14.226f, 2.36679f)
            curveTo(14.5758f, 1.9393f, 15.2058f, 1.8763f, 15.6332f, 2.2261f)
            close()
        }.build().also { _checkmarkIcon = it }
    }

private var _alertTriangleIcon: ImageVector? = null

/** AlertTriangle, 16 by 16: the bar and dot are cut out of the triangle; built on first use, then reused. */
val PrismIcons.Filled.AlertTriangleIcon: ImageVector
    get() {
        _alertTriangleIcon?.let { return it }
        return ImageVector.Builder(
            name = "ZMPrismIcons.Filled.AlertTriangle",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).path(fill = SolidColor(Color(0xFF000001)), pathFillType = PathFillType.EvenOdd) {
            moveTo(9.78287f, 1.57143f)
            curveTo(8.991f, 0.1429f, 7.0114f, 0.1429f, 6.2195f, 1.5714f)
            lineTo(0.280647f, 12.2857f)
            curveTo(-0.5112f, 13.7143f, 0.4786f, 15.5f, 2.0623f, 15.5f)
            horizontalLineTo(13.9401f)
            curveTo(15.5238f, 15.5f, 16.5136f, 13.7143f, 15.7218f, 12.2857f)
            lineTo(9.78287f, 1.57143f)
            close()
            moveTo(8.00313f, 5.0f)
            curveTo(7.5543f, 5.0f, 7.2021f, 5.3849f, 7.2418f, 5.8319f)
            lineTo(7.62132f, 10.1105f)
            curveTo(7.6387f, 10.3061f, 7.8025f, 10.456f, 7.9988f, 10.456f)
            curveTo(8.1949f, 10.456f, 8.3585f, 10.3065f, 8.3763f, 10.1113f)
            lineTo(8.76436f, 5.83342f)
            curveTo(8.805f, 5.3858f, 8.4525f, 5.0f, 8.0031f, 5.0f)
            close()
            moveTo(7.42097f, 12.755f)
            curveTo(7.5823f, 12.8797f, 7.7766f, 12.942f, 8.004f, 12.942f)
            curveTo(8.224f, 12.942f, 8.4146f, 12.8833f, 8.576f, 12.766f)
            curveTo(8.7446f, 12.6413f, 8.829f, 12.4213f, 8.829f, 12.106f)
            curveTo(8.829f, 11.7907f, 8.7446f, 11.5743f, 8.576f, 11.457f)
            curveTo(8.4146f, 11.3397f, 8.224f, 11.281f, 8.004f, 11.281f)
            curveTo(7.7766f, 11.281f, 7.5823f, 11.3397f, 7.421f, 11.457f)
            curveTo(7.2596f, 11.5743f, 7.179f, 11.7907f, 7.179f, 12.106f)
            curveTo(7.179f, 12.414f, 7.2596f, 12.6303f, 7.421f, 12.755f)
            close()
        }.build().also { _alertTriangleIcon = it }
    }

private var _closeSmallIcon: ImageVector? = null

/** CloseSmall (outlined), 16 by 16: an X of 1.2-wide arms crossing at the centre; built on first use, then reused. */
val PrismIcons.Outlined.CloseSmallIcon: ImageVector
    get() {
        _closeSmallIcon?.let { return it }
        return ImageVector.Builder(
            name = "ZMPrismIcons.Outlined.CloseSmall",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).path(fill = SolidColor(Color(0xFF000001)), pathFillType = PathFillType.NonZero) {
            moveTo(5.02426f, 4.17574f)
            curveTo(4.79f, 3.9414f, 4.4101f, 3.9414f, 4.1757f, 4.1757f)
            curveTo(3.9414f, 4.4101f, 3.9414f, 4.79f, 4.1757f, 5.0243f)
            lineTo(7.15147f, 8.0f)
            lineTo(4.17574f, 10.9757f)
            curveTo(3.9414f, 11.2101f, 3.9414f, 11.59f, 4.1757f, 11.8243f)
            curveTo(4.4101f, 12.0586f, 4.79f, 12.0586f, 5.0243f, 11.8243f)
            lineTo(8.0f, 8.84853f)
            lineTo(10.9757f, 11.8243f)
            curveTo(11.2101f, 12.0586f, 11.59f, 12.0586f, 11.8243f, 11.8243f)
            curveTo(12.0586f, 11.59f, 12.0586f, 11.2101f, 11.8243f, 10.9757f)
            lineTo(8.84853f, 8.0f)
            lineTo(11.8243f, 5.02426f)
            curveTo(12.0586f, 4.79f, 12.0586f, 4.4101f, 11.8243f, 4.1757f)
            curveTo(11.59f, 3.9414f, 11.2101f, 3.9414f, 10.9757f, 4.1757f)
            lineTo(8.0f, 7.15147f)
            lineTo(5.02426f, 4.17574f)
            close()
        }.build().also { _closeSmallIcon = it }
    }

private var _moreSmallIcon: ImageVector? = null

/** MoreSmall (outlined), 16 by 16: three dots in a row; built on first use, then reused. */
val PrismIcons.Outlined.MoreSmallIcon: ImageVector
    get() {
        _moreSmallIcon?.let { return it }
        return ImageVector.Builder(
            name = "ZMPrismIcons.Outlined.MoreSmall",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).path(fill = SolidColor(Color(0xFF000001)), pathFillType = PathFillType.NonZero) {
            moveTo(2.91797f, 9.36438f)
            curveTo(2.6673f, 9.3644f, 2.4372f, 9.3029f, 2.2275f, 9.1798f)
            curveTo(2.0225f, 9.0568f, 1.8584f, 8.8927f, 1.7353f, 8.6876f)
            curveTo(1.6123f, 8.4825f, 1.5508f, 8.2524f, 1.5508f, 7.9972f)
            curveTo(1.5508f, 7.7465f, 1.6123f, 7.5187f, 1.7353f, 7.3136f)
            curveTo(1.8584f, 7.104f, 2.0225f, 6.9376f, 2.2275f, 6.8146f)
            curveTo(2.4372f, 6.6915f, 2.6673f, 6.63f, 2.918f, 6.63f)
            curveTo(3.3053f, 6.63f, 3.6335f, 6.7644f, 3.9023f, 7.0333f)
            curveTo(4.1712f, 7.2976f, 4.3057f, 7.6189f, 4.3057f, 7.9972f)
            curveTo(4.3057f, 8.2524f, 4.2419f, 8.4825f, 4.1143f, 8.6876f)
            curveTo(3.9912f, 8.8927f, 3.8249f, 9.0568f, 3.6152f, 9.1798f)
            curveTo(3.4102f, 9.3029f, 3.1777f, 9.3644f, 2.918f, 9.3644f)
            close()
            moveTo(7.99707f, 9.36438f)
            curveTo(7.7464f, 9.3644f, 7.5163f, 9.3029f, 7.3066f, 9.1798f)
            curveTo(7.1016f, 9.0568f, 6.9375f, 8.8927f, 6.8144f, 8.6876f)
            curveTo(6.696f, 8.4825f, 6.6367f, 8.2524f, 6.6367f, 7.9972f)
            curveTo(6.6367f, 7.7465f, 6.696f, 7.5187f, 6.8144f, 7.3136f)
            curveTo(6.9375f, 7.104f, 7.1016f, 6.9376f, 7.3066f, 6.8146f)
            curveTo(7.5163f, 6.6915f, 7.7464f, 6.63f, 7.9971f, 6.63f)
            curveTo(8.3753f, 6.63f, 8.6966f, 6.7644f, 8.9609f, 7.0333f)
            curveTo(9.2298f, 7.2976f, 9.3643f, 7.6189f, 9.3643f, 7.9972f)
            curveTo(9.3643f, 8.2524f, 9.3027f, 8.4825f, 9.1797f, 8.6876f)
            curveTo(9.0566f, 8.8927f, 8.8926f, 9.0568f, 8.6875f, 9.1798f)
            curveTo(8.4824f, 9.3029f, 8.2523f, 9.3644f, 7.9971f, 9.3644f)
            close()
            moveTo(13.0762f, 9.36438f)
            curveTo(12.821f, 9.3644f, 12.5885f, 9.3029f, 12.3789f, 9.1798f)
            curveTo(12.1693f, 9.0568f, 12.0029f, 8.8927f, 11.8799f, 8.6876f)
            curveTo(11.7568f, 8.4825f, 11.6953f, 8.2524f, 11.6953f, 7.9972f)
            curveTo(11.6953f, 7.7465f, 11.7568f, 7.5187f, 11.8799f, 7.3136f)
            curveTo(12.0029f, 7.104f, 12.1693f, 6.9376f, 12.3789f, 6.8146f)
            curveTo(12.5885f, 6.6915f, 12.821f, 6.63f, 13.0762f, 6.63f)
            curveTo(13.4544f, 6.63f, 13.7757f, 6.7644f, 14.04f, 7.0333f)
            curveTo(14.3089f, 7.2976f, 14.4434f, 7.6189f, 14.4434f, 7.9972f)
            curveTo(14.4434f, 8.2524f, 14.3818f, 8.4825f, 14.2588f, 8.6876f)
            curveTo(14.1357f, 8.8927f, 13.9694f, 9.0568f, 13.7598f, 9.1798f)
            curveTo(13.5547f, 9.3029f, 13.3268f, 9.3644f, 13.0762f, 9.3644f)
            close()
        }.build().also { _moreSmallIcon = it }
    }
