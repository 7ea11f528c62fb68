/*
 * Reads the page's stored result when call runs, not when the callback is built, so showResponse
 * gets the latest stored load.
 */
package unnamed;

import cn.zhui.client2060256.view.PersonDetailPageView;

/**
 * When called, passes the page's load result to its activity.
 */
public final class PersonDetailLoadCallback implements Callback {
    private PersonDetailPageView personDetailView;

    public PersonDetailLoadCallback(PersonDetailPageView detailView) {
        personDetailView = detailView;
    }

    @Override
    public final void call() {
        PersonDetailPageView.getActivity(personDetailView).showResponse(PersonDetailPageView.getLoadResult(personDetailView));
    }
}
