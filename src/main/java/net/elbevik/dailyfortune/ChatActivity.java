/*
 * Decides once, when the screen is created, between showing the chat page in the WebView and
 * showing the no-internet dialog. A network that appears or drops later is not noticed until the
 * activity is created again.
 */
package net.elbevik.dailyfortune;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Opened from MainActivity's chat button. With a network it shows the chat page; without one it
 * says so, and its Accept closes the screen.
 */
public class ChatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        if (DetectConnection.checkInternetConnection(this)) {
            WebView vWebView = (WebView) findViewById(R.id.chatWebView);
            // JavaScript is switched on before loadUrl so that it already applies to the first
            // load of the page.
            vWebView.getSettings().setJavaScriptEnabled(true);
            vWebView.loadUrl(getString(R.string.chat_url));
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage(R.string.no_internet);
            // Being cancelable, the dialog can also be dismissed with Back, which skips the Accept
            // listener and leaves the activity open on its layout.
            alertDialog.setCancelable(true);
            alertDialog.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    finish();
                }
            });
            alertDialog.create().show();
        }
    }
}
