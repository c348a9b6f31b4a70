// Stand-in for the Facebook SDK's sharing (not served here): a hashtag added to a share; it goes
// nowhere, as nothing can be shared here.
package com.facebook.share.model;

public class ShareHashtag {

    public static class Builder {

        public Builder setHashtag(String hashtag) {
            return this;
        }

        public ShareHashtag build() {
            return new ShareHashtag();
        }
    }
}
