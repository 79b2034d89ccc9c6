/*
 * Robolectric tests for MainActivity's sliders, labels and draw. seekBarGen sets how many numbers
 * are drawn, up to 6, and seekBarBall sets the ball count. Generate fills txtPredictA and
 * txtPredictB with distinct numbers from 0 to one below that count. A birth date stored in MyPref
 * makes repeated draws match; without one, an ask_dob dialog leads to InfoActivity.
 */
package net.elbevik.dailyfortune;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity launch() {
        return Robolectric.setupActivity(MainActivity.class);
    }

    private String text(MainActivity pActivity, int pId) {
        return ((TextView) pActivity.findViewById(pId)).getText().toString();
    }

    /**
     * Idling the main looper after the click lets posted work, such as showing a dialog, finish
     * before the test queries ShadowDialog.
     */
    private void draw(MainActivity pActivity) {
        pActivity.findViewById(R.id.butGenerate).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Checks that the shown numbers are distinct, below the ball count, and counts them. */
    private int distinctNumbers(MainActivity pActivity, int pBalls) {
        // Joining with a space and trimming drops the gap when txtPredictB is empty. For example,
        // "4 17 30" and "2" become "4 17 30 2", which gives four numbers.
        String vAll = (text(pActivity, R.id.txtPredictA) + " " + text(pActivity, R.id.txtPredictB)).trim();
        Set<Integer> vSeen = new HashSet<>();
        for (String vNumber : vAll.split(" ")) {
            int vValue = Integer.parseInt(vNumber);
            assertTrue(vValue >= 0 && vValue < pBalls);
            // Set.add returns false for a repeated number, which fails the check, so the returned
            // size always equals the number of tokens.
            assertTrue(vSeen.add(vValue));
        }
        return vSeen.size();
    }

    @Test
    public void startShowsSlidersLabelsAndButtons() {
        MainActivity vActivity = launch();
        SeekBar vGen = (SeekBar) vActivity.findViewById(R.id.seekBarGen);
        assertEquals(6, vGen.getMax());
        assertEquals(Integer.toString(vGen.getProgress()), text(vActivity, R.id.txtCantGen));
        SeekBar vBall = (SeekBar) vActivity.findViewById(R.id.seekBarBall);
        assertEquals(Integer.toString(vBall.getProgress()), text(vActivity, R.id.txtCantBall));
        for (int vId : new int[] {R.id.butGenerate, R.id.butchat, R.id.butinfo, R.id.butplaystore, R.id.butdate}) {
            assertTrue(((TextView) vActivity.findViewById(vId)).getText().length() > 0);
        }
        assertTrue(vActivity.getSupportActionBar().isShowing());
    }

    @Test
    public void drawWithBirthDateShowsTheSameNumbersAllDay() {
        // commit() writes the date synchronously before launch, so the draw finds it.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
                .putInt("anio", 1985).putInt("mes", 6).putInt("dia", 20).commit();
        MainActivity vActivity = launch();
        int vBalls = ((SeekBar) vActivity.findViewById(R.id.seekBarBall)).getProgress();
        draw(vActivity);
        // With six numbers, txtPredictA holds the first three and txtPredictB the other three.
        assertEquals(3, text(vActivity, R.id.txtPredictA).split(" ").length);
        assertEquals(6, distinctNumbers(vActivity, vBalls));
        String vFirst = text(vActivity, R.id.txtPredictA) + "|" + text(vActivity, R.id.txtPredictB);
        // A second draw with the same date and count must give identical text, so the result is
        // repeatable rather than drawn afresh.
        draw(vActivity);
        assertEquals(vFirst, text(vActivity, R.id.txtPredictA) + "|" + text(vActivity, R.id.txtPredictB));
        assertNull(ShadowDialog.getLatestDialog());

        ((SeekBar) vActivity.findViewById(R.id.seekBarGen)).setProgress(4);
        draw(vActivity);
        // With four numbers, A still takes three and B gets the one remaining, so A fills to three
        // before B is used.
        assertEquals(3, text(vActivity, R.id.txtPredictA).split(" ").length);
        assertEquals(1, text(vActivity, R.id.txtPredictB).split(" ").length);
        assertEquals(4, distinctNumbers(vActivity, vBalls));
    }

    @Test
    public void drawWithoutBirthDateAsksForItAndAcceptOpensInfo() {
        MainActivity vActivity = launch();
        draw(vActivity);
        // Without a date the numbers are still drawn, here checked against a bound of 49, and the
        // dialog is asked for afterwards.
        assertEquals(6, distinctNumbers(vActivity, 49));
        AlertDialog vDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(vDialog.isShowing());
        assertEquals(vActivity.getString(R.string.ask_dob),
                ((TextView) vDialog.findViewById(android.R.id.message)).getText().toString());
        // Accept must start InfoActivity; the looper is idled so the start is recorded before
        // getNextStartedActivity reads it.
        vDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(InfoActivity.class.getName(),
                shadowOf(vActivity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void slidersUpdateLabelsClearNumbersAndRefuseZero() {
        MainActivity vActivity = launch();
        SeekBar vGen = (SeekBar) vActivity.findViewById(R.id.seekBarGen);
        SeekBar vBall = (SeekBar) vActivity.findViewById(R.id.seekBarBall);
        draw(vActivity);
        // A count of 0 is raised to 1, the label shows the corrected value, and changing the
        // slider clears the shown numbers.
        vGen.setProgress(0);
        assertEquals(1, vGen.getProgress());
        assertEquals("1", text(vActivity, R.id.txtCantGen));
        assertEquals("", text(vActivity, R.id.txtPredictA));
        // Drawing again gives the ball-slider change something to clear.
        draw(vActivity);
        // A ball count of 0 also ends as 6.
        vBall.setProgress(0);
        assertEquals(6, vBall.getProgress());
        assertEquals("6", text(vActivity, R.id.txtCantBall));
        assertEquals("", text(vActivity, R.id.txtPredictA));
        // A count from 1 to 5 is raised to 6, or the draw could never find six distinct numbers.
        vBall.setProgress(3);
        assertEquals(6, vBall.getProgress());
        // The smallest ball count still ends with six distinct numbers.
        vGen.setProgress(6);
        draw(vActivity);
        // With six balls and six numbers, each value from 0 to 5 appears exactly once.
        assertEquals(6, distinctNumbers(vActivity, 6));
    }

    @Test
    public void moreAppsOpensTheStorePage() {
        MainActivity vActivity = launch();
        vActivity.findViewById(R.id.butplaystore).performClick();
        Intent vIntent = shadowOf(vActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, vIntent.getAction());
        // Only the Intent's action and data are checked; nothing resolves the link.
        assertEquals("http://play.google.com/store/apps/developer?id=ExampleDeveloper", vIntent.getDataString());
    }
}
