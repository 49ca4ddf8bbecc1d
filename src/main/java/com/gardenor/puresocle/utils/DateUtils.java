/*
 * Formats Unix timestamps in seconds, or Date objects, into display strings from a set of pattern
 * constants, and compares millisecond timestamps by day. All formatting methods share one static
 * SimpleDateFormat. Each call applies its own pattern before formatting, so the formatter keeps
 * whatever pattern the last call set.
 */
package com.gardenor.puresocle.utils;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtils {
    public static final String FULLDATE = "dd MMMM yyyy";
    /**
     * kk counts hours 1 to 24, so midnight shows as 24h00 here, while HOUR and HOUR_DOT use HH and
     * show 00h00.
     */
    public static final String FULLDATEHOUR = "dd MMM kk'h'mm";
    public static final String FULLDATEHOUR_ARTICLE = "dd MMMM yyyy '-' HH'h'mm";
    public static final String HOUR = "HH'h'mm";
    public static final String HOUR_DOT = "HH':'mm";

    /**
     * Source-retained marker that lets lint restrict annotated String values to these five
     * patterns.
     */
    @StringDef({
            HOUR,
            FULLDATEHOUR,
            FULLDATE,
            FULLDATEHOUR_ARTICLE,
            HOUR_DOT
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface DATE_FORMAT {

    }

    static SimpleDateFormat dateFormat = new SimpleDateFormat();

    /**
     * Multiplies by 1000, so the input is seconds: for example, 90 gives a Date 90000 ms after the
     * epoch.
     */
    public static String msToFormattedDate(long timeStamp, String dateFormat) {
        // convert seconds to milliseconds
        Date date = new Date(timeStamp * 1000);
        // format of the date
        SimpleDateFormat jdf = DateUtils.dateFormat;
        jdf.applyPattern(dateFormat);
        return jdf.format(date);
    }

    public static String dateToFormattedDate(Date date, String dateFormat) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat jdf = DateUtils.dateFormat;
        jdf.applyPattern(dateFormat);
        return jdf.format(date);

    }

    /**
     * Chooses HOUR when the timestamp falls on the current local day and FULLDATEHOUR otherwise.
     * Formatting a long works because SimpleDateFormat accepts a Number as milliseconds.
     */
    public static CharSequence getDateOrHour(long timeStamp) {
        long timeInMs = timeStamp * 1000;
        if (isToday(timeInMs)) dateFormat.applyPattern(HOUR);
        else dateFormat.applyPattern(FULLDATEHOUR);

        return dateFormat.format(timeInMs);

    }

    public static CharSequence getDateOrHour(long timeStamp, String defaultFormat) {
        long timeInMs= timeStamp * 1000;
        if (isToday(timeInMs)) dateFormat.applyPattern(HOUR);
        else dateFormat.applyPattern(defaultFormat);

        return dateFormat.format(timeInMs);
    }

    public static boolean isToday(long timeInMillis) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timeInMillis);
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR) == time.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Both arguments are in milliseconds and toDays truncates toward zero. A 36-hour gap gives 1;
     * the same gap reversed gives -1.
     */
    public static int numbersOfDaysBetween(long timeStampA, long timeStampB) {
        return (int) TimeUnit.MILLISECONDS.toDays(timeStampB - timeStampA);
    }

    /**
     * Input is in milliseconds. Thresholds are local midnights 7, 3 and 1 days before today,
     * checked oldest first. A launch before the 7-day midnight gives "oneweek", before the 3-day
     * one "threedays", and before yesterday's midnight "yesterday". A launch after yesterday's
     * midnight, or a timestamp of 0, gives "".
     */
    public static String getCappingSince(long lastLaunchTimeStamp) {
        if (lastLaunchTimeStamp == 0) {
            return "";
        }
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.add(Calendar.DAY_OF_MONTH, -1);
        setCalendarToMidnight(cal);
        Calendar calThreeDays = Calendar.getInstance(Locale.getDefault());
        calThreeDays.add(Calendar.DAY_OF_MONTH, -3);
        setCalendarToMidnight(calThreeDays);
        Calendar calOneWeek = Calendar.getInstance(Locale.getDefault());
        calOneWeek.add(Calendar.DAY_OF_MONTH, -7);
        setCalendarToMidnight(calOneWeek);

        long lastDayMidnightTimestamp = cal.getTimeInMillis();
        long lastThreeDaysMidnightTimestamp = calThreeDays.getTimeInMillis();
        long lastWeekMidnightTimestamp = calOneWeek.getTimeInMillis();

        String capping = "";
        if (lastLaunchTimeStamp < lastWeekMidnightTimestamp) {
            capping = "oneweek";
        } else if (lastLaunchTimeStamp < lastThreeDaysMidnightTimestamp) {
            capping = "threedays";
        } else if (lastLaunchTimeStamp < lastDayMidnightTimestamp) {
            capping = "yesterday";
        }
        return capping;
    }

    /**
     * Returns now minus oldTimestamp in milliseconds; the Calendars only carry the two instants.
     */
    public static long getMinuteBetween(long oldTimestamp) {
        Calendar calOld = Calendar.getInstance();
        calOld.setTimeInMillis(oldTimestamp);
        Calendar calNow = Calendar.getInstance();
        return calNow.getTimeInMillis() - calOld.getTimeInMillis();
    }

    private static void setCalendarToMidnight(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }
}
