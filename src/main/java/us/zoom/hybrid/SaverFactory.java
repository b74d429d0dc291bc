/*
 * Singleton registry holding, per fragment, one result launcher and the latest external saver in
 * two static maps. register stores the launcher and attaches a SaverCleanupObserver that removes
 * both entries on destroy. createSaver records the saver so setResultUri can later hand it a
 * returned document Uri.
 */
package us.zoom.hybrid;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import java.util.HashMap;

public final class SaverFactory {

    private static final HashMap<Fragment, ActivityResultLauncher> launchers;

    private static final HashMap<Fragment, SaverExternal> externals;

    public static final int $stable = 8;

    public static final SaverFactory INSTANCE;

    private SaverFactory() {
    }

    public final void register(final Fragment activity, ActivityResultLauncher.ContractsConfig callback) {
        // A second register for the same fragment replaces the launcher and attaches another
        // observer.
        launchers.put(activity, new ActivityResultLauncher(activity, callback));

        final Lifecycle lifecycle = activity.getLifecycle();
        // Drops the entries for this activity once it is destroyed.
        lifecycle.addObserver(new SaverCleanupObserver(activity, lifecycle));
    }

    public final SaverExternal createSaver(Fragment activity, byte[] content, String nameProposal, String mimeExtension, String subdirectory) {
        SaverExternal saver = new SaverExternal(activity, new SaverExternal.Info(content, nameProposal, mimeExtension, subdirectory));
        // Replaces any earlier saver for this fragment, so setResultUri reaches only the latest
        // one.
        externals.put(activity, saver);
        return saver;
    }

    public static SaverExternal createSaverWithDefaults(SaverFactory factory, Fragment activity, byte[] content, String nameProposal, String mimeExtension, String subdirectory, int mask, Object marker) {
        // Bit 16 of mask forces the subdirectory to an empty string; other bits have no effect
        // here. Example: createSaver(activity, data) passes mask 16, so a null subdirectory
        // becomes empty, with a null name and an empty extension.
        return factory.createSaver(activity, content, nameProposal, mimeExtension, (mask & 16) != 0 ? "" : subdirectory);
    }

    public final SaverExternal createSaver(Fragment activity, byte[] data) {
        return createSaverWithDefaults(this, activity, data, null, "", null, 16, null);
    }


    public final HashMap<Fragment, ActivityResultLauncher> getLaunchers() {
        return launchers;
    }

    public static HashMap getExternals() {
        return externals;
    }

    public final void setResultUri(SaverFactory factory, Fragment activity, Uri uri) {
        // A null Uri, or a fragment with no saver, is ignored.
        if (uri != null) {
            SaverExternal external = (SaverExternal) externals.get(activity);
            if (external != null) {
                external.processCreateDocumentAction(uri);
            }

        }
    }

    static {
        // INSTANCE is created before the maps, which works because the constructor does not touch
        // them.
        INSTANCE = new SaverFactory();

        launchers = new HashMap();

        externals = new HashMap();

    }
}
