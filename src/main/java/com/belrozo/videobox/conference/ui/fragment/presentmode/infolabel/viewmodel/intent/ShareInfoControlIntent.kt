/*
 * Defines the commands that show, hide or enable the share info label; toString prints only the
 * subclass name, so an enabled value never appears in logs.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.intent

sealed class ShareInfoControlIntent : IShareInfoLabelIntent {

    object ShowLabelIntent : ShareInfoControlIntent()

    object HideLabelIntent : ShareInfoControlIntent()

    class SetEnabledIntent(val enabled: Boolean) : ShareInfoControlIntent()

    override fun toString(): String {
        return "[ShareInfoControlIntent] ${javaClass.simpleName}"
    }
}
