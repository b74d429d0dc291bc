package us.zoom.hybrid.selector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.fragment.app.Fragment;

import us.zoom.hybrid.PermissionNavigator;

/**
 * The file chooser service: opens a page's file chooser through a host and routes the results to
 * the chooser opened last.
 */
public interface FileChooser {
    void openFileChooser(Fragment fragment, PermissionNavigator host, ValueCallback<Uri[]> callback,
                         WebChromeClient.FileChooserParams params);

    void fileChooserCallback(Uri[] uris);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults);

    boolean remove();

    void removeAll();
}
