package us.zoom.sdk;

public interface IPollingItem {
}
