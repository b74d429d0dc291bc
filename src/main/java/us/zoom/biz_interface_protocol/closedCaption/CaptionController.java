/*
 * Contract for closed captions and live translation. It has capability, permission and state
 * queries, plus setters that report success as a boolean. Languages and statuses are passed as int
 * codes and int arrays, and their meaning is left to the implementation.
 */
package us.zoom.biz_interface_protocol.closedCaption;

public interface CaptionController {

  boolean setTranslationEnabled(int paramInt, boolean paramBoolean);
  
  boolean setCaptionsEnabled(boolean paramBoolean);
  
  int[] getSupportedSourceLanguages();
  
  boolean isCaptionSupported();
  
  boolean setSpeechRecognitionEnabled(boolean enabled);
  
  boolean isCaptionActive();
  
  boolean isTranslationEnabled();
  
  boolean isSpeakingLanguageSet();
  
  boolean isCaptionAvailable();
  
  int getCaptionStatus();
  
  int[] getAvailableTranslationLanguages();
  
  int getTranslationLanguage();
  
  boolean isCaptionOn();
  
  boolean isTranslationSupported();
  
  boolean isCaptionAllowed();
  
  boolean isCaptionLocked();
  
  int[] getSpokenLanguages();
  
  boolean setTranslationLanguage(int paramInt);
}
