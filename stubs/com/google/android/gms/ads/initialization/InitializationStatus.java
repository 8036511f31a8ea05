// Stand-in for Google Mobile Ads' InitializationStatus (an ad service).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
