package unnamed;

import java.util.Calendar;
import java.util.Date;

/** A day to step through, read as java.util.Date reads it (year - 1900, month from 0, day of month). */
public final class DateHelper {

    private final Calendar calendar = Calendar.getInstance();

    public DateHelper(Date date) {
        calendar.setTime(date);
    }

    public void addDays(int days) {
        // Adding days rolls over month and year. Example: day 31 of month 0 plus 1 gives month 1,
        // day 1.
        calendar.add(Calendar.DAY_OF_MONTH, days);
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR) - 1900;
    }

    public int getMonth() {
        return calendar.get(Calendar.MONTH);
    }

    public int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
}
