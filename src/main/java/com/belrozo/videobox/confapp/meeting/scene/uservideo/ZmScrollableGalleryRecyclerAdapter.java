package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import com.belrozo.videobox.confapp.meeting.scene.ZmBaseRenderScrollRecyclerAdapter;

/** The scrollable gallery's tiles: everyone's video, two tiles a row. */
public class ZmScrollableGalleryRecyclerAdapter extends ZmBaseRenderScrollRecyclerAdapter {

    @Override
    public int getSpanCount() {
        return 2;
    }
}
