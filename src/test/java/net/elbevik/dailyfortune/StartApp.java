/*
 * setupActivity drives MainActivity through creation and resume, and the main looper is then
 * drained. The window's decor view is drawn into a bitmap sized to its laid-out width and height,
 * and the bitmap is saved as a PNG.
 */
package net.elbevik.dailyfortune;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The start: launches MainActivity under Robolectric as Android would and writes a picture of its
 * window, as on a 360 x 640 dp phone, to target/start.png. Run with mvn test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity vActivity = Robolectric.setupActivity(MainActivity.class);
        // Runs posted layout work so the decor view has a nonzero size; createBitmap throws for a
        // width or height of zero.
        ShadowLooper.idleMainLooper();
        View vDecor = vActivity.getWindow().getDecorView();
        Bitmap vBitmap = Bitmap.createBitmap(vDecor.getWidth(), vDecor.getHeight(), Bitmap.Config.ARGB_8888);
        vDecor.draw(new Canvas(vBitmap));
        // The target folder must already exist or FileOutputStream throws; try-with-resources
        // closes the stream even if compress fails.
        try (FileOutputStream vOut = new FileOutputStream("target/start.png")) {
            vBitmap.compress(Bitmap.CompressFormat.PNG, 100, vOut);
        }
    }
}
