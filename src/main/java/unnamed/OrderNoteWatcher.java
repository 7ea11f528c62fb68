package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the note to a shop's seller as the user types it at checkout. */
public final class OrderNoteWatcher implements TextWatcher {

    private final OrderCartOption option;

    public OrderNoteWatcher(OrderCartOption option) {
        this.option = option;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit replaces the whole note, so the option holds the field's latest text.
        option.note = s.toString();
    }
}
