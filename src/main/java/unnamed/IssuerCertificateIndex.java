/*
 * Indexes X.509 certificates by subject name so that, for a given certificate, the issuer can be
 * found by looking up its issuer name and checking the signature against each candidate's public
 * key. The map is filled in the constructor and only read afterwards, and equality and hash code
 * follow its contents.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class IssuerCertificateIndex implements IssuerLookup {
    public final LinkedHashMap certificatesByIssuer = new LinkedHashMap();

    public IssuerCertificateIndex(X509Certificate... certificates) {
        for (X509Certificate certificate : certificates) {
            X500Principal subjectX500Principal = certificate.getSubjectX500Principal();
            // Dereferences the principal, so a null subject fails here with a
            // NullPointerException.
            subjectX500Principal.getClass();
            // Certificates with the same subject share one insertion-ordered set, so duplicates
            // collapse and lookup tries candidates in constructor order.
            Object subjectCertificates = this.certificatesByIssuer.get(subjectX500Principal);
            if (subjectCertificates == null) {
                subjectCertificates = new LinkedHashSet();
                this.certificatesByIssuer.put(subjectX500Principal, subjectCertificates);
            }
            ((Set) subjectCertificates).add(certificate);
        }
    }

    /** Returns the first candidate issuer whose public key verifies the certificate's signature. */
    @Override
    public final X509Certificate findIssuer(X509Certificate certificate) {
        Set set = (Set) this.certificatesByIssuer.get(certificate.getIssuerX500Principal());
        if (set == null) {
            return null;
        }
        for (Object candidate : set) {
            X509Certificate issuer = (X509Certificate) candidate;
            // A failed verification throws; the exception is swallowed and the next candidate is
            // tried.
            try {
                certificate.verify(issuer.getPublicKey());
                return issuer;
            } catch (Exception ignored) {
            }
        }
        // Reached when no candidate with a matching subject verifies the signature, including an
        // empty set.
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof IssuerCertificateIndex) && ((IssuerCertificateIndex) obj).certificatesByIssuer.equals(this.certificatesByIssuer));
    }

    @Override
    public final int hashCode() {
        return this.certificatesByIssuer.hashCode();
    }
}
