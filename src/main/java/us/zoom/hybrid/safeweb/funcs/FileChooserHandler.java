package us.zoom.hybrid.safeweb.funcs;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * Opens a file chooser for an &lt;input type="file"&gt; and hands the chosen files back.
 */
public interface FileChooserHandler {
    void handleFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams params);

    void fileChooserCallback(Uri[] uris);
}
