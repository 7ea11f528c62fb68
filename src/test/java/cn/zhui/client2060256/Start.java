package cn.zhui.client2060256;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (mvn -q test -Dtest=Start): the launcher against the server replacement, a
 * screenshot in target/start.png and the texts on screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    /**
     * Launches the app, waits until the splash is gone and the menu has filled the grid, then
     * saves a 480x800 drawing of the screen and prints every text shown on it and on the open
     * dialogs.
     */
    @Test
    public void start() throws Exception {
        main activity = launch();
        View splash = activity.findViewById(R.id.main_loading);
        waitFor(() -> {
            // Lets the splash's delayed fade come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Both conditions are needed: the splash can be gone before the server's menu has put
            // any cell in the grid.
            return splash.getVisibility() == View.GONE && ((ViewGroup) activity.findViewById(R.id.main_grid)).getChildCount() > 0;
        });
        View screen = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly the bitmap's size, so the drawing
        // fills the 480x800 picture.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
        print(screen);
        // The dialogs over it: the announcement, and the account that the first start made.
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing())
                print(dialog.getWindow().getDecorView());
    }

    /**
     * Prints depth first, in child order. A text counts only while isShown holds, so a text inside
     * a hidden or gone parent is left out.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown())
            System.out.println(((TextView) view).getText());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            print(((ViewGroup) view).getChildAt(i));
    }
}
