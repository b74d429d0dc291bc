package us.zoom.hybrid.selector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.fragment.app.Fragment;

import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.PermissionNavigator;

/**
 * Opens the system chooser the page's params describe through the host, and hands the chosen
 * files (or null when nothing was chosen) to the page's callback once.
 */
public class FileSelector implements IInerSelector {
    private static final String TAG = "FileSelector";
    public static final int REQUEST_CODE = 1100;

    private final PermissionNavigator host;
    private ValueCallback<Uri[]> callback;

    public FileSelector(PermissionNavigator host) {
        this.host = host;
    }

    @Override
    public void openFileChooser(Fragment fragment, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        // A chooser still waiting is answered with null first, as the page allows one at a time.
        fileChooserCallback(null);
        this.callback = callback;
        try {
            Intent intent = params.createIntent();
            if (params.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            host.startActivityForResult(fragment, intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            LogHelper.error(TAG, "openFileChooser: ActivityNotFoundException");
            fileChooserCallback(null);
        }
    }

    @Override
    public void fileChooserCallback(Uri[] uris) {
        if (callback != null) {
            callback.onReceiveValue(uris);
            callback = null;
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.getClipData() != null) {
            Uri[] uris = new Uri[data.getClipData().getItemCount()];
            for (int i = 0; i < uris.length; i++) {
                uris[i] = data.getClipData().getItemAt(i).getUri();
            }
            fileChooserCallback(uris);
        } else {
            fileChooserCallback(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        }
    }

    /**
     * This chooser asks for no permissions, so no permission result is its own.
     */
    @Override
    public void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
    }
}
