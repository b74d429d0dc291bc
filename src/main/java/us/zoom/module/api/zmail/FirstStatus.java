package us.zoom.module.api.zmail;

/**
 * What device management reports when it has set up for the first time after sign-in; the mail and
 * contact-center services receive it as it is.
 */
public class FirstStatus {
}
