package com.belrozo.videobox.repository.interfaces;

/**
 * A source of the user's signature (status) line, as RepoFactory hands it out by type: type 1 gives
 * the default provider, any other type the custom status repository.
 */
public interface SignatureProvider {

    /** The provider RepoFactory gives for type 1. */
    class DefaultSignatureProvider implements SignatureProvider {
    }
}
