/*
 * Saves whiteboard bytes through a single SaverExternal held in a static field. createInst checks
 * the first bytes to choose the PDF or PNG MIME type, then builds and stores the saver. execute
 * starts saving and handlePermissionResult forwards permission results to that saver; both do
 * nothing while no saver exists, and reset clears it. registerPdfLauncher registers a PDF document
 * contract whose result Uri goes back to SaverFactory.
 */
package com.belrozo.videobox.webwb.util;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.LazyKt;
import kotlin.Unit;

import us.zoom.hybrid.ActivityResultLauncher;
import us.zoom.hybrid.SaverExternal;
import us.zoom.hybrid.SaverFactory;

public final class ZMWbSaver {
    /**
     * Shared by every call on the class; each createInst replaces the previous saver.
     */
    private static SaverExternal saver;

    private ZMWbSaver() {
    }

    public static final String TAG = "ZMWbSaver";

    public static final String PNG_MIME = "image/png";
    public static final String PDF_MIME = "application/pdf";

    public static final int SAVER_FLAGS = 8;

    public static final ZMWbSaver INSTANCE = new ZMWbSaver();

    /**
     * Returns INSTANCE so that a call such as execute can follow directly.
     */
    public final ZMWbSaver createInst(final Fragment fragment, final byte[] data,
                                                         final String path, final String name) {
        // The data is treated as a PDF when it starts with the "%PDF" header
        final Lazy isPdfFile = LazyKt.lazy(new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                byte[] pdfHeader = {37, 80, 68, 70};
                boolean isPdf = false;
                // Data shorter than four bytes is never treated as PDF, so it gets the PNG type.
                if (data.length >= 4) {
                    // until(0, 4) covers indexes 0 to 3, so the copy is exactly the first four
                    // bytes to compare with the header.
                    IntRange range = RangesKt.until(0, 4);
                    if (Arrays.equals(range.isEmpty() ? new byte[0]
                            : Arrays.copyOfRange(data, range.getFirst(), range.getLast() + 1), pdfHeader)) {
                        isPdf = true;
                    }
                }
                return isPdf;
            }
        });

        // Reading the lazy here evaluates it at once. Any data without the header, whatever its
        // real format, is labelled PNG.
        final String mime = unwrapBoolean(isPdfFile) ? PDF_MIME : PNG_MIME;
        saver = SaverFactory.INSTANCE.createSaver(fragment, data, path, mime, name);
        return INSTANCE;
    }

    public final void registerPdfLauncher(final Fragment fragment) {
        SaverFactory.INSTANCE
                .register(fragment, new ActivityResultLauncher.ContractsConfig(
                        new ActivityResultLauncher.DocumentConfig(
                                CollectionsKt.arrayListOf(new String[]{SaverExternal.MIME.PDF.getFormat()}),
                                new Function1<Uri, Unit>() {
                                    @Override
                                    public Unit invoke(final Uri uri) {
                                        SaverFactory saverFactory = SaverFactory.INSTANCE;
                                        // Passes the fragment captured at registration together
                                        // with the Uri the contract returned.
                                        saverFactory.setResultUri(saverFactory, fragment, uri);
                                        return Unit.INSTANCE;
                                    }
                                }), null));
    }

    /**
     * Forces the lazy value and unboxes it.
     */
    private static final boolean unwrapBoolean(Lazy lazy) {
        return ((Boolean) lazy.getValue()).booleanValue();
    }

    /**
     * Starts saving with the saver createInst made last (its default callback only shows a toast).
     * Does not clear the field; only reset() does. A disposed saver therefore keeps receiving
     * permission results until reset is called.
     */
    public final void execute(final Fragment fragment) {
        SaverExternal saver = ZMWbSaver.saver;
        if (saver != null) {
            saver.startSave(null);
        }
    }

    /**
     * Returns false when no saver exists; otherwise it returns whatever the saver reports.
     */
    public final boolean handlePermissionResult(final int requestCode,
                                                final String[] permissions, final int[] grantResults) {
        final SaverExternal saver = ZMWbSaver.saver;
        boolean r = false;
        if (saver != null) {
            r = saver.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        return r;
    }

    /**
     * After this, execute does nothing and handlePermissionResult returns false until createInst
     * runs again.
     */
    public final void reset() {
        saver = null;
    }
}
