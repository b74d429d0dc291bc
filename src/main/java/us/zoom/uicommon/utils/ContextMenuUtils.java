package us.zoom.uicommon.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.videomeetings.R;

/**
 * Headers of context menus.
 */
public final class ContextMenuUtils {
    private ContextMenuUtils() {
    }

    /** The header of a row's context menu: its name (the view txtName) over a line for each of extras. */
    @NonNull
    public static View createHeaderView(@NonNull Context context, @Nullable List<String> extras, @Nullable String name) {
        ViewGroup header = (ViewGroup) DialogUtils.createTitleView(context,
                extras == null || extras.isEmpty() ? null : TextUtils.join("\n", extras), name);
        header.getChildAt(0).setId(R.id.txtName);
        return header;
    }
}
