package com.belrozo.videobox.model;

/** A request to show a page in the simple activity (see com.belrozo.videobox.service.SimpleActivityService). */
public class SimpleActivityRequest {
}
