package us.zoom.sdk;

public interface ICustomShareOptionItem {
}
