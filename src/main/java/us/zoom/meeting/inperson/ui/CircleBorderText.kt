/*
 * Draws text inside a circular border in three variants: a fixed-size circle, a smaller fixed-size
 * circle whose accessibility text is passed in separately, and a box that wraps its text. Each
 * variant keeps an isAnimating flag. A LaunchedEffect sets it from enableBlinking and, for finite
 * blinking, clears it after totalDuration. Two infinite transitions keep producing alpha and scale
 * values, and a when chooses either those values or the resting 1f. The result goes into a
 * graphicsLayer, so blinking changes only how the circle is drawn, never its layout. The remaining
 * composables lay out sample settings of the three variants.
 */
package us.zoom.meeting.inperson.ui

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import us.zoom.videomeetings.R

/**
 * Circle with a border and centered text, 32dp by default.
 */
@Composable
fun CircleBorderText(
    text: String,
    modifier: Modifier = Modifier,
    textColor: Color = Color.White,
    borderColor: Color = Color(0xFF3B90F7),
    backgroundColor: Color = Color.Transparent,
    borderWidth: Dp = 1.dp,
    size: Dp = 32.dp,
    fontSize: androidx.compose.ui.unit.TextUnit = 14.sp,
    fontWeight: androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
    padding: Dp = 4.dp,
    enableBlinking: Boolean = false,
    blinkDuration: Int = 1000,
    totalDuration: Int = 3000,
    blinkInfinite: Boolean = false,
    blinkRepeatCount: Int = 3
) {

    // Seeded from enableBlinking on first composition; after that only the effect below writes it,
    // resetting it to enableBlinking whenever it restarts and to false when the timer ends.
    var isAnimating by remember { mutableStateOf(enableBlinking) }

    // Finite blinking stops after totalDuration milliseconds
    LaunchedEffect(enableBlinking, totalDuration) {
        // Running this first means that turning enableBlinking back on, or changing totalDuration,
        // starts blinking again even after an earlier timer has set the flag to false.
        isAnimating = enableBlinking
        // Infinite blinking never starts the timer, so isAnimating stays true until enableBlinking
        // itself changes.
        if (enableBlinking && !blinkInfinite) {
            // With totalDuration 3000 and blinkDuration 800, the flag drops part-way through the
            // fourth cycle (3000 / 800 = 3.75), and alpha and scale jump straight back to 1f.
            delay(totalDuration.toLong())
            // LaunchedEffect cancels the delay if its keys change or the composable leaves
            // composition, and in that case this write never happens.
            isAnimating = false
        }
    }

    // The transition animates for as long as the composable is composed, whether or not
    // isAnimating is true; while the flag is false its values are simply ignored.
    val infiniteTransition = rememberInfiniteTransition(label = "blink_scale")

    // Fades from 1 to 0.3 over blinkDuration ms. The default restart mode of infiniteRepeatable
    // makes it jump back to 1 at the start of each cycle instead of fading back up.
    val blinkingAlpha by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.3f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = blinkDuration),
        ),
        label = "alpha"
    )
    // Grows the drawn size from 1x to 1.2x in each cycle. At the default 32dp that peaks at about
    // 38.4dp, drawn over neighbours, because graphicsLayer does not enlarge the layout slot.
    val blinkingScale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.2f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = blinkDuration),
        ),
        label = "scale"
    )

    // A second transition with the same specs drives the finite case; finalAlpha and finalScale
    // read from it only when blinkInfinite is false.
    val finiteTransition = rememberInfiniteTransition(label = "finite_blink_scale")

    val finiteAlpha by finiteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.3f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = blinkDuration),
        ),
        label = "finite_alpha"
    )

    val finiteScale by finiteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.2f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = blinkDuration),
        ),
        label = "finite_scale"
    )

    // The resting state is checked first: once isAnimating is false the circle is fully opaque
    // whatever blinkInfinite says; otherwise blinkInfinite picks which transition supplies the
    // value.
    val finalAlpha = when {
        !isAnimating -> 1f
        blinkInfinite -> blinkingAlpha
        else -> finiteAlpha
    }

    // Chosen the same way as finalAlpha, so scale and alpha always come from the same transition
    // and pulse together.
    val finalScale = when {
        !isAnimating -> 1f
        blinkInfinite -> blinkingScale
        else -> finiteScale
    }

    // The caller's modifier comes before size, and graphicsLayer comes before background and
    // border, so the fill, the border and the text all fade and scale together. Padding comes
    // last, so it insets only the text inside the border.
    Box(
        modifier = modifier
            .size(size)
            .graphicsLayer(
                scaleX = finalScale,
                scaleY = finalScale,
                alpha = finalAlpha
            )
            .background(
                color = backgroundColor,
                shape = CircleShape
            )
            .border(
                width = borderWidth,
                color = borderColor,
                shape = CircleShape
            )
            .padding(padding),
        contentAlignment = Alignment.Center
    ) {
        // With size 16dp and fontSize 8sp the 20dp check passes and the line height becomes 7.2sp;
        // at the 32dp default it stays equal to fontSize.
        androidx.compose.material3.Text(
            text = text,
            color = textColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            textAlign = TextAlign.Center,
            // Small circles get a tighter line height
            style = TextStyle(
                textAlign = TextAlign.Center,
                lineHeight = if (size <= 20.dp) fontSize * 0.9f else fontSize
            )
        )
    }
}

