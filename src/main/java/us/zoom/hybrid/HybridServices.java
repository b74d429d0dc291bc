/*
 * Gives the hybrid web layer one static access point for its services: request checking, JS
 * config, file picking, fullscreen playback, lifecycle events, file choosing and system config.
 * Each getter except getSystemConfig returns a single instance that a nested holder class builds
 * on first access. The check, config, playback and lifecycle services keep no state of their own;
 * on every call they forward to whatever their provider's get() returns at that moment.
 * FilePickerService is stateful and needs a call order: cancel registers three result launchers on
 * a fragment, start picks a ContentPicker and gives it the matching launcher, launcher results
 * come back through the notify methods to that picker, and launch resets it all.
 * FileChooserService sends WebView file chooser traffic to the selector most recently opened.
 */
package us.zoom.hybrid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.check.JsRequestChecker;
import us.zoom.hybrid.check.JsRequestCheckerProvider;
import us.zoom.hybrid.config.ConfigStore;
import us.zoom.hybrid.config.JsConfigProvider;
import us.zoom.hybrid.filepicker.CameraContentPicker;
import us.zoom.hybrid.filepicker.ContentPicker;
import us.zoom.hybrid.filepicker.ContentPickerFactory;
import us.zoom.hybrid.filepicker.DocumentContentPicker;
import us.zoom.hybrid.filepicker.FilePickerHost;
import us.zoom.hybrid.filepicker.MediaContentPicker;
import us.zoom.hybrid.lifecycle.LifecycleEvents;
import us.zoom.hybrid.lifecycle.LifecycleNotifierHolder;
import us.zoom.hybrid.misc.SystemConfigMgr;
import us.zoom.hybrid.play.FullscreenHandler;
import us.zoom.hybrid.play.FullscreenHandlerProvider;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.hybrid.selector.FileChooser;
import us.zoom.hybrid.selector.IInerSelector;
import us.zoom.hybrid.selector.SelectorRegistry;
import us.zoom.unite.base.IFilePickerCallback;

public final class HybridServices {
    /**
     * Built on the first getSystemConfig call and shared by all later callers.
     */
    private static HybridEventListener systemConfig;

    public static JsRequestChecker getCheckService() {
        return CheckServiceHolder.getInstance();
    }

    public static JsConfigProvider getConfigService() {
        return ConfigServiceHolder.getInstance();
    }

    public static FilePickerHost getFilePickerService() {
        return FilePickerService.FilePickerServiceHolder.getInstance();
    }

    public static LifecycleEvents getLifecycleService() {
        return LifecycleServiceHolder.getInstance();
    }

    public static FullscreenHandler getPlaybackService() {
        return CustomViewServiceHolder.getInstance();
    }

    public static FileChooser getFileChooserService() {
        return FileChooserServiceHolder.getInstance();
    }

    /**
     * The first call creates a SystemConfigMgr; every later call returns that same object.
     */
    public static HybridEventListener getSystemConfig() {
        if (systemConfig == null) {
            systemConfig = new SystemConfigMgr();
        }
        return systemConfig;
    }

    /**
     * The JVM initializes this nested class only when getInstance first runs, so INSTANCE is built
     * lazily and only once.
     */
    private static class CheckServiceHolder {
        private static final CheckService INSTANCE = new CheckService();

        public static CheckService getInstance() {
            return INSTANCE;
        }
    }

    private static class CheckService implements JsRequestChecker {
        private final JsRequestCheckerProvider checker = new JsRequestCheckerProvider();

        private CheckService() {
        }

        @Override
        public JsResponse check(ZmJsRequest request) {
            // The checker is looked up again on each call, so a change in the provider's value
            // affects the very next request.
            return checker.get().check(request);
        }
    }

    private static class ConfigServiceHolder {
        private static final ConfigService INSTANCE = new ConfigService();

        public static ConfigService getInstance() {
            return INSTANCE;
        }
    }

    private static class ConfigService implements JsConfigProvider {
        private final ConfigStore configStore = new ConfigStore();

