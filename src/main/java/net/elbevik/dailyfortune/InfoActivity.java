/*
 * Shows an information screen with a banner ad and a button that simply finishes the activity.
 * Each creation initializes the ads library, requests a banner and an interstitial, and requests a
 * new interstitial whenever one is closed. A static counter shared by all instances decides, on
 * every second creation, whether to show the interstitial if it has already loaded.
 */
package net.elbevik.dailyfortune;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class InfoActivity extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;

    // Counts openings across instances, so every second one tries the interstitial.
    private static int vOpenings = 0;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        Button btnBack = (Button) findViewById(R.id.butdraw);
        btnBack.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        finish();
                    }
                }
        );

        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Loading the banner
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //generates advertising periodically
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // Being static, the count survives from one opening to the next while the class stays
        // loaded; it resets at 2 whether or not an ad was actually shown.
        vOpenings++;
        if (vOpenings >= 2 )
        {
            vOpenings = 0;
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }
}
