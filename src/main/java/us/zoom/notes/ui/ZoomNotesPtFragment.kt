package us.zoom.notes.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import us.zoom.videomeetings.R

/**
 * The notes page of the main app, as the home screen's Notes tab and the settings page's Notes row
 * show it. No notes are kept on this device (no notes engine is in the build), so the page shows
 * its empty state.
 */
class ZoomNotesPtFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.zm_notes_pt_fragment, container, false)
    }
}
