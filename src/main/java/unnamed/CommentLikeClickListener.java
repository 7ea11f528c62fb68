package unnamed;

import android.view.View;

/** The delete button of the user's own comment: deletes it off the UI thread, then fades its row out. */
final class CommentLikeClickListener implements View.OnClickListener {

    final CommentListAdapter adapter;
    final Comment comment;
    final int position;

    CommentLikeClickListener(CommentListAdapter adapter, Comment comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The delete runs on a new thread, so each further tap starts another delete request.
        new Thread(new CommentDeleteTask(this)).start();
    }
}
