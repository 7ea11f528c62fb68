package unnamed;

import cn.zhui.client2060256.view.PersonDetailPageView;

/**
 * Runs a pending action group against the page's activity after the load thread posts it.
 */
final class PersonDetailResultRunnable implements Runnable {
    private PersonDetailLoadRunnable loader;
    private ActionGroup result;

    PersonDetailResultRunnable(PersonDetailLoadRunnable loadRunnable, ActionGroup actionGroup) {
        loader = loadRunnable;
        result = actionGroup;
    }

    @Override
    public final void run() {
        loader.personDetailView.handleActionGroup(PersonDetailPageView.getActivity(loader.personDetailView), result);
    }
}
