/*
 * Saves doc content to a file chosen by the user, using the hybrid SaverFactory. The expected
 * order is registerLauncher, then withContent, then execute, then release. registerLauncher sets
 * up a PDF document picker whose chosen URI is handed back to the factory for that fragment.
 * withContent creates the saver that execute runs and that handlePermissionResult forwards to. The
 * saver lives in one static field shared by every caller, so each withContent call replaces the
 * one before it.
 */
package us.zoom.docs.viewmodel;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

import us.zoom.hybrid.ActivityResultLauncher;
import us.zoom.hybrid.SaverExternal;
import us.zoom.hybrid.SaverFactory;

public final class ZoomDocsSaver {
    public static final ZoomDocsSaver INSTANCE = new ZoomDocsSaver();
    public static final int SPAN_COUNT = 8;

    /**
     * Only one saver exists for the whole process. It is null before withContent and after
     * release.
     */
    private static SaverExternal saver = null;

    private ZoomDocsSaver() {}


    /**
     * Offers PDF as the only format. The picked URI is passed back to SaverFactory for this same
     * fragment.
     */
    public final void registerLauncher(Fragment fragment) {
        SaverFactory.INSTANCE.register(
                fragment,
                new ActivityResultLauncher.ContractsConfig(
                        new ActivityResultLauncher.DocumentConfig(
                                CollectionsKt.arrayListOf(SaverExternal.MIME.PDF.getFormat()),
                                new Function1<android.net.Uri, Unit>() {
                                    @Override
                                    public Unit invoke(Uri uri) {
                                        SaverFactory.INSTANCE.setResultUri(
                                                SaverFactory.INSTANCE, (Fragment) fragment, uri);
                                        return Unit.INSTANCE;
                                    }
                                }
                        ),
                        null
                )
        );
    }

    public final ZoomDocsSaver withContent(Fragment fragment, byte[] content, String fileName) {
        // Replaces any earlier saver with a new one for this content and file name.
        saver = (SaverExternal) SaverFactory.createSaverWithDefaults(SaverFactory.INSTANCE, fragment, content, null, fileName, (String) null, 16, (Object) null);
        return this;
    }

    /**
     * Does nothing if no saver is set. The callback runs only if the saver reports back.
     */
    public final void execute(final Function1 callback) {
        SaverExternal currentSaver = saver;
        if (currentSaver != null) {
            currentSaver.startSave(
                    new Function3() {
                        public final Unit invoke(boolean write, SaverExternal.MIME mimeType, boolean dir) {
                            // Only the third flag reaches the callback; the write flag and the
                            // MIME type are dropped.
                            callback.invoke(dir);
                            return Unit.INSTANCE;
                        }

                        @Override
                        public Object invoke(Object write, Object mimeType, Object dir) {
                            // Generic entry point: it unboxes the arguments and hands them to the
                            // typed overload above.
                            return invoke(((Boolean) write).booleanValue(), (SaverExternal.MIME) mimeType, ((Boolean) dir).booleanValue());
                        }
                    }
            );
        }
    }

    /**
     * Returns false when no saver is set. Otherwise the saver's own result tells whether it used
     * this permission result.
     */
    public final boolean handlePermissionResult(int requestCode, String[] permissions, int[] results) {
        SaverExternal saver = ZoomDocsSaver.saver;
        return saver != null ? saver.onRequestPermissionsResult(requestCode, permissions, results) : false;
    }

    /**
     * Drops the shared saver, so later execute calls do nothing until withContent is called again.
     */
    public final void release() {
        saver = null;
    }
}
