package us.zoom.sdk;

public interface IPollingAnswerResultItem {
}
