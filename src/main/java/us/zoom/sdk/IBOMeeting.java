package us.zoom.sdk;

public interface IBOMeeting {
}
