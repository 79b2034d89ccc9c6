/*
 * Opens InfoActivity through MainActivity's info button, checks that its layout holds an AdView
 * banner slot, and checks that butdraw finishes the screen.
 */
package net.elbevik.dailyfortune;

import android.content.Intent;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    @Test
    public void infoOpensWithBannerSlotAndButdrawClosesIt() {
        MainActivity vMain = Robolectric.setupActivity(MainActivity.class);
        vMain.findViewById(R.id.butinfo).performClick();
        Intent vIntent = shadowOf(vMain).getNextStartedActivity();
        InfoActivity vInfo = Robolectric.buildActivity(InfoActivity.class, vIntent).setup().get();
        // Only the view's type is checked, not whether an ad loaded.
        assertTrue(vInfo.findViewById(R.id.adView) instanceof AdView);
        vInfo.findViewById(R.id.butdraw).performClick();
        assertTrue(vInfo.isFinishing());
    }
}
