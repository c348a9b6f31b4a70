// Stand-in for the Facebook Audience Network SDK (not served here): an ad unit.
package com.facebook.ads;

public interface Ad {
}
