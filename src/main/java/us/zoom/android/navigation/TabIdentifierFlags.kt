@file:JvmName("TabIdentifierFlags")

package us.zoom.android.navigation

/**
 * Sets the given flag bits on the identifier's value, keeping the bits already set.
 */
fun addFlags(identifier: TabIdentifier, flags: Int) {
    identifier.setValue(identifier.getValue() or flags)
}

/**
 * The enabled flag (top bit) of the identifier; zero when the item is not shown.
 */
fun getFlags(identifier: TabIdentifier): Int {
    return identifier.getValue() and TabIdentifier.topFlag()
}

fun isEnabledFlag(identifier: TabIdentifier): Boolean {
    return getFlags(identifier) != 0
}

/**
 * Sets or clears the enabled flag, leaving the other fields as they are.
 */
fun setFlagState(identifier: TabIdentifier, enabled: Boolean) {
    val value = identifier.getValue()
    identifier.setValue(if (enabled) value or TabIdentifier.topFlag() else value and TabIdentifier.topFlag().inv())
}

/**
 * Writes the level (custom segment priority) into the upper field, leaving the other fields as
 * they are.
 */
fun setLevelBits(identifier: TabIdentifier, level: Int) {
    val mask = TabIdentifier.upperMask()
    identifier.setValue((identifier.getValue() and mask.inv()) or ((level shl TabIdentifier.UPPER_SHIFT) and mask))
}
