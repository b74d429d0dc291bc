package com.belrozo.videobox.conference.ui;

/**
 * Base of the full meeting screen.
 */
public abstract class ZmBaseConfActivity extends ConfUiActivity {
}
