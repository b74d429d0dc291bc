/*
 * Supplies a shared enabled check that always answers false.
 */
package us.zoom.android.navigation

internal object DefaultEnabledProvider : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
