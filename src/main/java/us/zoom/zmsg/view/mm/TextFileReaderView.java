package us.zoom.zmsg.view.mm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.LogHelper;

/**
 * Shows a text file on this device, one row a line, up to MAX_LINES lines.
 */
public class TextFileReaderView extends RecyclerView {

    private static final String TAG = "TextFileReaderView";
    public static final int MAX_LINES = 10000;

    private final List<String> lines = new ArrayList<>();

    public TextFileReaderView(@NonNull Context context) {
        this(context, null);
    }

    public TextFileReaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(lines.get(position));
            }

            @Override
            public int getItemCount() {
                return lines.size();
            }
        });
    }

    /** Reads the text file at that path and shows its lines; an unreadable file shows none. */
    @SuppressLint("NotifyDataSetChanged")
    public void setTxtFile(@Nullable String path) {
        lines.clear();
        if (path != null) {
            try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
                String line;
                while (lines.size() < MAX_LINES && (line = reader.readLine()) != null) {
                    lines.add(line);
                }
            } catch (IOException e) {
                LogHelper.e(TAG, "setTxtFile: can't read " + path);
            }
        }
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }
}
