package us.zoom.uinova.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import java.util.Locale
import kotlin.random.Random

/**
 * Shows an image when data is non-null, otherwise the name's initials on a background colour
 * picked from the name.
 */
@Composable
fun BaseAvatar(
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 16.sp,
    data: Any? = null,
    name: String? = null,
) {
    if (data != null) {
        AsyncImage(model = data, contentDescription = name, modifier = modifier)
        return
    }
    // An empty or missing name falls back to "?"
    val displayName = if (name.isNullOrEmpty()) "?" else name
    // Initials: first character of the first one or two words, upper-cased
    val initials = remember(displayName) {
        val words = displayName.split(Regex("\\s+"))
            .map { word -> word.filter { it.isLetterOrDigit() } }
            .filter { it.isNotEmpty() }
        when (words.size) {
            0 -> "?"
            1 -> words[0].first().toString().uppercase(Locale.ROOT)
            else -> ("" + words[0].first() + words[1].first()).uppercase(Locale.ROOT)
        }
    }
    // Background color derived deterministically from the name's hash
    val backgroundColor = remember(displayName) {
        val random = Random(displayName.hashCode())
        val hue = random.nextFloat() * 360.0f
        val saturation = random.nextFloat() * 0.5f + 0.5f
        val lightness = random.nextFloat() * 0.2f + 0.3f
        Color.hsl(hue, saturation, lightness)
    }
    // Box with the initials centered on the colored background
    Box(modifier = modifier.background(backgroundColor), contentAlignment = Alignment.Center) {
        Text(
            text = initials,
            modifier = Modifier.align(Alignment.Center),
            color = Color.White,
            style = TextStyle(fontSize = fontSize, lineHeight = fontSize * 1.2f),
        )
    }
}
