/*
 * Processes a fetched logistic result: on success it gives entries date notes, hands the list to
 * the logistic adapter and shows the time passed since the final entry; on failure it posts
 * LogisticRefusedRunnable. Entries are walked in order while the view holds the year, month and
 * day last seen, so only the first entry of each day gets a note. After the loop those shared
 * fields are overwritten with today's date.
 */
package unnamed;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopLogisticView;

import java.text.ParseException;
import java.util.Date;

final class LogisticTimeUpdater implements Runnable {
	final LogisticFetchRunnable outer;
	final LogisticResult data;

	LogisticTimeUpdater(LogisticFetchRunnable fetchRunnable,
			LogisticResult result) {
		this.outer = fetchRunnable;
		this.data = result;
	}

	@Override
	public final void run() {
		if (this.data.status.success) {
			// The loop has no condition; the check below runs after the last entry, updates the
			// adapter and breaks, so it also runs once for an empty list.
			for (int i = 0;; i++) {
				if (i >= this.data.body.items.size()) {
					WeShopLogisticView.getAdapter(this.outer.outer.view).setData(
							this.data.body.items);
					WeShopLogisticView.getAdapter(this.outer.outer.view).notifyDataSetChanged();
					try {
						if (this.data.body.items.size() > 0) {
							Date now = new Date();
							WeShopLogisticView.setLastYear(this.outer.outer.view, now.getYear());
							WeShopLogisticView.setLastMonth(this.outer.outer.view, now.getMonth());
							WeShopLogisticView.setLastDay(this.outer.outer.view, now.getDate());
							// time elapsed since the last entry, split into days and remaining hours
							long days = (now.getTime() - WeShopLogisticView.getDateFormat(
									this.outer.outer.view).parse(((LogisticItem) this.data.body.items
									.get(-1 + this.data.body.items.size())).time).getTime()) / 1000L / 24L / 60L / 60L;
							// Measured from the list's final entry: 50 hours gives days = 50 / 24
							// = 2 and hours = 50 - 2 * 24 = 2, put in place of # and * in the
							// template.
							long hours = (now.getTime() - WeShopLogisticView
									.getDateFormat(this.outer.outer.view).parse(((LogisticItem) this.data.body.items
									.get(-1 + this.data.body.items.size())).time).getTime())
									/ 1000L / 60L / 60L - days * 24L;
							WeShopLogisticView.getElapsedView(this.outer.outer.view)
									.setText(WeShopLogisticView.getActivity(this.outer.outer.view)
											.getString(R.string.logistic_elapsed)
											.replace("#", String.valueOf(days))
											.replace("*", String.valueOf(hours)));
						}
					} catch (ParseException e) {
						// A parse failure here only skips the elapsed text; the adapter was
						// already updated.
						e.printStackTrace();
					}
					break;
				}
				try {
					LogisticItem item = (LogisticItem) this.data.body.items
							.get(i);
					Date itemDate = WeShopLogisticView.getDateFormat(this.outer.outer.view)
							.parse(item.time);
					if (i == 0) {
						WeShopLogisticView.setLastYear(this.outer.outer.view,
								itemDate.getYear());
						WeShopLogisticView.setLastMonth(this.outer.outer.view, itemDate.getMonth());
						WeShopLogisticView.setLastDay(this.outer.outer.view, itemDate.getDate());
						// The note is the text between the first hyphen and the first space, so a
						// year-month-day time gives month-day; the first entry never gets the
						// today or yesterday text.
						item.note = item.time.substring(1 + item.time
								.indexOf("-"), item.time.indexOf(" "));
					} else {
						// only the first entry of each day carries a date label
						if ((WeShopLogisticView.getLastYear(this.outer.outer.view) != itemDate
								.getYear())
								|| (WeShopLogisticView.getLastMonth(this.outer.outer.view) != itemDate
										.getMonth())
								|| (WeShopLogisticView.getLastDay(this.outer.outer.view) != itemDate
										.getDate())) {
							WeShopLogisticView.setLastYear(this.outer.outer.view,
									itemDate.getYear());
							WeShopLogisticView.setLastMonth(this.outer.outer.view, itemDate.getMonth());
							WeShopLogisticView.setLastDay(this.outer.outer.view, itemDate.getDate());
							item.note = item.time.substring(1 + item.time
									.indexOf("-"), item.time.indexOf(" "));
						} else {
							item.note = "";
						}
						// Only a new-day entry is compared with today: a match sets the today
						// string, and if the day after the entry is today the yesterday string is
						// set instead.
						if (!item.note.equals("")) {
							Date today = new Date();
							if ((itemDate.getYear() == today.getYear())
									&& (itemDate.getMonth() == today.getMonth())
									&& (itemDate.getDate() == today.getDate())) {
								item.note = WeShopLogisticView
										.getActivity(this.outer.outer.view).getString(R.string.logistic_today);
							}
							DateHelper nextDay = new DateHelper(itemDate);
							nextDay.addDays(1);
							if ((nextDay.getYear() == today.getYear())
									&& (nextDay.getMonth() == today.getMonth())
									&& (nextDay.getDay() == today.getDate())) {
								item.note = WeShopLogisticView
										.getActivity(this.outer.outer.view).getString(R.string.logistic_yesterday);
							}
						}
					}
				} catch (ParseException e) {
					// An entry whose time fails to parse keeps its old note and leaves the
					// last-date fields unchanged.
					e.printStackTrace();
				}
			}
		} else {
			WeShopLogisticView.getHandler(this.outer.outer.view).post(
					new LogisticRefusedRunnable(this));
		}
	}
}
