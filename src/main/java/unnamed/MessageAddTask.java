/*
 * Adds a successfully sent message to the message history list. It compares the message's time
 * with the view's last stored time and blanks the shown time when they are under 20 minutes apart.
 * It then appends the entry, creating and attaching the adapter on first use or else refreshing it
 * and scrolling to the new last row, and finally clears the input.
 */
package unnamed;

import cn.zhui.client2060256.view.WeShopMessageHistroyListView;

import java.text.ParseException;

final class MessageAddTask implements Runnable {
	private ResponseWrapper result;
	private MessageSendTask task;

	MessageAddTask(MessageSendTask sendTask, ResponseWrapper responseWrapper) {
		this.task = sendTask;
		this.result = responseWrapper;
	}

	@Override
	public final void run() {
		// With no stored last time the gap is measured from epoch zero, so the first message keeps
		// its time.
		long lastTime = 0;
		try {
			if ((WeShopMessageHistroyListView.getLastTime(this.task.owner.view) != null)
					&& (!WeShopMessageHistroyListView.getLastTime(this.task.owner.view)
							.equals("")))
				lastTime = WeShopMessageHistroyListView.getDateFormat(this.task.owner.view)
						.parse(WeShopMessageHistroyListView.getLastTime(this.task.owner.view))
						.getTime();
			long minutes = (WeShopMessageHistroyListView.getDateFormat(this.task.owner.view)
					.parse(this.result.entry.time).getTime() - lastTime) / 1000L / 60L;
			// The raw time is stored before it may be blanked, so the next gap is measured from
			// this message.
			WeShopMessageHistroyListView.setLastTime(this.task.owner.view, this.result.entry.time);
			// hide the time of messages sent within 20 minutes of the previous one
			if (minutes < 20L)
				this.result.entry.time = "";
		} catch (ParseException e) {
			e.printStackTrace();
		}
		WeShopMessageHistroyListView.getMessages(this.task.owner.view).add(
				this.result.entry);
		if (this.task.owner.view.adapter == null) {

			this.task.owner.view.adapter = new MessageListAdapter(
					this.task.owner.view,
					WeShopMessageHistroyListView.getActivity(this.task.owner.view),
					WeShopMessageHistroyListView.getMessages(
							task.owner.view));
			WeShopMessageHistroyListView.getListView(this.task.owner.view).setAdapter(
					task.owner.view.adapter);

		} else {
			this.task.owner.view.adapter.notifyDataSetChanged();
			WeShopMessageHistroyListView
					.getListView(this.task.owner.view)
					.setSelection(
							-1 + WeShopMessageHistroyListView.getMessages(
									this.task.owner.view).size());
			
		}
		WeShopMessageHistroyListView.getInputView(this.task.owner.view).setMessage("");
	}
}
