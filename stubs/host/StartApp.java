/*
 * Stand-in for the Android host: under Robolectric it launches MainActivity as a launcher would,
 * against the stand-in services of stubs/server, waits until the live feed's answer is shown,
 * prints the texts on the screen and writes a picture of it to target/start.png.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvonix.Live_IPLscore.live_cricket_score.MainActivity;
import com.elvonix.Live_IPLscore.live_cricket_score.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubserver.FeedServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        FeedServer.startAsProxy();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        long end = System.currentTimeMillis() + 30000;
        RecyclerView list;
        // Unlike on a device, the main looper here runs posted work only when idle() is called, so
        // the loop idles and sleeps by turns; after 30 seconds it stops waiting and captures the
        // screen even if the list is still empty.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            list = activity.findViewById(R.id.list_live_matches);
        } while ((list == null || list.getChildCount() == 0) && System.currentTimeMillis() < end);

        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/start.png");
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
