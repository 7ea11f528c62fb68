/*
 * Loads a person detail page off the main thread. If the page is already loading it returns at
 * once; otherwise it sets the flag, fetches through Api.loadContentShow with the page's request
 * and stores the result. A finished action shows the page under the detail's display name and ends
 * the load. An unfinished one is posted as a PersonDetailResultRunnable. Any exception clears the
 * flag, dismisses progress and posts a PersonDetailErrorRunnable to the same handler.
 */
package unnamed;

import cn.zhui.client2060256.view.PersonDetailPageView;

public final class PersonDetailLoadRunnable implements Runnable {
    final PersonDetailPageView personDetailView;

    public PersonDetailLoadRunnable(PersonDetailPageView detailView) {
        personDetailView = detailView;
    }

    @Override
    public final void run() {
        if(!PersonDetailPageView.isLoading(personDetailView)) {
            PersonDetailPageView.setLoading(personDetailView, true);

            Logger.debug("AppDebug", "StartLoadingHtml");
            try {
                // The request supplies the action code, id and parameter, and is also passed
                // whole.
                PersonDetailPageView.setLoadResult(personDetailView, Api.loadContentShow(PersonDetailPageView.getActivity(personDetailView),
                    PersonDetailPageView.getRequest(personDetailView).actionCode,
                    PersonDetailPageView.getRequest(personDetailView).actionId, "",
                    PersonDetailPageView.getRequest(personDetailView).actionParam,
                    1, 0, "", "", 200, 
                    PersonDetailPageView.getRequest(personDetailView), true));
                Logger.debug("AppDebug", "EndLoadingHtml");

                // An unfinished action group is handled on the handler's thread, whose dialog
                // clears loading.
                if(!PersonDetailPageView.getLoadResult(personDetailView).action.finished) {
                    ActionGroup actionGroup = PersonDetailPageView.getLoadResult(personDetailView).action;
                    PersonDetailPageView.getHandler(personDetailView).post(new PersonDetailResultRunnable(this, actionGroup));
                } else {
                    PersonDetailPageView.showLoaded(personDetailView, PersonDetailPageView.getActivity(personDetailView), PersonDetailPageView.getLoadResult(personDetailView).detail.displayName);
                    PersonDetailPageView.setLoading(personDetailView, false);
                    PersonDetailPageView.getProgressDialog(personDetailView).dismiss();
                }
            } catch(Exception e) {
                // Failure resets the state before the error dialog appears, so Retry can start a
                // new load past the check above.
                e.printStackTrace();
                PersonDetailPageView.setLoading(personDetailView, false);
                PersonDetailPageView.getProgressDialog(personDetailView).dismiss();
                PersonDetailPageView.getHandler(personDetailView).post(new PersonDetailErrorRunnable(this, e));
            }
        }
    }
}
