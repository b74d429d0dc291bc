/*
 * Stand-in for the native conference engine's Q&A event sink of the Q&A feature module (JNI; the
 * engine can't be had). The engine reports Q&A events to the sink it created for the conference app, whose
 * listeners ZmAbsQAUIApi keeps; the stand-in's meetings report a user's new name there.
 */
package us.zoom.feature.qa;

public class QAUIApi extends ZmAbsQAUIApi {

    private static QAUIApi instance;

    private QAUIApi() {
    }

    /** The module's sink, created with the conference app. */
    public static synchronized QAUIApi getInstance() {
        if (instance == null) {
            instance = new QAUIApi();
        }
        return instance;
    }

    /** Drops the sink at the end of the conference app. */
    public static synchronized void clearInstance() {
        instance = null;
    }
}
