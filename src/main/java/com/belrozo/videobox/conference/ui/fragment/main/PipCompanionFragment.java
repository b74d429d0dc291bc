/*
 * Minimal scene fragment for MainInsideScene.PipCompanionScene: it inflates the picture-in-picture
 * active-user layout and reports its tags and scene, nothing more. registerUIs, unRegisterUIs and
 * initLiveData are empty, so those hooks wire up no UI parts or observers. Its logging tag is the
 * shared PIP_COMPANION_FRAGMENT constant, while getFragmentTAG returns the class name.
 */
package com.belrozo.videobox.conference.ui.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import us.zoom.switchscene.fragment.BaseInsideSceneFragment;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.videomeetings.R;

public class PipCompanionFragment extends BaseInsideSceneFragment<MainInsideScene> {

    @Override
    public void registerUIs() {

    }

    @Override
    public void unRegisterUIs() {

    }

    @Override
    public void initLiveData() {

    }

    /**
     * No arguments bundle is set, so every instance starts the same.
     */
    public static PipCompanionFragment newInstance() {
        PipCompanionFragment f = new PipCompanionFragment();
        return f;
    }

    @NonNull
    @Override
    public String getFragmentTAG() {
        return "PipCompanionFragment";
    }


    @Override
    public String getTAG() {
        return ZmBaseSceneFragment.PIP_COMPANION_FRAGMENT;
    }

    @Override
    public MainInsideScene getCurrentInsideScene() {
        return MainInsideScene.PipCompanionScene;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_fragment_active_user_video_layout_for_pip, container, false);
    }
}
