/*
 * Parses a timestamp of the form year-month-day_hour:minute:second and reports whether more than
 * one day has passed since it, using the default time zone.
 */
package app.time;

import java.util.Calendar;

public final class ExpiryDate {

    private String timestamp = "0000-00-00 00:00:00";
    private int day = 0;
    private int month = 0;
    private int year = 0;
    private int hour = 0;
    private int minute = 0;
    private int second = 0;

    private final String dateTimeSeparator = "_";
    private final String dateSeparator = "-";
    private final String timeSeparator = ":";

    public ExpiryDate(String timestamp) {
        super();
        // The string "0" becomes an all-zero timestamp, which lies far in the past, so isExpired
        // then returns true. Missing parts throw ArrayIndexOutOfBoundsException and non-digit
        // parts throw NumberFormatException.
        if (timestamp.compareTo("0") == 0) {
            timestamp = "0000-00-00_00:00:00";
        }
        this.timestamp = timestamp;
        final String[] split = this.timestamp.split(dateTimeSeparator);
        final String[] splitDate = split[0].split(dateSeparator);
        this.year = Integer.parseInt(splitDate[0]);
        this.month = Integer.parseInt(splitDate[1]);
        this.day = Integer.parseInt(splitDate[2]);
        final String[] splitTime = split[1].split(timeSeparator);
        this.hour = Integer.parseInt(splitTime[0]);
        this.minute = Integer.parseInt(splitTime[1]);
        this.second = Integer.parseInt(splitTime[2]);
    }

    public final boolean isExpired() {
        final Calendar present = Calendar.getInstance();
        final Calendar expiry = Calendar.getInstance();
        // Calendar months start at 0, hence month - 1; the other fields pass through as parsed.
        expiry.set(this.year, this.month - 1, this.day, this.hour, this.minute, this.second);
        // increase the day of the expiry date by 1
        expiry.add(Calendar.DATE, 1);
        return present.after(expiry);
    }

}
