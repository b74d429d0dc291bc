package us.zoom.sdk;

public interface ILiveTranscriptionMessageInfo {
}
