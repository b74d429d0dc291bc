package us.zoom.sdk;

public interface IPollingItem {

    String getPollingID();

    String getPollingName();

    /** 1 a poll, 2 a survey, 3 a quiz. */
    int getPollingType();

    SDKPollingStatus getPollingStatus();

    int getQuestionCount();

    /** How many users have submitted their answers. */
    int getVotedUserCount();

    /** The answers are collected without the users' names. */
    boolean isAnonymous();
}
