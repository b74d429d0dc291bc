package com.belrozo.videobox.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The screenshots that go with a report of participants: Add screenshot picks an image on the
 * device, and each image picked is shown on the page, once.
 */
public class ReportParticipantIssuesFragment extends ZMDialogFragment {

    private final ArrayList<Uri> screenshots = new ArrayList<>();
    private final ActivityResultLauncher<String> pickImage =
            registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> onUriResult(this, uri));
    @Nullable
    private LinearLayout screenshotList;

    /** An image was picked (null when the picker was closed without one): it joins the report's screenshots. */
    public static void onUriResult(@NonNull ReportParticipantIssuesFragment fragment, @Nullable Uri uri) {
        if (uri != null && !fragment.screenshots.contains(uri)) {
            fragment.screenshots.add(uri);
            fragment.showScreenshot(uri);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_report_participant_issues, container, false);
        screenshotList = view.findViewById(R.id.reportScreenshots);
        view.findViewById(R.id.btnAddScreenshot).setOnClickListener(v -> pickImage.launch("image/*"));
        for (Uri uri : screenshots) {
            showScreenshot(uri);
        }
        return view;
    }

    private void showScreenshot(@NonNull Uri uri) {
        if (screenshotList == null) {
            return;
        }
        ImageView image = new ImageView(screenshotList.getContext());
        image.setAdjustViewBounds(true);
        image.setImageURI(uri);
        screenshotList.addView(image, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
