package com.belrozo.videobox.qrbiz;

/** The contract between the QR scan flow and its actions. */
public final class QrActionContract {

   private QrActionContract() {
   }

   /** An action that takes the QR codes of some types. */
   public interface QrBaseAction {
      /** Whether this action handles QR codes of the given type. */
      boolean matchesType(String type);
   }
}
