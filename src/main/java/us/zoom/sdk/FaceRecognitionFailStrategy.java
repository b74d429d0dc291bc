package us.zoom.sdk;

public enum FaceRecognitionFailStrategy {

    FaceRecognitionFailStrategy_none
}
