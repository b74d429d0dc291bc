package us.zoom.sdk;

public interface IBODataEvent {
}
