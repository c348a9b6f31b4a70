// Stand-in for the Facebook SDK's sharing (not served here): the content of a share; it goes
// nowhere, as nothing can be shared here.
package com.facebook.share.model;

public class SharePhotoContent {

    public static class Builder {

        public Builder addPhoto(SharePhoto photo) {
            return this;
        }

        public Builder setShareHashtag(ShareHashtag shareHashtag) {
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent();
        }
    }
}
