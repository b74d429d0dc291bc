package us.zoom.zmsg.photopicker;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

/**
 * The pages of a horizontal image pager: one full-size, centred ImageView a page. Subclasses bind
 * each page's image.
 */
public abstract class ImagePagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A RecyclerView that shows the adapter's pages side by side and snaps to one page at a time. */
    @NonNull
    public static RecyclerView createPager(@NonNull Context context, @NonNull ImagePagerAdapter adapter) {
        RecyclerView pager = new RecyclerView(context);
        pager.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(adapter);
        return pager;
    }

    /** Shows the image file at path; none when path is null. */
    public static void setImagePath(@NonNull ImageView image, @Nullable String path) {
        image.setImageURI(path == null ? null : Uri.fromFile(new File(path)));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new RecyclerView.ViewHolder(image) { };
    }
}
