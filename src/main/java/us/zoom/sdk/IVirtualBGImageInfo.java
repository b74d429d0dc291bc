package us.zoom.sdk;

public interface IVirtualBGImageInfo {
}