        private ConfigService() {
        }

        @Override
        public Map<String, Object> get() {
            // Returns the map that the store's current config supplies.
            return configStore.get().get();
        }
    }

    /**
     * Holds the state of one pick at a time. contentPicker is the active picker, the launchers
     * belong to the fragment passed to cancel, and fetchedUris maps caller keys to URIs under this
     * object's lock.
     */
    static class FilePickerService implements FilePickerHost {
        private static final String TAG = "FilePicker";

        /**
         * Set by start and cleared by launch. The launcher callbacks and the document intent
         * builder read it when they run, so a result that arrives after launch is dropped.
         */
        ContentPicker contentPicker;
        ContentPickerFactory fileTypeMapper = new ContentPickerFactory();
        /**
         * Read and written only inside synchronized methods. launch clears it without the lock.
         */
        Map<String, Uri> fetchedUris = new HashMap<>();
        /**
         * Last path given to hasFile. Starts as "" so getPickerName has something to return before
         * any call.
         */
        String fetchInterruptPath = "";

        /**
         * These stay null until cancel registers them and become null again after launch. start
         * passes whatever they hold at that moment to the picker.
         */
        ActivityResultLauncher<PickVisualMediaRequest> imageLauncher;
        ActivityResultLauncher<Uri> cameraLauncher;
        ActivityResultLauncher<String[]> documentLauncher;

        private static class FilePickerServiceHolder {
            private static final FilePickerService INSTANCE = new FilePickerService();

            public static FilePickerService getInstance() {
                return INSTANCE;
            }
        }

        private FilePickerService() {
        }

        @Override
        public void cancel(Fragment contentPicker) {
            registerLaunchers(contentPicker);
        }

        @Override
        public boolean start(Fragment contentPicker, int fileType, boolean supportMultiSelect, int maxSelectCount, PermissionDelegate fileSelectResult, IFilePickerCallback callback) {
            LogHelper.info("FilePicker", "openFilePickerAndReturnContent, file type: %d, supportMultiSelect: %b, maxSelectCount: %d", fileType, supportMultiSelect, maxSelectCount);
            this.contentPicker = fileTypeMapper.getPicker(fileType);
            if (this.contentPicker != null) {
                ContentPicker filePicker = this.contentPicker;
                // The three type checks are separate and each re-reads the field, so a picker that
                // matches more than one type gets every matching launcher.
                if (filePicker instanceof MediaContentPicker) {
                    ((MediaContentPicker) filePicker).setPickMediaLauncher(imageLauncher);
                }
                filePicker = this.contentPicker;
                if (filePicker instanceof DocumentContentPicker) {
                    ((DocumentContentPicker) filePicker).setOpenDocumentLauncher(documentLauncher);
                }
                filePicker = this.contentPicker;
                if (filePicker instanceof CameraContentPicker) {
                    ((CameraContentPicker) filePicker).setCameraLauncher(cameraLauncher);
                }
                return this.contentPicker.prepare(contentPicker, supportMultiSelect, maxSelectCount, fileSelectResult, callback);
            } else {
                LogHelper.error("FilePicker", "openFilePickerAndReturnContent, mContentPicker == null, file type: %d, supportMultiSelect: %b, maxSelectCount: %d", fileType, supportMultiSelect, maxSelectCount);
                if (callback != null) {
                    callback.onPick(12, null);
                }
                return false;
            }
        }

        /**
         * Turns the selected list into an array for the active picker. If the user backs out, the
         * photo picker contract gives an empty list, so deliverUris receives an empty array.
         */
        private void notifyPicked(Fragment fileChooser, List<Uri> fileList) {
            if (contentPicker != null) {
                this.contentPicker.deliverUris(fileChooser.getContext(), fileList.toArray(new Uri[0]));
            }
        }

        private void notifyBooleanResult(Fragment fileChooser, Boolean result) {
            // Only a camera picker can use the capture flag. TakePicture reports true when the
            // camera app saved the image to the given URI.
            if (this.contentPicker instanceof CameraContentPicker) {
                ((CameraContentPicker) this.contentPicker).onCaptureResult(fileChooser, result);
            }
        }

