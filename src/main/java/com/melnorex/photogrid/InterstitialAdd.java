/*
 * Loads an interstitial ad for an Activity and shows it as soon as it arrives. showAdd creates the
 * ad once, sends a load request and registers this object as listener, and onReceiveAd then
 * displays it.
 */
package com.melnorex.photogrid;

import android.app.Activity;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

public class InterstitialAdd implements AdListener {
	
	private InterstitialAd interstitial;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private static final String LOG_TAG = "InterstitialSample";

	Activity mcontext;
	public InterstitialAdd(Activity context){
		mcontext = context;
	}

	public void showAdd(){

		// The ad object is reused across calls on the same instance, but each call still sends a
		// fresh request.
		if (interstitial == null) {
			interstitial = new InterstitialAd(mcontext, AD_UNIT_ID);
		}

		AdRequest adRequest = new AdRequest();

		interstitial.loadAd(adRequest);

		interstitial.setAdListener(this);

	}


	@Override
	public void onDismissScreen(Ad ad) {

	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {

	}

	@Override
	public void onLeaveApplication(Ad ad) {

	}

	@Override
	public void onPresentScreen(Ad ad) {

	}

	@Override
	public void onReceiveAd(Ad ad) {

		// The ad is shown only when the callback is for this instance's ad and it reports ready.
		// Other callbacks are ignored.
		if (ad == interstitial && interstitial.isReady()) {

			interstitial.show();		
		}
	}


}
