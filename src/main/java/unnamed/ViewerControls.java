package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** The image viewer's bar and menu: shown on a touch, hidden again after a few seconds. */
public final class ViewerControls {

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hide;

    public ViewerControls(View view) {
        this.view = view;
        hide = () -> view.setVisibility(View.GONE);
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
        // Removing before posting restarts the 5000 ms timer, so repeated touches keep the
        // controls shown.
        handler.removeCallbacks(hide);
        handler.postDelayed(hide, 5000);
    }

    public void toggle() {
        if (view.getVisibility() == View.VISIBLE) {
            // Hiding by hand also drops the pending hide.
            handler.removeCallbacks(hide);
            view.setVisibility(View.GONE);
        } else
            show();
    }
}
