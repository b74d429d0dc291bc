package us.zoom.uicommon.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import us.zoom.uicommon.adapter.ZMLocalFileListAdapter;

/**
 * A page that lists local files to pick one from (for Android versions without the system's
 * document picker): it starts in a folder, opens sub-folders on a tap, and returns the path of the
 * tapped file to its caller as "selected_file_path".
 */
public class ZMFileListActivity extends ZMActivity {

    public static final String RESULT_SELECTED_FILE_PATH = "selected_file_path";

    private static final String ARG_EXTENSIONS = "extensions";
    private static final String ARG_FOLDER = "folder";
    private static final String ARG_TITLE = "title";
    private static final String ARG_PROMPT = "prompt";

    @Nullable
    private String[] extensions;

    @NonNull
    private final ZMLocalFileListAdapter adapter = new ZMLocalFileListAdapter();

    /**
     * Opens the page for a result; folder null starts in the device's shared storage, and prompt
     * tells which files it lists.
     */
    public static void startFileListActivity(@NonNull Activity activity,
            @NonNull Class<? extends ZMLocalFileListAdapter> adapterClass, int requestCode,
            @Nullable String[] extensions, @Nullable String folder, int titleRes, @Nullable String prompt) {
        Intent intent = new Intent(activity, ZMFileListActivity.class);
        intent.putExtra(ARG_EXTENSIONS, extensions);
        intent.putExtra(ARG_FOLDER, folder);
        intent.putExtra(ARG_TITLE, titleRes);
        intent.putExtra(ARG_PROMPT, prompt);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        extensions = intent.getStringArrayExtra(ARG_EXTENSIONS);
        int titleRes = intent.getIntExtra(ARG_TITLE, 0);
        if (titleRes != 0) {
            setTitle(titleRes);
        }
        ListView list = new ListView(this);
        String prompt = intent.getStringExtra(ARG_PROMPT);
        if (prompt != null) {
            TextView header = new TextView(this);
            header.setText(prompt);
            list.addHeaderView(header, null, false);
        }
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> onFileTapped((File) parent.getItemAtPosition(position)));
        setContentView(list);
        String folder = intent.getStringExtra(ARG_FOLDER);
        adapter.setFolder(folder != null ? new File(folder) : Environment.getExternalStorageDirectory(), extensions);
    }

    private void onFileTapped(@NonNull File file) {
        if (file.isDirectory()) {
            adapter.setFolder(file, extensions);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(RESULT_SELECTED_FILE_PATH, file.getAbsolutePath()));
        finish();
    }
}
