/*
 * Turns a pair of stored bounds into display text for a wallpaper change rule, choosing the unit
 * from the change type: battery percent, minutes since midnight, weekday number or month number.
 * Equal bounds print once, and other bounds print as "from - to". A value outside its unit's range
 * raises IllegalArgumentException. Names and numbers follow the device locale, while error
 * messages use the US locale.
 */
package com.ixdetra.batterywallpaper.app.support;

import com.ixdetra.batterywallpaper.app.data.model.WallpaperModel;

import java.text.DateFormatSymbols;
import java.util.Locale;

public class ChangeFormatter {

  /**
   * Accepts 0 to 100 inclusive, so 42 becomes "42%" and 101 throws.
   */
  private static String formatBattery(int value) {
    if (value >= 0 && value <= 100) {
      return String.format(Locale.getDefault(), "%d%%", value);
    } else {
      throw new IllegalArgumentException(String.format(Locale.US, "Invalid value '%d' for type battery!", value));
    }
  }

  private static String formatBatteryRange(int from, int to) {
    // Equal bounds collapse to one value: (30, 30) gives "30%", and (20, 80) gives "20% - 80%".
    if (from == to) {
      return formatBattery(from);
    } else {
      return String.format(Locale.getDefault(), "%s - %s", formatBattery(from), formatBattery(to));
    }
  }

  /**
   * The bounds are printed in the order given, and nothing checks that from is not greater than
   * to.
   */
  public static String formatChange(int from, int to, WallpaperModel.ChangeType changeBy) {
    switch (changeBy) {
      case BATTERY:
        return formatBatteryRange(from, to);
      case TIME:
        return formatTimeRange(from, to);
      case WEEKDAY:
        return formatWeekdayRange(from, to);
      case MONTH:
        return formatMonthRange(from, to);
      default:
        // Reached by any change type that has no case here; a null type fails earlier, at the
        // switch, with NullPointerException.
        throw new IllegalArgumentException(String.format(Locale.US, "Unsupported change type '%s'!", changeBy));
    }
  }

  private static String formatMonth(int value) {
    // getMonths holds January at index 0, so month number n reads index n minus one, e.g. 3 gives
    // March in the device language.
    String[] monthNames = new DateFormatSymbols(Locale.getDefault()).getMonths();
    switch (value) {
      case 1:
        return monthNames[0];
      case 2:
        return monthNames[1];
      case 3:
        return monthNames[2];
      case 4:
        return monthNames[3];
      case 5:
        return monthNames[4];
      case 6:
        return monthNames[5];
      case 7:
        return monthNames[6];
      case 8:
        return monthNames[7];
      case 9:
        return monthNames[8];
      case 10:
        return monthNames[9];
      case 11:
        return monthNames[10];
      case 12:
        return monthNames[11];
      default:
        throw new IllegalArgumentException(String.format(Locale.US, "Invalid value '%d' for type month!", value));
    }
  }

  private static String formatMonthRange(int from, int to) {
    if (from == to) {
      return formatMonth(from);
    } else {
      // For example, (6, 8) gives "June - August" in an English locale.
      return String.format(Locale.getDefault(), "%s - %s", formatMonth(from), formatMonth(to));
    }
  }

  // Value is minutes since midnight.
  private static String formatTime(int value) {
    // 1440 is accepted and prints as "24:00", the end of the day; 545 splits into 9 hours and 5
    // minutes, giving "09:05".
    if (value >= 0 && value <= 1440) {
      int hour = value / 60;
      int minute = value % 60;
      return String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
    } else {
      throw new IllegalArgumentException(String.format(Locale.US, "Invalid value '%d' for type time!", value));
    }
  }

  private static String formatTimeRange(int from, int to) {
    if (from == to) {
      return formatTime(from);
    } else {
      // For example, (480, 1020) gives "08:00 - 17:00".
      return String.format(Locale.getDefault(), "%s - %s", formatTime(from), formatTime(to));
    }
  }

  // Value 1 is Monday and 7 is Sunday; DateFormatSymbols starts with Sunday at index 1.
  private static String formatWeekday(int value) {
    // For example, value 3 (Wednesday) reads index 4, and value 7 wraps back to index 1.
    String[] weekdayNames = new DateFormatSymbols(Locale.getDefault()).getWeekdays();
    switch (value) {
      case 1:
        return weekdayNames[2];
      case 2:
        return weekdayNames[3];
      case 3:
        return weekdayNames[4];
      case 4:
        return weekdayNames[5];
      case 5:
        return weekdayNames[6];
      case 6:
        return weekdayNames[7];
      case 7:
        return weekdayNames[1];
      default:
        throw new IllegalArgumentException(String.format(Locale.US, "Invalid value '%d' for type day!", value));
    }
  }

  private static String formatWeekdayRange(int from, int to) {
    if (from == to) {
      return formatWeekday(from);
    } else {
      // For example, (1, 5) gives the Monday and Friday names joined by " - ".
      return String.format(Locale.getDefault(), "%s - %s", formatWeekday(from), formatWeekday(to));
    }
  }
}
