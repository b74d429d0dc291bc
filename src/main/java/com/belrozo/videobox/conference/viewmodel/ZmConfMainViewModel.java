package com.belrozo.videobox.conference.viewmodel;

/**
 * The view model of the main meeting screen and of the SDK's screens that stand in for it (the
 * whiteboard screens): the conference event streams and feature models of {@link ZmBaseConfViewModel}.
 */
public class ZmConfMainViewModel extends ZmBaseConfViewModel {
}
