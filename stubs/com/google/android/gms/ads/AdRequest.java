// Stand-in for Google Mobile Ads' AdRequest, an ad service that no registry here serves.
// It carries nothing: the stand-in AdView loads no ad.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
