package us.zoom.hybrid.selector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.fragment.app.Fragment;

/**
 * One file chooser a page opened: it starts the chooser and hands the chosen files to the page's
 * callback once.
 */
public interface IInerSelector {
    void openFileChooser(Fragment fragment, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params);

    void fileChooserCallback(Uri[] uris);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults);
}