/**
 * Smaller circle with a border and centered text, 16dp by default.
 */
@Composable
fun SmallCircleBorderText(
    text: String,
    modifier: Modifier = Modifier,
    textColor: Color = Color.White,
    borderColor: Color = Color(0xFF3B90F7),
    backgroundColor: Color = Color.Transparent,
    borderWidth: Dp = 1.dp,
    size: Dp = 16.dp,
    fontSize: androidx.compose.ui.unit.TextUnit = 8.sp,
    fontWeight: androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
    padding: Dp = 0.dp,
    enableBlinking: Boolean = false,
    blinkDuration: Int = 1000,
    totalDuration: Int = 3000,
    blinkInfinite: Boolean = false,
    blinkRepeatCount: Int = 3,
    axxString : String = ""
) {
    // Same blink flag as in CircleBorderText: seeded from enableBlinking, reset by the effect, and
    // cleared after totalDuration when blinking is finite.
    var isAnimating by remember { mutableStateOf(enableBlinking) }

    // Finite blinking stops after totalDuration milliseconds
    LaunchedEffect(enableBlinking, totalDuration) {
        isAnimating = enableBlinking
        if (enableBlinking && !blinkInfinite) {
            // With the 2SEC preview values, a 2000 ms total over 400 ms cycles gives five full
            // cycles before the flag clears.
            delay(totalDuration.toLong())
            isAnimating = false
        }
    }

    val infiniteTransition = rememberInfiniteTransition(label = "blink_scale")

    val blinkingAlpha by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.3f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = blinkDuration),
        ),
        label = "alpha"
    )
    // Unlike the other variants, this scale runs from 1 down to 0. The circle shrinks to nothing
    // in each cycle and reappears at full size when the cycle restarts.
    val blinkingScale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = blinkDuration),
        ),
        label = "scale"
    )

    // The finite transition also shrinks to 0, so finite and infinite blinking look the same here
    // until the timer ends.
    val finiteTransition = rememberInfiniteTransition(label = "finite_blink_scale")

    val finiteAlpha by finiteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.3f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = blinkDuration),
        ),
        label = "finite_alpha"
    )

    val finiteScale by finiteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = blinkDuration),
        ),
        label = "finite_scale"
    )

    // Same order of checks as CircleBorderText: the resting 1f comes first, then blinkInfinite
    // picks the transition.
    val finalAlpha = when {
        !isAnimating -> 1f
        blinkInfinite -> blinkingAlpha
        else -> finiteAlpha
    }

    val finalScale = when {
        !isAnimating -> 1f
        blinkInfinite -> blinkingScale
        else -> finiteScale
    }

    // clearAndSetSemantics on the box replaces the semantics of the whole subtree, so
    // accessibility services announce axxString as the description and never the visible text.
    Box(
        modifier = modifier
            .size(size)
            .graphicsLayer(
                scaleX = finalScale,
                scaleY = finalScale,
                alpha = finalAlpha
            )
            .background(
                color = backgroundColor,
                shape = CircleShape
            )
            .border(
                width = borderWidth,
                color = borderColor,
                shape = CircleShape
            )
            .padding(padding)
            .clearAndSetSemantics {
                // The caller's string is announced exactly as given; the text parameter is not
                // used in its place.
                this.contentDescription = axxString
            },
        contentAlignment = Alignment.Center
    ) {
        // The inner clearAndSetSemantics removes the Text's own semantics node as well. lineHeight
        // is fixed at 0.85 of fontSize whatever the size, so the default 8sp gives 6.8sp.
        androidx.compose.material3.Text(
            text = text,
            modifier = Modifier.clearAndSetSemantics { },
            color = textColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            textAlign = TextAlign.Center,
            style = TextStyle(
                textAlign = TextAlign.Center,
                lineHeight = fontSize * 0.85f
            )
        )
    }
}

