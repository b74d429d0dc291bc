package com.belrozo.videobox.conference.ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * The page of the meeting screen's main scene (speaker, share and immersive views), whose one
 * child fragment is the inside scene shown; the multitasking data source resizes that scene's
 * views by it.
 */
public class MainUIFragment extends Fragment {
}
