// Stand-in for the ad service's listener: no ad ever loads, so the service never calls it.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
