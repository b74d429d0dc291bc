package com.belrozo.videobox.repository;

import com.belrozo.videobox.repository.interfaces.SignatureProvider;

/** The user's custom status, the signature provider RepoFactory gives for every type but 1. */
public class CustomStatusRepository implements SignatureProvider {
}
