/*
 * Declares one callback through which an implementer receives an encoded public key string.
 */
package com.evnorio.codedelaroute.billing;

public interface EncodedPublicKey {
    void setEncodedPublicKey(String encodedPublicKey);
}