/**
 * Circle with a border that wraps its text instead of using a fixed size.
 */
@Composable
fun AdaptiveCircleBorderText(
    text: String,
    modifier: Modifier = Modifier,
    textColor: Color = Color.White,
    borderColor: Color = Color(0xFF3B90F7),
    backgroundColor: Color = Color.Transparent,
    borderWidth: Dp = 1.dp,
    minSize: Dp = 24.dp,
    fontSize: androidx.compose.ui.unit.TextUnit = 14.sp,
    fontWeight: androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
    padding: Dp = 4.dp,
    enableBlinking: Boolean = false,
    blinkDuration: Int = 1000,
    totalDuration: Int = 3000,
    blinkInfinite: Boolean = false,
    blinkRepeatCount: Int = 3
) {
    // Same blink flag and timer as in the fixed-size variants.
    var isAnimating by remember { mutableStateOf(enableBlinking) }

    // Finite blinking stops after totalDuration milliseconds
    LaunchedEffect(enableBlinking, totalDuration) {
        isAnimating = enableBlinking
        if (enableBlinking && !blinkInfinite) {
            delay(totalDuration.toLong())
            isAnimating = false
        }
    }

    val infiniteTransition = rememberInfiniteTransition(label = "blink_scale")

    val blinkingAlpha by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.3f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = blinkDuration),
        ),
        label = "alpha"
    )
    // Scale grows to 1.2x as in CircleBorderText; because the box wraps its text, the peak drawn
    // width grows with the length of the text.
    val blinkingScale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.2f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = blinkDuration),
        ),
        label = "scale"
    )

    val finiteTransition = rememberInfiniteTransition(label = "finite_blink_scale")

    val finiteAlpha by finiteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.3f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = blinkDuration),
        ),
        label = "finite_alpha"
    )

    val finiteScale by finiteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.2f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = blinkDuration),
        ),
        label = "finite_scale"
    )

    val finalAlpha = when {
        !isAnimating -> 1f
        blinkInfinite -> blinkingAlpha
        else -> finiteAlpha
    }

    val finalScale = when {
        !isAnimating -> 1f
        blinkInfinite -> blinkingScale
        else -> finiteScale
    }

    // wrapContentSize lets the box measure to its text plus padding on each side, 8dp wider and
    // taller than the text at the default 4dp. CircleShape rounds the corners by half the shorter
    // side, so text that is wider than it is tall gives a pill rather than a circle.
    Box(
        modifier = modifier
            .wrapContentSize()
            .graphicsLayer(
                scaleX = finalScale,
                scaleY = finalScale,
                alpha = finalAlpha
            )
            .background(
                color = backgroundColor,
                shape = CircleShape
            )
            .border(
                width = borderWidth,
                color = borderColor,
                shape = CircleShape
            )
            .padding(padding),
        contentAlignment = Alignment.Center
    ) {
        // lineHeight equals fontSize at every size, unlike CircleBorderText, which tightens it for
        // circles of 20dp and below.
        androidx.compose.material3.Text(
            text = text,
            color = textColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            textAlign = TextAlign.Center,
            style = TextStyle(
                textAlign = TextAlign.Center,
                lineHeight = fontSize
            )
        )
    }
}

/**
 * Shows each variant with static colours, then one blinking instance of each. The blinking ones
 * keep the default finite mode and 3000 ms total, so they stop after three seconds.
 */
