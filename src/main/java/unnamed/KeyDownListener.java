package unnamed;

/**
 * A view's share of its BaseActivity's key presses.
 */
public interface KeyDownListener {
    /**
     * Only the key code is passed and nothing is returned, so a listener cannot consume the press.
     */
    void onKeyDown(int keyCode);
}
