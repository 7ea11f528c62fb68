package unnamed;

import cn.zhui.client2060256.view.PersonDetailPageView;

/**
 * When called, passes the page params to the page's loader.
 */
public final class PersonDetailLoadCallback implements Callback {
    private PersonDetailPageView personDetailView;

    public PersonDetailLoadCallback(PersonDetailPageView detailView) {
        personDetailView = detailView;
    }

    @Override
    public final void call() {
        PersonDetailPageView.getLoader(personDetailView).showResponse(PersonDetailPageView.getParams(personDetailView));
    }
}