@Composable
fun CircleBorderTextVariationsPreview() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Border and fill share one colour, so the 1dp border does not show as a separate ring.
        CircleBorderText("EN", textColor = Color.White, borderColor = Color(0xFF3B90F7), backgroundColor = Color(0xFF3B90F7))
        CircleBorderText("CN", textColor = Color.White, borderColor = Color(0xFF09A639), backgroundColor = Color(0xFF09A639))
        CircleBorderText("JP", textColor = Color.White, borderColor = Color(0xFFFF2638), backgroundColor = Color(0xFFFF2638))
        // The size, fontSize and padding passed here equal SmallCircleBorderText's defaults, so it
        // matches the default small circle except for colours.
        SmallCircleBorderText(
            "EN",
            textColor = Color.White,
            borderColor = colorResource(R.color.text_text_error),
            backgroundColor = colorResource(R.color.text_text_error),
            size = 16.dp,
            fontSize = 8.sp,
            padding = 0.dp
        )
        CircleBorderText(
            "A",
            textColor = Color.Black,
            borderColor = Color.Gray,
            backgroundColor = Color.LightGray,
            size = 24.dp,
            fontSize = 12.sp
        )
        SmallCircleBorderText(
            "EN",
            textColor = colorResource(R.color.text_text_strong_neutral),
            borderColor = colorResource(R.color.text_text_strong_neutral),
            backgroundColor = colorResource(R.color.background_bg_default),
            size = 16.dp,
            fontSize = 8.sp,
            padding = 0.dp
        )
        // Same arguments as the SmallCircleBorderText above, so the two differ in line height
        // (7.2sp against 6.8sp) and in the semantics the small variant clears.
        CircleBorderText(
            "EN",
            textColor = colorResource(R.color.text_text_strong_neutral),
            borderColor = colorResource(R.color.text_text_strong_neutral),
            backgroundColor = colorResource(R.color.background_bg_default),
            size = 16.dp,
            fontSize = 8.sp,
            padding = 0.dp
        )
        // 48dp is above the 20dp threshold, so the line height stays at 20sp.
        CircleBorderText(
            "B",
            textColor = Color.Black,
            borderColor = Color.Gray,
            backgroundColor = Color.LightGray,
            size = 48.dp,
            fontSize = 20.sp
        )

        // "Long Text" is wider than it is tall, so this renders as a pill.
        AdaptiveCircleBorderText("Long Text", textColor = Color.White, borderColor = Color(0xFF73439A), backgroundColor = Color(0xFF73439A))

        // 600 ms cycles within the default 3000 ms total give five fades before the circle
        // settles.
        CircleBorderText(
            text = "BLINK",
            textColor = Color.White,
            borderColor = Color(0xFF3B90F7),
            backgroundColor = Color(0xFF3B90F7),
            enableBlinking = true,
            blinkDuration = 600,
        )

        // The small variant's scale goes to 0, so this one shrinks away in each 800 ms cycle; 3000
        // ms covers three full cycles and most of a fourth.
        SmallCircleBorderText(
            text = "BLINK",
            textColor = Color.White,
            borderColor = Color(0xFFFF2638),
            backgroundColor = Color(0xFFFF2638),
            enableBlinking = true,
            blinkDuration = 800,
        )

        // 1000 ms cycles over the default 3000 ms give three cycles, with the wrapped box growing
        // to 1.2x each time.
        AdaptiveCircleBorderText(
            text = "BLINK",
            textColor = Color.White,
            borderColor = Color(0xFF09A639),
            backgroundColor = Color(0xFF09A639),
            enableBlinking = true,
            blinkDuration = 1000,
        )
    }
}

/**
 * Compares finite blinking at several duration pairs with an infinite and a static small circle.
 */
@Composable
fun SmallCircleBorderTextBlinkingPreview() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // 3000 / 800 = 3.75, so the timer ends mid-cycle and the circle snaps back to full size
        // and opacity.
        SmallCircleBorderText(
            "3SEC",
            textColor = Color.White,
            borderColor = Color(0xFF3B90F7),
            backgroundColor = Color(0xFF3B90F7),
            enableBlinking = true,
            blinkDuration = 800,
            totalDuration = 3000,
            blinkInfinite = false
        )
        // 5000 / 1000 gives exactly five cycles before the flag clears.
        SmallCircleBorderText(
            "5SEC",
            textColor = Color.White,
            borderColor = Color(0xFF09A639),
            backgroundColor = Color(0xFF09A639),
            enableBlinking = true,
            blinkDuration = 1000,
            totalDuration = 5000,
            blinkInfinite = false
        )
        // 2000 / 400 also gives five cycles, at a faster pace than 5SEC.
        SmallCircleBorderText(
            "2SEC",
            textColor = Color.White,
            borderColor = Color(0xFFFF2638),
            backgroundColor = Color(0xFFFF2638),
            enableBlinking = true,
            blinkDuration = 400,
            totalDuration = 2000,
            blinkInfinite = false
        )
        // blinkInfinite skips the timer, so this never stops; totalDuration keeps its default and
        // has no effect here.
        SmallCircleBorderText(
            "INF",
            textColor = Color.White,
            borderColor = Color(0xFF73439A),
            backgroundColor = Color(0xFF73439A),
            enableBlinking = true,
            blinkDuration = 600,
            blinkInfinite = true
        )
        // enableBlinking false keeps isAnimating false, so alpha and scale stay at 1f even though
        // the transitions keep running.
        SmallCircleBorderText(
            "STATIC",
            textColor = Color.White,
            borderColor = Color(0xFF666666),
            backgroundColor = Color(0xFF666666),
            enableBlinking = false
        )
    }
}

