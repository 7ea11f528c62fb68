/*
 * Toggles the comment list between the unfiltered comments and the self=1 filter and reloads page
 * one, 20 items per request, on the calling thread. Each run flips the view's self-only flag,
 * rebuilds the action's params from the base params and calls Api.loadComments; row changes and UI
 * work are posted to the view's handler, where CommentLoadSuccess or CommentLoadFailure close the
 * progress dialog.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentLoadTask implements Runnable {
    final WeShopCommentListView commentView;

    public CommentLoadTask(WeShopCommentListView commentView) {
        this.commentView = commentView;
    }

    @Override
    public final void run() {
        try {
            CommentListPage page;
            // With the flag set, this run loads the unfiltered list and clears it; otherwise it
            // appends self=1 and sets it, so two runs in a row come back to the start.
            if (WeShopCommentListView.isSelfOnly(this.commentView)) {
                WeShopCommentListView.getAction(this.commentView).actionParam = WeShopCommentListView.getBaseParams(this.commentView);
                page = Api.loadComments(WeShopCommentListView.getActivity(this.commentView), WeShopCommentListView.getAction(this.commentView).actionParam, 1, 20);
                WeShopCommentListView.setSelfOnly(this.commentView, false);
            } else {
                WeShopCommentListView.getAction(this.commentView).actionParam = WeShopCommentListView.getBaseParams(this.commentView) + "&self=1";
                page = Api.loadComments(WeShopCommentListView.getActivity(this.commentView), WeShopCommentListView.getAction(this.commentView).actionParam, 1, 20);
                WeShopCommentListView.setSelfOnly(this.commentView, true);
            }
            if (page.status.success) {
                WeShopCommentListView.setPageCount(this.commentView, page.paging.pageCount);
                WeShopCommentListView.setPageIndex(this.commentView, page.paging.currentPage);
                // isLastPage is true when the returned page equals the page count, e.g. page 1 of
                // 1; page 1 of 3 leaves it false.
                if (WeShopCommentListView.getPageIndex(this.commentView) == WeShopCommentListView.getPageCount(this.commentView)) {
                    WeShopCommentListView.getListView(this.commentView).isLastPage = true;
                } else {
                    WeShopCommentListView.getListView(this.commentView).isLastPage = false;
                }
                if (page.items.size() > 0) {
                    // The rows change on the UI thread, where the list reads them.
                    WeShopCommentListView.getHandler(this.commentView).post(() -> {
                    // Old rows are replaced rather than added to, as every run fetches page one.
                    WeShopCommentListView.getItems(this.commentView).clear();
                    for (Comment comment : (ArrayList<Comment>) page.items) {
                        WeShopCommentListView.getItems(this.commentView).add(comment);
                    }
                    });
                    // CommentLoadSuccess is posted after the row update on the same handler, so it
                    // runs second and the adapter sees the new rows.
                    if (WeShopCommentListView.getListAdapter(this.commentView) != null) {
                        WeShopCommentListView.getHandler(this.commentView).post(new CommentLoadSuccess(this));
                    }
                } else {
                    // Restores the unfiltered params after an empty result, although the self-only
                    // flag has already been flipped. The toast and the dialog's end run on the UI thread.
                    WeShopCommentListView.getAction(this.commentView).actionParam = WeShopCommentListView.getBaseParams(this.commentView);
                    WeShopCommentListView.getHandler(this.commentView).post(() -> Toast.makeText(WeShopCommentListView.getActivity(this.commentView), WeShopCommentListView.getActivity(this.commentView).getResources().getString(R.string.no_self_comments), Toast.LENGTH_SHORT).show());
                    WeShopCommentListView.getHandler(this.commentView).post(new CommentLoadFailure(this));
                }
            } else {
                // A failed status closes the dialog and shows the server's message.
                WeShopCommentListView.getHandler(this.commentView).post(new CommentLoadFailure(this));
                WeShopCommentListView.getHandler(this.commentView).post(() -> WeShopCommentListView.showMessage(this.commentView, WeShopCommentListView.getActivity(this.commentView), page.status.message));
            }
        } catch (final Exception e) {
            e.printStackTrace();
            // Any exception only logs its trace and closes the dialog; no message is shown.
            WeShopCommentListView.getHandler(this.commentView).post(new CommentLoadFailure(this));
        }
    }
}
