/*
 * Follows the birth-date flow end to end. MainActivity's date button opens DateActivity, whose
 * picker starts at 2000, 0, 1, and Save writes the date to the MyPref preferences and closes the
 * screen. A new DateActivity shows the stored date, and MainActivity's draw then shows no dialog.
 * Months are zero-based, as DatePicker gives them.
 */
package net.elbevik.dailyfortune;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.DatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DateActivityTest {

    /**
     * Compares the three picker fields one by one, so a failure names the field that differs.
     */
    private void assertPicker(DateActivity pActivity, int pYear, int pMonth, int pDay) {
        DatePicker vPicker = (DatePicker) pActivity.findViewById(R.id.dobDatePicker);
        assertEquals(pYear, vPicker.getYear());
        assertEquals(pMonth, vPicker.getMonth());
        assertEquals(pDay, vPicker.getDayOfMonth());
    }

    @Test
    public void savedBirthDateIsStoredShownAgainAndUsedByTheDraw() {
        MainActivity vMain = Robolectric.setupActivity(MainActivity.class);
        vMain.findViewById(R.id.butdate).performClick();
        Intent vIntent = shadowOf(vMain).getNextStartedActivity();
        DateActivity vDate = Robolectric.buildActivity(DateActivity.class, vIntent).setup().get();
        assertPicker(vDate, 2000, 0, 1);

        ((DatePicker) vDate.findViewById(R.id.dobDatePicker)).updateDate(1985, 6, 20);
        vDate.findViewById(R.id.butsave).performClick();
        assertTrue(vDate.isFinishing());
        // The keys anio, mes and dia hold year, month and day as ints. getInt's 0 default would
        // fail these checks if Save had not written a key.
        SharedPreferences vPrefs = vMain.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        assertEquals(1985, vPrefs.getInt("anio", 0));
        assertEquals(6, vPrefs.getInt("mes", 0));
        assertEquals(20, vPrefs.getInt("dia", 0));
        // A second DateActivity built from the same Intent must read the stored date back, showing
        // 1985, 6, 20 instead of the 2000 default.
        assertPicker(Robolectric.buildActivity(DateActivity.class, vIntent).setup().get(), 1985, 6, 20);

        vMain.findViewById(R.id.butGenerate).performClick();
        ShadowLooper.idleMainLooper();
        // No dialog after the draw shows that MainActivity found the stored date; MainActivityTest
        // shows that the ask_dob dialog appears when no date is stored.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
