package unnamed;

import android.view.View;

import cn.zhui.client2060256.view.WeShopMessageHistroyListView;

/** The send button of a conversation: sends the typed message off the UI thread. */
public final class MessageHistoryOwner implements View.OnClickListener {

    public final WeShopMessageHistroyListView view;

    public MessageHistoryOwner(WeShopMessageHistroyListView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Each click starts its own thread, so repeated clicks send in parallel.
        new Thread(new MessageSendTask(this)).start();
    }
}
