package us.zoom.uicommon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The rows of a local folder for the file list page: its sub-folders, then the files whose names
 * end with one of the wanted extensions (all files when none are given), each by name.
 */
public class ZMLocalFileListAdapter extends BaseAdapter {

    @NonNull
    private final List<File> files = new ArrayList<>();

    /** Shows the folder's entries; an unreadable folder shows none. */
    public void setFolder(@NonNull File folder, @Nullable String[] extensions) {
        files.clear();
        File[] entries = folder.listFiles();
        if (entries != null) {
            Arrays.sort(entries, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
            for (File entry : entries) {
                if (entry.isDirectory()) {
                    files.add(entry);
                }
            }
            for (File entry : entries) {
                if (entry.isFile() && matches(entry.getName(), extensions)) {
                    files.add(entry);
                }
            }
        }
        notifyDataSetChanged();
    }

    private static boolean matches(@NonNull String name, @Nullable String[] extensions) {
        if (extensions == null || extensions.length == 0) {
            return true;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (lower.endsWith(extension.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public File getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false);
        File file = getItem(position);
        row.setText(file.isDirectory() ? file.getName() + File.separator : file.getName());
        return row;
    }
}
