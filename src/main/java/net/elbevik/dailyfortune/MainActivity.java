/*
 * Draws a set of distinct numbers from a range the user chooses, seeded from the saved date,
 * today's date and the range size, so the same inputs on the same day give the same draw. The
 * generate handler calls CheckDate to refresh the two date sums held in fields, builds two Random
 * instances, fills six unique numbers and shows the first skA-count of them over two text views.
 * The two seek bars hold that count and the range, and moving either clears the shown result.
 * Banner and interstitial ads load at creation, and every second draw shows the interstitial if it
 * is ready.
 */
package net.elbevik.dailyfortune;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Calendar;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;
    /**
     * Sum of the saved year, month index and day, set by CheckDate; it stays 0 when nothing was
     * saved, since each key then defaults to 0.
     */
    private int vFechaNac = 0;
    /**
     * Sum of the current year, zero-based month and day of month, set by CheckDate and used in
     * both seeds.
     */
    private int vFechaHoy = 0;
    /**
     * Counts draws made in this activity instance; unlike InfoActivity's counter it is not static,
     * and it is reset to 0 each time it reaches 2.
     */
    private int vgenerates = 0;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Loading the banner
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        final TextView textviewA = (TextView) findViewById(R.id.txtPredictA);
        final TextView textviewB = (TextView) findViewById(R.id.txtPredictB);
        final TextView textviewGen = (TextView) findViewById(R.id.txtCantGen);
        final TextView textviewBall = (TextView) findViewById(R.id.txtCantBall);
        final SeekBar skA = (SeekBar) findViewById(R.id.seekBarGen);
        final SeekBar skB = (SeekBar) findViewById(R.id.seekBarBall);
        textviewA.setText("");
        textviewB.setText("");

        //generates advertising periodically
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // Each press reads both seek bars, relying on their listeners to keep skB at 6 or more and
        // skA at 1 or more.
        Button btnGenerate = (Button) findViewById(R.id.butGenerate);
        btnGenerate.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        int cont;
                        int cont2;
                        int vNumero;
                        int vArrayGen[] = new int[6];
                        boolean vValor;
                        boolean vDecadeOk;
                        int vRandom = 0;

                        // Refreshes vFechaNac and vFechaHoy before seeding. When no date is saved
                        // it opens a dialog but returns at once, so this draw still runs with
                        // vFechaNac at 0.
                        CheckDate(MainActivity.this);

                        // Equal seeds give equal sequences, so pressing again on the same day with
                        // the same date and ball count repeats the draw. Example: date sums 2010
                        // and 2050 with 49 balls give seed 4109.
                        Random randomizer = new Random(vFechaNac + vFechaHoy + skB.getProgress());
                        // Leaves out the saved date, so which attempts apply the group-of-ten
                        // check depends only on today and the ball count.
                        Random randomizer2 = new Random(vFechaHoy + skB.getProgress());

                        // -1 marks an empty slot; no drawn value can equal it, since nextInt
                        // returns 0 or more.
                        for(cont=0;cont<6;cont++){
                            vArrayGen[cont] = -1;
                        }

                        // The skB listener keeps its progress at 6 or more, so six unique numbers
                        // can always be found.
                        for(cont=0;cont<6;cont++){
                            //Loop until we get an unique number; mostly also one from a new group of ten
                            do{
                                vValor = true;
                                // nextInt needs a positive bound, which the skB listener keeps at
                                // 6 or more. Values range from 0 to progress - 1.
                                vNumero = randomizer.nextInt(skB.getProgress());
                                for(cont2=0;cont2<6;cont2++){
                                    if(vNumero == vArrayGen[cont2]){
                                        vValor = false;
                                        break;
                                    }
                                }
                                // Drawn once per attempt, even for duplicates; 16 to 85 covers 70
                                // of the 100 outcomes, so about 70% of attempts also demand a new
                                // group of ten and the rest accept any unused number.
                                vRandom = randomizer2.nextInt(100);
                                if(vValor && (vRandom>15 && vRandom<86)){
                                    vDecadeOk = true;
                                    for(cont2=0;cont2<6;cont2++){
                                        // Groups of ten are compared by integer division, e.g. 37
                                        // and 31 both give 3. Empty slots hold -1, and -1/10 is 0,
                                        // so while any slot is empty a number from 0 to 9 fails
                                        // here and is taken only on attempts that skip this check.
                                        if(vNumero/10 == vArrayGen[cont2]/10){
                                            vDecadeOk = false;
                                            break;
                                        }
                                    }
                                }else{
                                    vDecadeOk = true;
                                }
                            }while((vValor == false) || (vDecadeOk == false));
                            // Stored only after both checks pass, so later candidates are tested
                            // against it.
                            vArrayGen[cont] = vNumero;
                        }
                        String vTextoA = "";
                        String vTextoB = "";
                        // Shows only the first skA-progress numbers: indices 0 to 2 go to the
                        // first line and 3 onward to the second, each joined by single spaces.
                        // With progress 4 the first line gets three numbers and the second gets
                        // one.
                        for(cont=0;cont<skA.getProgress();cont++){
                            if(cont<3){
                                if(vTextoA != ""){
                                    vTextoA += " ";
                                }
                                vTextoA += Integer.toString(vArrayGen[cont]);
                            }else{
                                if(vTextoB != ""){
                                    vTextoB += " ";
                                }
                                vTextoB += Integer.toString(vArrayGen[cont]);
                            }
                        }

                        textviewA.setText(vTextoA);
                        textviewB.setText(vTextoB);

                        vgenerates++;
                        // The count resets at 2 even when the interstitial is not loaded yet, so
                        // that turn is skipped rather than deferred to the next draw.
                        if (vgenerates >= 2 )
                        {
                            vgenerates = 0;
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            }
                        }
                    }
                }
        );
        skA.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Holds the shown-number count at 1 or more; setProgress calls this listener again
                // with the new value, which then passes the check.
                if(progress<1){
                    skA.setProgress(1);
                }
                textviewGen.setText(Integer.toString(skA.getProgress()));
                // Clears the previous draw, since it no longer matches the current settings.
                textviewA.setText("");
                textviewB.setText("");
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        skB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Keeps the ball count at 6 or more, which the draw's six distinct numbers require.
                if(progress<6){
                    skB.setProgress(6);
                }
                textviewBall.setText(Integer.toString(skB.getProgress()));
                textviewA.setText("");
                textviewB.setText("");
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        Button btnchat = (Button) findViewById(R.id.butchat);
        btnchat.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        goToActivity(1);
                    }
                }
        );

        Button btnInfo = (Button) findViewById(R.id.butinfo);
        btnInfo.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        goToActivity(2);
                    }
                }
        );

        Button btnstore = (Button) findViewById(R.id.butplaystore);
        btnstore.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        Intent vintent = new Intent(Intent.ACTION_VIEW);
                        vintent.setData(Uri.parse("http://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                        startActivity(vintent);
                    }
                }
        );

        Button btnDate = (Button) findViewById(R.id.butdate);
        btnDate.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        goToActivity(3);
                    }
                }
        );

    }

    /**
     * Reads the saved date and today's date into the two sums used as seeds. A saved sum above 0
     * ends here; otherwise it shows a cancelable dialog asking for the date, whose Accept button
     * closes it and calls goToActivity(2). pContext is used only to build the dialog.
     */
    private void CheckDate(Context pContext){
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        vFechaNac = prefs.getInt("anio",0) + prefs.getInt("mes",0) + prefs.getInt("dia",0);
        // Calendar.MONTH is zero-based like the DatePicker month saved by DateActivity, so both
        // sums count months the same way; each getInstance call reads the current time afresh.
        vFechaHoy = Calendar.getInstance().get(Calendar.YEAR) + Calendar.getInstance().get(Calendar.MONTH) + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if(vFechaNac > 0){
            return;
        }else{
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(pContext);
            alertDialog.setMessage(R.string.ask_dob);
            alertDialog.setCancelable(true);
            alertDialog.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    goToActivity(2);
                }
            });
            AlertDialog alertDob = alertDialog.create();
            alertDob.show();
        }
    }

    /**
     * Maps 1, 2 and 3 to the chat, info and date screens and starts the chosen one.
     */
    private void goToActivity(int valor){
        Intent intent = new Intent();
        switch(valor){
            case 1:
                intent = new Intent(MainActivity.this, ChatActivity.class);
                break;
            case 2:
                intent = new Intent(MainActivity.this, InfoActivity.class);
                break;
            case 3:
                intent = new Intent(MainActivity.this, DateActivity.class);
                break;
        }
        startActivity(intent);
    }

}
