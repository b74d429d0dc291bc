/*
 * Chooses a connection spec for a TLS socket from an ordered list and configures the socket with
 * it. nextModeIndex carries state across calls, so each retry starts after the spec picked last
 * time. A call takes the first compatible spec from that index onward and records in needsFallback
 * whether another compatible spec still follows. It narrows the socket's enabled cipher suites and
 * protocols to those the spec lists, appending the fallback signaling suite when isFallback is set
 * and the socket supports it. If no compatible spec remains, it throws UnknownServiceException.
 */
package unnamed;

import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class ConnectionSpecSelector {
    /**
     * Index where the next search begins. It is set one past each spec returned and is left
     * unchanged when nothing is found.
     */
    public int nextModeIndex;
    /**
     * Set on each successful call to whether a later compatible spec exists after the one
     * returned.
     */
    public boolean needsFallback;
    /**
     * Read when configuring the socket and when building the failure message. It is never changed
     * in this class.
     */
    public boolean isFallback;
    public final List connectionSpecs;

    public ConnectionSpecSelector(List list) {
        this.connectionSpecs = list;
    }

    public final ConnectionSpec selectConnectionSpec(SSLSocket sslSocket) throws UnknownServiceException {
        ConnectionSpec connectionSpec;
        String[] cipherSuites;
        String[] tlsVersions;
        int index = this.nextModeIndex;
        List list = this.connectionSpecs;
        int size = list.size();
        // Linear scan for the first spec whose isCompatible accepts this socket. With three specs
        // where only index 2 fits and nextModeIndex 0, index 2 is returned and nextModeIndex
        // becomes 3.
        while (true) {
            if (index >= size) {
                connectionSpec = null;
                break;
            }
            connectionSpec = (ConnectionSpec) list.get(index);
            if (connectionSpec.isCompatible(sslSocket)) {
                this.nextModeIndex = index + 1;
                break;
            }
            index++;
        }
        if (connectionSpec != null) {
            int laterIndex = this.nextModeIndex;
            int size2 = list.size();
            // Looks ahead from the new nextModeIndex for any other compatible spec. laterIndex
            // ends at -1 when none remains.
            while (true) {
                if (laterIndex >= size2) {
                    laterIndex = -1;
                    break;
                }
                if (((ConnectionSpec) list.get(laterIndex)).isCompatible(sslSocket)) {
                    break;
                }
                laterIndex++;
            }
            boolean hasLaterMode = laterIndex != -1;
            this.needsFallback = hasLaterMode;
            boolean fallback = this.isFallback;
            // A spec with null cipherSuites places no limit, so the socket's currently enabled
            // suites are kept as they are.
            if (connectionSpec.cipherSuites != null) {
                String[] enabledCipherSuites = sslSocket.getEnabledCipherSuites();
                enabledCipherSuites.getClass();
                // Keeps only suites that are both enabled on the socket and listed by the spec,
                // matched with the CipherSuiteOrder comparator.
                cipherSuites = GenericStrategy.intersect(enabledCipherSuites, connectionSpec.cipherSuites, CipherSuiteOrder.ORDER);
            } else {
                cipherSuites = sslSocket.getEnabledCipherSuites();
            }
            if (connectionSpec.tlsVersions != null) {
                String[] enabledProtocols = sslSocket.getEnabledProtocols();
                enabledProtocols.getClass();
                // Protocols are matched against the spec's versions with natural ordering, not
                // with the cipher-suite comparator.
                tlsVersions = GenericStrategy.intersect(enabledProtocols, connectionSpec.tlsVersions, NaturalOrderComparator.ASCENDING);
            } else {
                tlsVersions = sslSocket.getEnabledProtocols();
            }
            String[] supportedCipherSuites = sslSocket.getSupportedCipherSuites();
            supportedCipherSuites.getClass();
            byte[] emptyBytes = GenericStrategy.EMPTY_BYTE_ARRAY;
            int fallbackIndex = 0;
            // Searches the socket's supported suites, not its enabled ones, for TLS_FALLBACK_SCSV.
            // The index becomes -1 if it is absent.
            while (true) {
                if (fallbackIndex >= supportedCipherSuites.length) {
                    fallbackIndex = -1;
                    break;
                }
                if (CipherSuiteOrder.ORDER.compare(supportedCipherSuites[fallbackIndex], "TLS_FALLBACK_SCSV") == 0) {
                    break;
                }
                fallbackIndex++;
            }
            if (fallback && fallbackIndex != -1) {
                cipherSuites.getClass();
                String fallbackSuite = supportedCipherSuites[fallbackIndex];
                fallbackSuite.getClass();
                // Grows the array by one and puts the fallback suite last. For example, [A, B]
                // becomes [A, B, TLS_FALLBACK_SCSV].
                cipherSuites = Arrays.copyOf(cipherSuites, cipherSuites.length + 1);
                cipherSuites[cipherSuites.length - 1] = fallbackSuite;
            }
            // Starts from a copy of the chosen spec, then replaces its suites and versions with
            // the narrowed arrays before building.
            ConnectionSpecBuilder connectionSpecBuilder = new ConnectionSpecBuilder(0);
            connectionSpecBuilder.isTls = connectionSpec.isTls;
            connectionSpecBuilder.cipherSuites = connectionSpec.cipherSuites;
            connectionSpecBuilder.tlsVersions = connectionSpec.tlsVersions;
            connectionSpecBuilder.supportsTlsExtensions = connectionSpec.supportsTlsExtensions;
            cipherSuites.getClass();
            connectionSpecBuilder.cipherSuites(Arrays.copyOf(cipherSuites, cipherSuites.length));
            tlsVersions.getClass();
            connectionSpecBuilder.tlsVersions(Arrays.copyOf(tlsVersions, tlsVersions.length));
            ConnectionSpec build = connectionSpecBuilder.build();
            // Each list is pushed onto the socket only when the built spec has one, so a null list
            // leaves the socket's setting alone.
            if (build.tlsVersions() != null) {
                sslSocket.setEnabledProtocols(build.tlsVersions);
            }
            if (build.cipherSuites() != null) {
                sslSocket.setEnabledCipherSuites(build.cipherSuites);
            }
            // Returns the spec from the list, not the narrowed copy built for the socket.
            return connectionSpec;
        }
        // Reached when no spec from nextModeIndex onward is compatible. The message lists every
        // spec and the socket's enabled protocols.
        boolean fallback = this.isFallback;
        String modes = String.valueOf(list);
        String[] enabledProtocols2 = sslSocket.getEnabledProtocols();
        enabledProtocols2.getClass();
        String arrays = Arrays.toString(enabledProtocols2);
        arrays.getClass();
        String message = "Unable to find acceptable protocols. isFallback=" + fallback + ", modes=" + modes + ", supported protocols="
                + arrays;
        throw new UnknownServiceException(message);
    }
}
