package com.belrozo.videobox.conference.viewmodel;

/**
 * The full meeting screen's share model, kept in the meeting screen's view model under this class's
 * name.
 */
public class ZmConfShareViewModel extends ZmBaseShareViewModel {
}
