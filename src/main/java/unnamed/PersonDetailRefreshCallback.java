package unnamed;

import cn.zhui.client2060256.view.PersonDetailPageView;

/**
 * On a load event, reloads the person page through its loader.
 */
public final class PersonDetailRefreshCallback implements LoadCallback {
    private PersonDetailPageView personDetailView;

    public PersonDetailRefreshCallback(PersonDetailPageView detailView) {
        personDetailView = detailView;
    }

    @Override
    public final void onLoad() {
        PersonDetailPageView.reload(personDetailView, PersonDetailPageView.getLoader(personDetailView));
    }
}
