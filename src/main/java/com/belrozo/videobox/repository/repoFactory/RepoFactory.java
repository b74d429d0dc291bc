/*
 * Singleton factory that picks a SignatureProvider implementation from an integer type.
 */
package com.belrozo.videobox.repository.repoFactory;

import com.belrozo.videobox.repository.CustomStatusRepository;
import com.belrozo.videobox.repository.interfaces.SignatureProvider;

public final class RepoFactory {

    public static final int DEFAULT_TYPE = 0;

    public static final RepoFactory INSTANCE = new RepoFactory();


    private RepoFactory() {
    }

    public final SignatureProvider createRepository(int type) {
        // Type 1 gives DefaultSignatureProvider. Every other value, including DEFAULT_TYPE 0,
        // gives CustomStatusRepository. Each call builds a new instance.
        return type == 1 ? new SignatureProvider.DefaultSignatureProvider() : new CustomStatusRepository();
    }

}
