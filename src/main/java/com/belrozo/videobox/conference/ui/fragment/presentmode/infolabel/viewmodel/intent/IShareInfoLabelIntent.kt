package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.intent

/**
 * A request to the share info label's view model, handed to ShareInfoLabelViewModel.sendIntent.
 */
interface IShareInfoLabelIntent
