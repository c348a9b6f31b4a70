// Stand-in for the Facebook SDK's sharing (not served here): the outcome of a share.
package com.facebook.share;

public interface Sharer {

    class Result {

        private Result() {
        }
    }
}
