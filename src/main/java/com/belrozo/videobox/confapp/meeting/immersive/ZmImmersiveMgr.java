package com.belrozo.videobox.confapp.meeting.immersive;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.File;
import java.io.StringReader;
import java.util.HashSet;
import java.util.Set;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;

/**
 * The immersive scene of the meeting: the host's custom layout (its data manager) and the users the scene shows
 * (in the scene, in it as normal videos, with their background erased). clearData drops all of it at the scene's end.
 */
public final class ZmImmersiveMgr {

    private static final String TAG = "ZmImmersiveMgr";
    private static final ZmImmersiveMgr INSTANCE = new ZmImmersiveMgr();

    private final DataMgr dataMgr = new DataMgr();
    private final Set<Long> inSceneUsers = new HashSet<>();
    private final Set<Long> inSceneNormalUsers = new HashSet<>();
    private final Set<Long> eraseBackgroundUsers = new HashSet<>();
    private boolean immerseModeDisabled;

    private ZmImmersiveMgr() {
    }

    @NonNull
    public static ZmImmersiveMgr getInstance() {
        return INSTANCE;
    }

    @NonNull
    public DataMgr getDataMgr() {
        return dataMgr;
    }

    /** Whether this user turned the immersive scene off for themselves. */
    public boolean isImmerseModeDisabled() {
        return immerseModeDisabled;
    }

    public void setImmerseModeDisabled(boolean disabled) {
        immerseModeDisabled = disabled;
    }

    public synchronized void clearInSceneUserSet() {
        inSceneUsers.clear();
    }

    public synchronized void clearInSceneNormalUserSet() {
        inSceneNormalUsers.clear();
    }

    public synchronized void clearEraseBackgroundUserSet() {
        eraseBackgroundUsers.clear();
    }

    /** Drops the layout and every user set. */
    public synchronized void clearData() {
        dataMgr.clear();
        inSceneUsers.clear();
        inSceneNormalUsers.clear();
        eraseBackgroundUsers.clear();
    }

    /** The host's custom layout (as XML) and the folder its downloaded package's resources are read from. */
    public static final class DataMgr {

        @Nullable
        private String layoutXml;
        @Nullable
        private String resBasePath;

        /** Takes the layout when it is well-formed XML; false (and no layout) for an empty or broken one. */
        public synchronized boolean loadCustomLayoutByXmlString(@Nullable String xml) {
            layoutXml = null;
            if (xml == null || xml.isEmpty()) {
                return false;
            }
            try {
                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(new StringReader(xml));
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    // reads the whole document: a malformed one throws
                }
            } catch (Exception e) {
                LogHelper.error(TAG, "loadCustomLayoutByXmlString: " + e);
                return false;
            }
            layoutXml = xml;
            return true;
        }

        /** Points the resources at the package of the layout (the app's immersive/<layout id> folder). */
        public synchronized void refreshResBasePath(@NonNull String layoutId) {
            Context context = ZmBaseApplication.getAppContext();
            resBasePath = context == null ? null
                    : new File(new File(context.getFilesDir(), "immersive"), layoutId).getAbsolutePath();
        }

        @Nullable
        public synchronized String getLayoutXml() {
            return layoutXml;
        }

        @Nullable
        public synchronized String getResBasePath() {
            return resBasePath;
        }

        synchronized void clear() {
            layoutXml = null;
            resBasePath = null;
        }
    }
}
