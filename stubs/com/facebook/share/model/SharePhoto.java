// Stand-in for the Facebook SDK's sharing (not served here): a photo to share; it goes nowhere,
// as nothing can be shared here.
package com.facebook.share.model;

import android.graphics.Bitmap;

public class SharePhoto {

    public static class Builder {

        public Builder setBitmap(Bitmap bitmap) {
            return this;
        }

        public Builder setUserGenerated(boolean userGenerated) {
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto();
        }
    }
}
