/*
 * Pairs an int schema version code with a release flag in a plain mutable holder; the two default
 * to 0 and false.
 */
package com.evnorio.codedelaroute.data.models.ExcludeFromRealm;

public class SchemaVersionRealm {
    private int code_version_r;

    private boolean release;

    public int getCode_version_r() {
        return code_version_r;
    }

    public void setCode_version_r(int code_version_r) {
        this.code_version_r = code_version_r;
    }

    public boolean isRelease() {
        return release;
    }

    public void setRelease(boolean release) {
        this.release = release;
    }
}
