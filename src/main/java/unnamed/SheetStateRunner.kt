/*
 * Chooses which suspend call to make on the sheet state (b, g, f or d) from a byte variant.
 */
package unnamed

import androidx.compose.material3.SheetState

class SheetStateRunner(
    val sheetState: SheetState,
    val variant: Byte,
)
{
    /**
     * Negative bytes stay negative after toInt and fall to f, as do 12 and above; for example, -1
     * runs f.
     */
    suspend fun run(): Unit = when (variant.toInt()) {
        0x00 -> sheetState.b()
        0x01 -> sheetState.g()
        0x02 -> sheetState.b()
        0x03 -> sheetState.f()
        0x04 -> sheetState.d()
        0x05 -> sheetState.f()
        0x06 -> sheetState.d()
        0x07 -> sheetState.g()
        0x08 -> sheetState.d()
        0x09 -> sheetState.b()
        0x0A -> sheetState.g()
        0x0B -> sheetState.b()
        else -> sheetState.f()
    }
}
