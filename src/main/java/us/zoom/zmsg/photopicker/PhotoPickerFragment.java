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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.photopicker.entity.MediaFolder;
import us.zoom.zmsg.photopicker.entity.MediaItem;
import us.zoom.zmsg.util.photopicker.MediaLoader;

/**
 * Picks photos (and, with "showGifVideo", GIFs and videos) from the device's media: a grid of
 * them; a tap selects one (a single pick returns at once unless "allowMultiple"), up to
 * "maxPhotoCount" less those already sent ("haveSend"). The picked photos go back as
 * {@link #RESULT_SELECTED_PHOTOS} (PhotoInfo list, with the original box's flag, at first "withOriginal"), as
 * the activity's result or, shown as a dialog, through setTabletFragmentResult. Each messaging
 * context has its own subclass.
 */
public abstract class PhotoPickerFragment extends ZMDialogFragment {

    public static final String ARG_DESTROY_AFTER_PICK = "destroyAfterPick";
    public static final String ARG_ALLOW_MULTIPLE = "allowMultiple";
    public static final String ARG_WITH_ORIGINAL = "withOriginal";
    public static final String ARG_MAX_PHOTO_COUNT = "maxPhotoCount";
    public static final String ARG_HAVE_SEND = "haveSend";
    public static final String ARG_ORIGINAL_PHOTOS = "originalPhotos";
    public static final String ARG_TOGETHER_PLAN_AND_PICTURE = "togetherPlanAndPicture";
    public static final String ARG_SHOW_GIF_VIDEO = "showGifVideo";
    public static final String ARG_TOOLBAR_TITLE = "toolbarTitle";
    public static final String RESULT_SELECTED_PHOTOS = "selected_photos";

    @NonNull
    private final List<MediaItem> media = new ArrayList<>();
    @NonNull
    private final Set<MediaItem> selected = new LinkedHashSet<>();
    /** Whether the picked photos go as original images, as the original box now says. */
    private boolean withOriginal;

    /** The original box was toggled: the photos handed back carry its state. */
    public static void handleCheckedChange(PhotoPickerFragment fragment, CompoundButton button, boolean isChecked) {
        fragment.withOriginal = isChecked;
    }

    @NonNull
    public static Bundle createBundle(boolean destroyAfterPick, boolean allowMultiple, boolean withOriginal,
            int maxPhotoCount, int haveSend, @Nullable ArrayList<PhotoInfo> originalPhotos,
            boolean togetherPlanAndPicture, boolean showGifVideo, @Nullable String toolbarTitle) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_DESTROY_AFTER_PICK, destroyAfterPick);
        bundle.putBoolean(ARG_ALLOW_MULTIPLE, allowMultiple);
        bundle.putBoolean(ARG_WITH_ORIGINAL, withOriginal);
        bundle.putInt(ARG_MAX_PHOTO_COUNT, maxPhotoCount);
        bundle.putInt(ARG_HAVE_SEND, haveSend);
        bundle.putParcelableArrayList(ARG_ORIGINAL_PHOTOS, originalPhotos);
        bundle.putBoolean(ARG_TOGETHER_PLAN_AND_PICTURE, togetherPlanAndPicture);
        bundle.putBoolean(ARG_SHOW_GIF_VIDEO, showGifVideo);
        bundle.putString(ARG_TOOLBAR_TITLE, toolbarTitle);
        return bundle;
    }

    @NonNull
    private Bundle args() {
        return getArguments() == null ? new Bundle() : getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        title.setText(args().getString(ARG_TOOLBAR_TITLE));
        content.addView(title);
        RecyclerView grid = new RecyclerView(inflater.getContext());
        grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        GridAdapter adapter = new GridAdapter();
        grid.setAdapter(adapter);
        content.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        CheckBox original = new CheckBox(inflater.getContext());
        withOriginal = args().getBoolean(ARG_WITH_ORIGINAL);
        original.setChecked(withOriginal);
        original.setText(R.string.zm_lbl_send_original_photo_photopicker);
        original.setOnCheckedChangeListener((button, isChecked) -> handleCheckedChange(this, button, isChecked));
        content.addView(original);
        Button done = new Button(inflater.getContext());
        done.setText(R.string.zm_btn_ok);
        done.setOnClickListener(v -> deliver());
        content.addView(done);
        MediaLoader.start(new MediaLoader.ResultCallback() {
            @Override
            public void onSuccess(@NonNull List<? extends MediaFolder> mediaList) {
                Set<MediaItem> all = new LinkedHashSet<>();
                for (MediaFolder folder : mediaList) {
                    all.addAll(folder.getItems());
                }
                media.clear();
                media.addAll(all);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(@NonNull String error) {
                // MediaLoader has logged it; the grid stays empty.
            }
        }, args().getBoolean(ARG_SHOW_GIF_VIDEO), args().getBoolean(ARG_SHOW_GIF_VIDEO));
        return content;
    }

    private int maxSelectable() {
        return Math.max(0, args().getInt(ARG_MAX_PHOTO_COUNT) - args().getInt(ARG_HAVE_SEND));
    }

    private void onItemClick(@NonNull MediaItem item) {
        if (!args().getBoolean(ARG_ALLOW_MULTIPLE)) {
            selected.clear();
            selected.add(item);
            deliver();
            return;
        }
        if (!selected.remove(item) && selected.size() < maxSelectable()) {
            selected.add(item);
        }
    }

    private void deliver() {
        ArrayList<PhotoInfo> photos = new ArrayList<>();
        for (MediaItem item : selected) {
            photos.add(new PhotoInfo(item.getPath(), withOriginal, item.getSize()));
        }
        Bundle result = new Bundle();
        result.putParcelableArrayList(RESULT_SELECTED_PHOTOS, photos);
        if (getShowsDialog()) {
            setTabletFragmentResult(result);
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK, new Intent().putExtras(result));
            }
        }
        if (args().getBoolean(ARG_DESTROY_AFTER_PICK, true)) {
            finishFragment(true);
        }
    }

    private final class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            int side = parent.getWidth() / 3;
            image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side > 0 ? side : 300));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(image) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MediaItem item = media.get(position);
            ImageView image = (ImageView) holder.itemView;
            image.setImageURI(item.getContentUri());
            image.setAlpha(selected.contains(item) ? 0.5f : 1f);
            image.setOnClickListener(v -> {
                onItemClick(item);
                notifyItemChanged(holder.getBindingAdapterPosition());
            });
        }

        @Override
        public int getItemCount() {
            return media.size();
        }
    }
}
