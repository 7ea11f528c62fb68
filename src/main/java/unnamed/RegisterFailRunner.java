/*
 * Runnable that shows the registration task's refusal message together with its status.
 */
package unnamed;

import android.app.Activity;

/**
 * Shows why the automatic registration was refused.
 */
final class RegisterFailRunner implements Runnable {

    private final AutoRegisterTask owner;

    RegisterFailRunner(AutoRegisterTask owner) {
        this.owner = owner;
    }

    public final void run() {
        // Assumes owner.context is an Activity and owner.result is set; otherwise the cast or read
        // fails.
        ActionDispatcher.showMessage((Activity) owner.context, owner.result.status.message, owner.result.status);
    }
}
