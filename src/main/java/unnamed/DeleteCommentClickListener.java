package unnamed;

import android.view.View;

/** The delete button of the user's own comment: it asks the server to delete it. */
final class DeleteCommentClickListener implements View.OnClickListener {

    final DetailCommentAdapter adapter;
    final Comment comment;
    final int position;

    DeleteCommentClickListener(DetailCommentAdapter adapter, Comment comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The request runs on a new thread. The fields are final and package-visible so the task
        // given this listener can read them.
        new Thread(new RequestTaskRunnable(this)).start();
    }
}
