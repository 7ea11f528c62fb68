/*
 * Keeps a cart product's count in step with its text field after each edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** Takes the count typed into a checkout line's count field. */
final class QuantityTextWatcher implements TextWatcher {

    private final CartProduct product;

    QuantityTextWatcher(OrderCartAdapter adapter, CartProduct product) {
        this.product = product;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // Every change is stored; text that is not an integer, such as an empty field or
            // "12a", sets the count to 0.
            product.count = Integer.parseInt(s.toString());
        } catch (NumberFormatException e) {
            product.count = 0;
        }
    }
}
