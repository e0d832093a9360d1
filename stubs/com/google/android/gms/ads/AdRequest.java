// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the app calls.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public Builder setRequestAgent(String requestAgent) {
			return this;
		}

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		/**
		 * The arguments above are dropped, while the SDK's builder keeps them in the request.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
