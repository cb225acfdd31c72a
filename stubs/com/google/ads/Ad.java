// Stand-in for the ad SDK's Ad type, which no package registry serves. Serves no ads.
package com.google.ads;

public interface Ad {
}
