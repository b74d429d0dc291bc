package com.belrozo.videobox.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DiagnosticsPhotoPreviewListener;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;

/**
 * The photos a diagnostics report carries: Add photos picks images from the device (each one once),
 * the strip shows them, and a tap on one shows it large above the strip.
 */
public class DiagnosticsPhotoPreviewFragment extends ZMFragment {

    private final List<Uri> photos = new ArrayList<>();
    private final ActivityResultLauncher<String> photoPicker =
            registerForActivityResult(new ActivityResultContracts.GetMultipleContents(), new DiagnosticsPhotoPreviewListener(this));
    @Nullable
    private PhotoPreviewAdapter adapter;
    @Nullable
    private ImageView preview;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_diagnostics_photo_preview, container, false);
        preview = view.findViewById(R.id.imgPhotoPreview);
        RecyclerView photoList = view.findViewById(R.id.photoList);
        photoList.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new PhotoPreviewAdapter(getResources().getDimensionPixelSize(R.dimen.zm_diagnostics_photo_thumbnail_size));
        adapter.setOnPhotoSelectedListener(new DiagnosticsPhotoPreviewListener(this));
        adapter.setPhotos(photos);
        photoList.setAdapter(adapter);
        view.findViewById(R.id.btnAddPhotos).setOnClickListener(v -> photoPicker.launch("image/*"));
        return view;
    }

    /** The photos picked are added to the report's, each one once; the first photo is shown large. */
    public static void handlePhotosLoaded(@NonNull DiagnosticsPhotoPreviewFragment fragment, @Nullable List<Uri> loaded) {
        if (loaded == null || loaded.isEmpty()) {
            return;
        }
        boolean wasEmpty = fragment.photos.isEmpty();
        for (Uri photo : loaded) {
            if (!fragment.photos.contains(photo)) {
                fragment.photos.add(photo);
            }
        }
        if (fragment.adapter != null) {
            fragment.adapter.setPhotos(fragment.photos);
        }
        if (wasEmpty) {
            handlePhotoSelected(fragment, 0);
        }
    }

    /** The photo at position in the strip is shown large. */
    public static void handlePhotoSelected(@NonNull DiagnosticsPhotoPreviewFragment fragment, int position) {
        if (fragment.preview != null && position >= 0 && position < fragment.photos.size()) {
            fragment.preview.setImageURI(fragment.photos.get(position));
        }
    }
}
