/*
 * Passes the page and its current activity to PersonDetailPageView.reload. The activity is looked
 * up each time onLoad fires, not kept from construction.
 */
package unnamed;

import cn.zhui.client2060256.view.PersonDetailPageView;

/**
 * On a load event, reloads the person page.
 */
public final class PersonDetailRefreshCallback implements LoadCallback {
    private PersonDetailPageView personDetailView;

    public PersonDetailRefreshCallback(PersonDetailPageView detailView) {
        personDetailView = detailView;
    }

    @Override
    public final void onLoad() {
        PersonDetailPageView.reload(personDetailView, PersonDetailPageView.getActivity(personDetailView));
    }
}
