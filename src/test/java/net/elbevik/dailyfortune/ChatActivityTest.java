/*
 * Robolectric tests that reach ChatActivity as a user does, through MainActivity's chat button,
 * and cover both sides of its network check.
 */
package net.elbevik.dailyfortune;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * The chat button's click is only recorded, so the started Intent is read back and used to
     * build ChatActivity. setup() then runs create, start and resume, which means onCreate's
     * network check has already run when the activity is returned.
     */
    private ChatActivity openChat() {
        MainActivity vMain = Robolectric.setupActivity(MainActivity.class);
        vMain.findViewById(R.id.butchat).performClick();
        Intent vIntent = shadowOf(vMain).getNextStartedActivity();
        return Robolectric.buildActivity(ChatActivity.class, vIntent).setup().get();
    }

    @Test
    public void connectedLoadsTheChatPage() {
        ChatActivity vChat = openChat();
        WebView vWebView = (WebView) vChat.findViewById(R.id.chatWebView);
        assertTrue(vWebView.getSettings().getJavaScriptEnabled());
        // The URL is read from what the shadow WebView recorded when loadUrl was called.
        assertEquals(vChat.getString(R.string.chat_url), shadowOf(vWebView).getLastLoadedUrl());
    }

    @Test
    public void withoutNetworkSaysSoAndAcceptCloses() {
        // The active network is cleared before openChat because ChatActivity checks the connection
        // only in onCreate. The test relies on DetectConnection then reporting no connection, so
        // that the dialog path is taken.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ChatActivity vChat = openChat();
        AlertDialog vDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(vChat.getString(R.string.no_internet),
                ((TextView) vDialog.findViewById(android.R.id.message)).getText().toString());
        vDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any main-thread work queued by the click before the activity's state is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(vChat.isFinishing());
    }
}
