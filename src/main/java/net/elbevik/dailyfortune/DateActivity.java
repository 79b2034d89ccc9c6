/*
 * Lets the user pick a date and stores its year, zero-based month and day under the keys anio, mes
 * and dia in the MyPref preferences, which MainActivity's CheckDate reads to seed its draws.
 */
package net.elbevik.dailyfortune;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

public class DateActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date);
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        final DatePicker datepicker = (DatePicker) findViewById(R.id.dobDatePicker);
        // Starts at the saved date, or at year 2000, month index 0 and day 1 when nothing is saved
        // yet, because DatePicker months count from 0; no change listener is attached.
        datepicker.init(prefs.getInt("anio",2000), prefs.getInt("mes",0), prefs.getInt("dia",1), null);

        Button btnsave = (Button) findViewById(R.id.butsave);
        btnsave.setOnClickListener(
            new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("anio", datepicker.getYear());
                    editor.putInt("mes", datepicker.getMonth());
                    editor.putInt("dia", datepicker.getDayOfMonth());
                    // commit writes synchronously, so the new values are stored before finish
                    // returns to the previous screen.
                    editor.commit();
                    finish();
                }
            }
        );

    }
}
