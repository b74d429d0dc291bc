package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

/**
 * A render view that can drop what it shows and subscribe again (after the quality of its user's
 * video changed).
 */
public interface ResettableRenderView {
    void reset();
}
