/*
 * Builds an AdMob interstitial that shows itself as soon as it has loaded: the listener is
 * attached before the request is sent, so onAdLoaded can call show. The method returns the ad
 * object right away, while loading continues in the background.
 */
package com.selnenor.RamadanRecipes;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {
	public static InterstitialAd loadAdMobInterstitial(final Context context) {
		   final InterstitialAd iAd = new InterstitialAd(context);
		   iAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		   iAd.setAdListener(new AdListener() {
		      @Override
		      public void onAdLoaded() {



		         if (iAd.isLoaded()) {
		            iAd.show();
		         }
		      }
		   });

		   AdRequest adRequest = new AdRequest.Builder().build();
		   iAd.loadAd(adRequest);

		   return iAd;
		}
	}