/**
 * Puts four small circles side by side. 1S gets five 200 ms cycles, while 3S and 5S get ten cycles
 * each.
 */
@Composable
fun SmallCircleBorderTextDurationComparisonPreview() {
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        SmallCircleBorderText(
            "1S",
            textColor = Color.White,
            borderColor = Color(0xFF3B90F7),
            backgroundColor = Color(0xFF3B90F7),
            enableBlinking = true,
            blinkDuration = 200,
            totalDuration = 1000,
            blinkInfinite = false
        )
        SmallCircleBorderText(
            "3S",
            textColor = Color.White,
            borderColor = Color(0xFF09A639),
            backgroundColor = Color(0xFF09A639),
            enableBlinking = true,
            blinkDuration = 300,
            totalDuration = 3000,
            blinkInfinite = false
        )
        SmallCircleBorderText(
            "5S",
            textColor = Color.White,
            borderColor = Color(0xFFFF2638),
            backgroundColor = Color(0xFFFF2638),
            enableBlinking = true,
            blinkDuration = 500,
            totalDuration = 5000,
            blinkInfinite = false
        )
        // Infinite mode, so the 400 ms cycle repeats until the circle leaves composition.
        SmallCircleBorderText(
            "\u221e",
            textColor = Color.White,
            borderColor = Color(0xFF73439A),
            backgroundColor = Color(0xFF73439A),
            enableBlinking = true,
            blinkDuration = 400,
            blinkInfinite = true
        )
    }
}

/**
 * Static small circles at the default 16dp and 8sp that differ only in colour.
 */
@Composable
fun SmallCircleBorderTextPreview() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        SmallCircleBorderText("EN", textColor = Color.White, borderColor = Color(0xFF3B90F7), backgroundColor = Color(0xFF3B90F7))
        SmallCircleBorderText("CN", textColor = Color.White, borderColor = Color(0xFF09A639), backgroundColor = Color(0xFF09A639))
        SmallCircleBorderText("JP", textColor = Color.White, borderColor = Color(0xFFFF2638), backgroundColor = Color(0xFFFF2638))
        SmallCircleBorderText(
            "EN",
            textColor = colorResource(R.color.text_text_strong_neutral),
            borderColor = colorResource(R.color.text_text_strong_neutral),
            backgroundColor = colorResource(R.color.background_bg_default)
        )
    }
}

/**
 * Compares a static 32dp circle with a blinking one of the same size.
 */
@Composable
fun CircleBorderTextPreview() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {

        // backgroundColor keeps its transparent default, so only the border ring and the text
        // show.
        CircleBorderText("EN", textColor = Color.White, borderColor = Color(0xFF3B90F7), size = 32.dp)

        // 800 ms cycles within the default 3000 ms finite window, ending part-way through the
        // fourth cycle.
        CircleBorderText(
            text = "BLINK",
            textColor = Color.White,
            borderColor = Color(0xFF3B90F7),
            backgroundColor = Color(0xFF3B90F7),
            size = 32.dp,
            enableBlinking = true,
            blinkDuration = 800
        )
    }
}

@Composable
fun AdaptiveCircleBorderTextPreview() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The fill is transparent, so only a border wrapped around "EN" with 4dp padding on each
        // side shows.
        AdaptiveCircleBorderText("EN", textColor = Color.White, borderColor = Color(0xFF3B90F7))

        // 1200 ms cycles within the 3000 ms default give two full cycles; the third is cut at 600
        // ms, and the pill snaps back to full opacity and size.
        AdaptiveCircleBorderText(
            text = "Long Text",
            textColor = Color.White,
            borderColor = Color(0xFF73439A),
            backgroundColor = Color(0xFF73439A),
            enableBlinking = true,
            blinkDuration = 1200
        )
    }
}
