package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2060256.view.PersonDetailPageView;

/**
 * Close on the error dialog calls finish on the page's activity, not just dismiss.
 */
final class PersonDetailErrorCloseListener implements DialogInterface.OnClickListener {
    private PersonDetailErrorRunnable errorRunnable;

    PersonDetailErrorCloseListener(PersonDetailErrorRunnable runnable) {
        errorRunnable = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        PersonDetailPageView.getActivity(errorRunnable.loader.personDetailView).finish();
    }
}
