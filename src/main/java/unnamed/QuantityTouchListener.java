package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Remembers the checkout line whose count field was touched, so that it keeps the focus. */
final class QuantityTouchListener implements View.OnTouchListener {

    private final OrderCartAdapter adapter;
    private final int position;

    QuantityTouchListener(OrderCartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Recorded on every touch event, including moves and ups.
        adapter.focusedPosition = position;
        // false lets the field still take the touch, so it gets focus and the caret as usual.
        return false;
    }
}
