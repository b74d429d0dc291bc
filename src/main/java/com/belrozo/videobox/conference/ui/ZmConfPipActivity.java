package com.belrozo.videobox.conference.ui;

/**
 * The picture-in-picture window of a meeting.
 */
public class ZmConfPipActivity extends ConfUiActivity {
}
