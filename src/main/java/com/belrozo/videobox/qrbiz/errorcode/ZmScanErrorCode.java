package com.belrozo.videobox.qrbiz.errorcode;

/** The errors a QR scan reports to its page, each with the code the page is given. */
public enum ZmScanErrorCode {
   /** The code was not recognised, or the action it asked for failed. */
   ERROR_CODE_OTHER(1);

   private final int code;

   ZmScanErrorCode(int code) {
      this.code = code;
   }

   public int getCode() {
      return code;
   }
}
