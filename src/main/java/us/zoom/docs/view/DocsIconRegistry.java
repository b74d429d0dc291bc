/*
 * Maps the icon names used by the docs page to drawable resources for this app. There is a single
 * shared instance. Lookups go through a fixed, read-only map of thirteen names, and names that are
 * not in it give null.
 */
package us.zoom.docs.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import us.zoom.videomeetings.R;

public final class DocsIconRegistry {
    private DocsIconRegistry() {
    }

    public static final DocsIconRegistry INSTANCE = new DocsIconRegistry();

    public static final int SPAN_COUNT = 8;

    /**
     * Keys must match exactly, including case. The map comes from Kotlin mapOf and is read-only,
     * so its entries stay fixed at class load.
     */
    private static final Map<String, Integer> ICON_MAP =
            MapsKt.mapOf(
                    new Pair<String, Integer>("comment", R.drawable.zm_ic_doc_comment),
                    new Pair<String, Integer>("copyFile", R.drawable.zm_ic_doc_copy_file),
                    new Pair<String, Integer>("copyLink", R.drawable.zm_ic_doc_copy_link),
                    new Pair<String, Integer>("flag", R.drawable.zm_ic_doc_flag),
                    new Pair<String, Integer>("global", R.drawable.zm_ic_doc_global),
                    new Pair<String, Integer>("moveTo", R.drawable.zm_ic_doc_move_to),
                    new Pair<String, Integer>("newDatabase", R.drawable.zm_ic_doc_new_database),
                    new Pair<String, Integer>("newPage", R.drawable.zm_ic_doc_new_page),
                    new Pair<String, Integer>("saveTemplates", R.drawable.zm_ic_doc_save_templates),
                    new Pair<String, Integer>("share", R.drawable.zm_ic_doc_share),
                    new Pair<String, Integer>("star", R.drawable.zm_ic_doc_star),
                    new Pair<String, Integer>("trash", R.drawable.zm_ic_doc_trash),
                    new Pair<String, Integer>("write", R.drawable.zm_ic_doc_write)
            );

    @Nullable
    public final Drawable getIconDrawable(@NonNull Context ctx, @NonNull String iconName) {
        // A missing name gives null instead of an error. For example, "star" returns the star
        // drawable, while "Star" or "" returns null.
        Integer resId = ICON_MAP.get(iconName);
        return resId != null ? ctx.getDrawable(resId) : null;
    }

    /**
     * Returns the same read-only map instance, not a copy.
     */
    public final Map<String, Integer> getIconMap() {
        return ICON_MAP;
    }
}
