package us.zoom.sdk;

public interface IPollingQuestionItem {
}
