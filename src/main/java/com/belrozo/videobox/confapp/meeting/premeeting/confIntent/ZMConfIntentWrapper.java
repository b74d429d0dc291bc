package com.belrozo.videobox.confapp.meeting.premeeting.confIntent;

import android.os.Parcelable;

/**
 * A meeting to start, as the meeting screen receives it: the "confintent" extra of its start
 * intent, which the meeting's join flow reads back by its kind (a switch of call, a new incoming
 * call, ...).
 */
public abstract class ZMConfIntentWrapper implements Parcelable {

    /** The extra of the meeting screen's start intent that carries the wrapper. */
    public static final String EXTRA_CONF_INTENT = "confintent";
}
