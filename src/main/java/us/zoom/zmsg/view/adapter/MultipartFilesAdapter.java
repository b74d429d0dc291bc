package us.zoom.zmsg.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The files picked to go with the next message, listed above a chat's input by name.
 */
public class MultipartFilesAdapter extends RecyclerView.Adapter<MultipartFilesAdapter.FileViewHolder> {

    private final List<String> paths = new ArrayList<>();

    static class FileViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        FileViewHolder(@NonNull TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }

    /** Lists these files (paths) in place of the ones listed. */
    public void setFiles(@NonNull List<String> files) {
        paths.clear();
        paths.addAll(files);
        notifyDataSetChanged();
    }

    @NonNull
    public List<String> getFiles() {
        return new ArrayList<>(paths);
    }

    /** Lists no file. */
    public void clearFiles() {
        paths.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new FileViewHolder((TextView) view);
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        holder.name.setText(new File(paths.get(position)).getName());
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
