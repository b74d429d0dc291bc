package us.zoom.component.features.joinflow.videopreview.data

/**
 * The virtual background download panel: shown when showVBDownloadPanel is set; downloadProgress
 * is the download status (1 downloading, 2 failed, 3 done) and description the text beside it.
 */
data class VbDownloadUiState(
    var showVBDownloadPanel: Boolean = false,
    var downloadProgress: Int = 0,
    var description: String = ""
)