        private void notifyPickedUris(final Fragment fileChooser, List<Uri> fileList) {
            if (contentPicker != null) {
                this.contentPicker.deliverUris(fileChooser.getContext(), fileList.toArray(new Uri[0]));
            }
        }


        @Override
        public void launch(Fragment contentPicker) {
            this.contentPicker = null;
            fetchedUris.clear();
            clearLaunchers();
        }

        private void clearLaunchers() {
            imageLauncher = null;
            documentLauncher = null;
            cameraLauncher = null;
        }

        @Override
        public void onPermissionsResult(Fragment fileChooser, int requestCode, String[] permissions, int[] grantResults) {
            // Does nothing when no pick is active, so a permission result that arrives after
            // launch is ignored.
            if (contentPicker != null) {
                contentPicker.onPermissionsResult(fileChooser, requestCode, permissions, grantResults);
            }
        }

        @Override
        public boolean hasFile(String path) {
            synchronized (this) {
                LogHelper.info(TAG, "syncFetchInterruptPath, fetch interrupt path: %s", path);
                fetchInterruptPath = path;
            }
            return true;
        }

        @Override
        public synchronized String getPickerName() {
            LogHelper.info(TAG, "getFetchInterruptPath, fetch interrupt path: %s", fetchInterruptPath);
            return fetchInterruptPath != null ? fetchInterruptPath : "";
        }

        @Override
        public synchronized void addFileUri(String key, Uri fileUri) {
            fetchedUris.put(key, fileUri);
        }

        @Override
        public synchronized Uri getUriForPath(String path) {
            // Returns null for a key that addFileUri never stored or that launch has since
            // cleared.
            return fetchedUris.get(path);
        }

        private void registerLaunchers(Fragment fileChooser) {
            // The condition short-circuits: below API 30, SdkExtensions is never called. For
            // example, SDK 29 gives Integer.MAX_VALUE, SDK 31 with R extension 2 or higher gives
            // getPickImagesMaxLimit(), and SDK 33 or higher always gives getPickImagesMaxLimit().
            int sdkInt = Build.VERSION.SDK_INT;
            // Only limit the selection count where the system photo picker is available
            imageLauncher = fileChooser.registerForActivityResult(
                    new ActivityResultContracts.PickMultipleVisualMedia(sdkInt < 33 && (sdkInt < 30 || SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) < 2)
                            ? Integer.MAX_VALUE : MediaStore.getPickImagesMaxLimit()),
                    uris -> notifyPicked(fileChooser, uris));

