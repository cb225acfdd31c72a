// Stand-in for the ad SDK's request, which no package registry serves. Carries nothing.
package com.google.ads;

public class AdRequest {

	public enum ErrorCode {
		NO_FILL
	}
}
