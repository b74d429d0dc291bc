package com.belrozo.videobox.conference.viewmodel.model.ui;

/**
 * A user's request about this user's camera (FECC_USER_REQEST_CONTROL_MY_CAM): who asks, and the
 * request's type (1: to control the camera).
 */
public class FeccUserRequest {

    private final long userId;
    private final int requestType;

    public FeccUserRequest(long userId, int requestType) {
        this.userId = userId;
        this.requestType = requestType;
    }

    public long getUserId() {
        return userId;
    }

    public int getRequestType() {
        return requestType;
    }
}
