package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import com.belrozo.videobox.confapp.meeting.scene.ZmBaseRenderScrollRecyclerAdapter;

/** A gallery's tiles: a video a user, two tiles a row. */
public class ZmGalleryRecyclerAdapter extends ZmBaseRenderScrollRecyclerAdapter {

    @Override
    public int getSpanCount() {
        return 2;
    }
}
