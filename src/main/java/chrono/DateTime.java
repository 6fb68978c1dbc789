package chrono;

import java.util.Calendar;
import java.util.Date;

/**
 * A moment on the device's clock, as DateFormatter reads it from the server's texts.
 */
public final class DateTime {
    /**
     * Uses the device's default time zone, so day, month and minutes are local values.
     */
    private final Calendar calendar = Calendar.getInstance();

    public DateTime(Date date) {
        calendar.setTime(date);
    }

    public static DateTime now() {
        return new DateTime(new Date());
    }

    /** True when this moment has come: it is not after now (a session that has started). */
    public boolean isValidDate() {
        // A moment exactly equal to now counts as come.
        return !calendar.getTime().after(new Date());
    }

    /** True when this moment is still ahead of now (a session that has not ended or not started). */
    public boolean isValidTime() {
        return calendar.getTime().after(new Date());
    }

    public int getDayOfMonth() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /** The month, 1 (January) to 12. */
    public int getMonthValue() {
        // Calendar.MONTH counts from 0, hence the added 1.
        return calendar.get(Calendar.MONTH) + 1;
    }

    /** Minutes since midnight, e.g. 570 for 09:30. */
    public int getMinuteOfDay() {
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }
}
