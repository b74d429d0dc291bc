package com.belrozo.videobox.conference.ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * The page of the meeting screen's drive scene (the driving mode's large buttons); the
 * multitasking data source leaves its layout as it is.
 */
public class DriveUIFragment extends Fragment {
}
