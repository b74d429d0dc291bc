package us.zoom.zmsg.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Shows photos one a page, opened at "position". With "showSelected" the user picks photos (up to
 * "maxCount") by tapping them; with "showTurnOriginal" a box chooses to send the original images.
 * OK hands back the picked photos ({@link #RESULT_SELECTED_PHOTOS}) and the original flag
 * ({@link #RESULT_ORIGINAL}), as the activity's result or, shown as a dialog, through
 * setTabletFragmentResult. Each messaging context has its own subclass.
 */
public abstract class PhotoPagerFragment extends ZMDialogFragment {

    public static final String ARG_PHOTOS = "photos";
    public static final String ARG_POSITION = "position";
    public static final String ARG_REMOVED_PHOTOS = "removedPhotos";
    public static final String ARG_SELECTED_PHOTOS = "selectedPhotos";
    public static final String ARG_ORIGINAL = "original";
    public static final String ARG_MAX_COUNT = "maxCount";
    public static final String ARG_SHOW_TURN_ORIGINAL = "showTurnOriginal";
    public static final String ARG_SHOW_SELECTED = "showSelected";
    public static final String ARG_TOOLBAR_TITLE = "toolbarTitle";
    public static final String RESULT_SELECTED_PHOTOS = "selected_photos";
    public static final String RESULT_ORIGINAL = "original";

    @NonNull
    private final ArrayList<PhotoInfo> selected = new ArrayList<>();
    /** Whether the original images go, as the send-original box now says. */
    private boolean sendOriginal;

    /** The send-original box was toggled: OK hands back its state. */
    public static void handleCheckedChange(PhotoPagerFragment fragment, CompoundButton button, boolean isChecked) {
        fragment.sendOriginal = isChecked;
    }

    @NonNull
    public static Bundle createArguments(@Nullable List<PhotoInfo> photos, int position,
            @Nullable List<PhotoInfo> removedPhotos, @Nullable List<PhotoInfo> selectedPhotos, boolean original,
            int maxCount, boolean showTurnOriginal, boolean showSelected, @Nullable String toolbarTitle) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_PHOTOS, photos == null ? null : new ArrayList<>(photos));
        args.putInt(ARG_POSITION, position);
        args.putParcelableArrayList(ARG_REMOVED_PHOTOS, removedPhotos == null ? null : new ArrayList<>(removedPhotos));
        args.putParcelableArrayList(ARG_SELECTED_PHOTOS, selectedPhotos == null ? null : new ArrayList<>(selectedPhotos));
        args.putBoolean(ARG_ORIGINAL, original);
        args.putInt(ARG_MAX_COUNT, maxCount);
        args.putBoolean(ARG_SHOW_TURN_ORIGINAL, showTurnOriginal);
        args.putBoolean(ARG_SHOW_SELECTED, showSelected);
        args.putString(ARG_TOOLBAR_TITLE, toolbarTitle);
        return args;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        List<PhotoInfo> photos = new ArrayList<>();
        List<PhotoInfo> given = args.getParcelableArrayList(ARG_PHOTOS);
        List<PhotoInfo> removed = args.getParcelableArrayList(ARG_REMOVED_PHOTOS);
        if (given != null) {
            for (PhotoInfo photo : given) {
                if (removed == null || !containsPath(removed, photo)) {
                    photos.add(photo);
                }
            }
        }
        List<PhotoInfo> preselected = args.getParcelableArrayList(ARG_SELECTED_PHOTOS);
        if (preselected != null && selected.isEmpty()) {
            selected.addAll(preselected);
        }
        boolean showSelected = args.getBoolean(ARG_SHOW_SELECTED);
        int maxCount = args.getInt(ARG_MAX_COUNT);

        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        title.setText(args.getString(ARG_TOOLBAR_TITLE));
        content.addView(title);
        RecyclerView pager = ImagePagerAdapter.createPager(inflater.getContext(), new ImagePagerAdapter() {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                PhotoInfo photo = photos.get(position);
                ImageView image = (ImageView) holder.itemView;
                setImagePath(image, photo.getPath());
                image.setAlpha(showSelected && containsPath(selected, photo) ? 0.5f : 1f);
                image.setOnClickListener(showSelected ? v -> {
                    PhotoInfo existing = findPath(selected, photo);
                    if (existing != null) {
                        selected.remove(existing);
                    } else if (maxCount <= 0 || selected.size() < maxCount) {
                        selected.add(photo);
                    }
                    notifyItemChanged(holder.getBindingAdapterPosition());
                } : null);
            }

            @Override
            public int getItemCount() {
                return photos.size();
            }
        });
        content.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        pager.scrollToPosition(Math.max(0, Math.min(args.getInt(ARG_POSITION), photos.size() - 1)));
        CheckBox original = new CheckBox(inflater.getContext());
        sendOriginal = args.getBoolean(ARG_ORIGINAL);
        original.setChecked(sendOriginal);
        original.setText(R.string.zm_lbl_send_original_photo_photopicker);
        original.setOnCheckedChangeListener((button, isChecked) -> handleCheckedChange(this, button, isChecked));
        original.setVisibility(args.getBoolean(ARG_SHOW_TURN_ORIGINAL) ? View.VISIBLE : View.GONE);
        content.addView(original);
        Button done = new Button(inflater.getContext());
        done.setText(R.string.zm_btn_ok);
        done.setOnClickListener(v -> deliver(sendOriginal));
        content.addView(done);
        return content;
    }

    @Nullable
    private static PhotoInfo findPath(@NonNull List<PhotoInfo> list, @NonNull PhotoInfo photo) {
        for (PhotoInfo item : list) {
            if (item.getPath() != null && item.getPath().equals(photo.getPath())) {
                return item;
            }
        }
        return null;
    }

    private static boolean containsPath(@NonNull List<PhotoInfo> list, @NonNull PhotoInfo photo) {
        return findPath(list, photo) != null;
    }

    private void deliver(boolean original) {
        Bundle result = new Bundle();
        result.putParcelableArrayList(RESULT_SELECTED_PHOTOS, new ArrayList<>(selected));
        result.putBoolean(RESULT_ORIGINAL, original);
        if (getShowsDialog()) {
            setTabletFragmentResult(result);
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK, new Intent().putExtras(result));
            }
        }
        finishFragment(true);
    }
}