            documentLauncher = fileChooser.registerForActivityResult(
                    new ActivityResultContracts.OpenMultipleDocuments() {
                        @NonNull
                        @Override
                        public Intent createIntent(@NonNull Context context, @NonNull String[] input) {
                            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT")
                                    .putExtra("android.intent.extra.MIME_TYPES", input)
                                    .putExtra("android.intent.extra.ALLOW_MULTIPLE", true).setType("*/*");
                            // Read when the launcher fires, not when it is registered, so start
                            // must set the picker before the document picker is launched.
                            ContentPicker picker = FilePickerService.this.contentPicker;
                            intent.setType(picker instanceof DocumentContentPicker ? ((DocumentContentPicker) picker).getMimeType()
                                    : "*.*");
                            // Multiple selection is on when no picker is active, and otherwise
                            // follows the picker's isMultiSelect.
                            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE",
                                    FilePickerService.this.contentPicker == null
                                            || FilePickerService.this.contentPicker.isMultiSelect());
                            return intent;
                        }
                    },
                    uris -> notifyPickedUris(fileChooser, uris));
            // The input URI is where the camera app writes the photo. The read and write grant
            // flags let that app open it.
            cameraLauncher = fileChooser.registerForActivityResult(
                    new ActivityResultContracts.TakePicture() {
                        @NonNull
                        @Override
                        public Intent createIntent(@NonNull Context context, @NonNull Uri input) {
                            return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                    .putExtra(MediaStore.EXTRA_OUTPUT, input)
                                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        }
                    },
                    success -> notifyBooleanResult(fileChooser, success));
        }
    }

    private static class CustomViewServiceHolder {
        private static final CustomViewService INSTANCE = new CustomViewService();

        public static CustomViewService getInstance() {
            return INSTANCE;
        }

    }

    private static class CustomViewService implements FullscreenHandler {
        private final FullscreenHandlerProvider viewController = new FullscreenHandlerProvider();

        @Override
        public void enterFullscreen(Activity activity, View view, WebChromeClient.CustomViewCallback callback) {
            // Each of these three calls resolves the handler again through the provider.
            viewController.get().enterFullscreen(activity, view, callback);
        }

        @Override
        public View getCustomView() {
            return viewController.get().getCustomView();
        }

        @Override
        public void exitFullscreen(Activity activity) {
            viewController.get().exitFullscreen(activity);
        }

        private CustomViewService() {
        }
    }

    private static class LifecycleServiceHolder {
        private static final LifecycleService INSTANCE = new LifecycleService();

        public static LifecycleService getInstance() {
            return INSTANCE;
        }
    }

    private static class LifecycleService implements LifecycleEvents {
        private final LifecycleNotifierHolder lifecycleHandler = new LifecycleNotifierHolder();

        @Override
        public JsResponse onAppEnterForeground() {
            // Each event returns the JsResponse produced by the provider's current notifier.
            return lifecycleHandler.get().onAppEnterForeground();
        }

        @Override
        public JsResponse onPageEnterForeground() {
            return lifecycleHandler.get().onPageEnterForeground();
        }

        @Override
        public JsResponse onPageEnterBackground() {
            return lifecycleHandler.get().onPageEnterBackground();
        }

        @Override
        public JsResponse onAppEnterBackground() {
            return lifecycleHandler.get().onAppEnterBackground();
        }

        private LifecycleService() {
        }
    }

    private static class FileChooserServiceHolder {
        private static final FileChooserService INSTANCE = new FileChooserService();

        public static FileChooserService getInstance() {
            return INSTANCE;
        }
    }

    /**
     * currentSelector receives all forwarded callbacks. openFileChooser sets it, and remove
     * replaces it with whatever the registry's no-argument get returns.
     */
    private static class FileChooserService implements FileChooser {
        final SelectorRegistry selectorRegistry = new SelectorRegistry();
        IInerSelector currentSelector;

        public IInerSelector getOrCreateSelector(PermissionNavigator hybridWebActivity, WebChromeClient.FileChooserParams fileChooserParams) {
            // The key is built from both the navigator and the chooser params, and the registry
            // decides which selector that key maps to.
            return selectorRegistry.get(new SelectorRegistry.Key(hybridWebActivity, fileChooserParams));
        }

        @Override
        public void fileChooserCallback(Uri[] uris) {
            if (currentSelector != null) {
                currentSelector.fileChooserCallback(uris);
            }
        }

        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            if (currentSelector != null) {
                currentSelector.onActivityResult(activity, requestCode, resultCode, data);
            }
        }

        @Override
        public boolean remove() {
            if (currentSelector != null) {
                selectorRegistry.remove(currentSelector);
                currentSelector = selectorRegistry.get();
                return true;
            }
            return false;
        }

        @Override
        public void onRequestPermissionsResult(Fragment activity, int requestCode, String[] permissions, int[] grantResults) {
            if (currentSelector != null) {
                currentSelector.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
            }
        }

        @Override
        public void openFileChooser(Fragment fragment, PermissionNavigator hybridWebActivity, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
            // The current selector is replaced before opening, so later callbacks and activity
            // results go to this selector and not to an earlier one.
            currentSelector = getOrCreateSelector(hybridWebActivity, params);
            currentSelector.openFileChooser(fragment, callback, params);
        }

        @Override
        public void removeAll() {
            while (remove()) {

            }
        }

        private FileChooserService() {
        }
    }
}
