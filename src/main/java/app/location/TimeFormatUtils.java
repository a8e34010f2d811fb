/*
 * Formats durations as compact day-to-millisecond text and timestamps as month-day clock text.
 * formatDuration locks the shared builder and formatTimestamp locks timestampFormat, because both
 * objects are mutable and SimpleDateFormat is not thread-safe.
 */
package app.location;

import androidx.annotation.GuardedBy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeFormatUtils {
  public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ROOT);
  public static final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.ROOT);
  @GuardedBy("sharedStringBuilder")
  public static final StringBuilder sharedBuilder = new StringBuilder(33);
  public static String formatDuration(long durationMillis) {
    StringBuilder obj = sharedBuilder;
    synchronized (obj) {
      // Clears text left by the previous call before appending.
      obj.setLength(0);
      appendDuration(durationMillis, obj);
      return obj.toString();
    }
  }
  /**
   * Units with a zero count are omitted, so 90061001 gives "1d1h1m1s1ms", 61000 gives "1m1s", and
   * zero alone prints "0s".
   */
  public static StringBuilder appendDuration(long durationMillis, StringBuilder output) {
    if (0L == durationMillis) {
      output.append("0s");
      return output;
    }
    output.ensureCapacity(output.length() + 27);
    boolean wasMinValue = false;
    if (0L > durationMillis) {
      output.append("-");
      if (Long.MIN_VALUE != durationMillis) durationMillis = -durationMillis;
      else {
        // The day count from MAX_VALUE equals MIN_VALUE's, so Long.MIN_VALUE prints
        // "-106751991167d7h12m55s808ms".
        durationMillis = Long.MAX_VALUE;
        wasMinValue = true;
      }
    }
    if (86400000L <= durationMillis) {
      output.append(durationMillis / 86400000L);
      output.append("d");
      durationMillis %= 86400000L;
    }
    // Long.MIN_VALUE cannot be negated; its remainder after whole days is one more than Long.MAX_VALUE's
    if (wasMinValue) durationMillis = 25975808L;
    if (3600000L <= durationMillis) {
      output.append(durationMillis / 3600000L);
      output.append("h");
      durationMillis %= 3600000L;
    }
    if (60000L <= durationMillis) {
      output.append(durationMillis / 60000L);
      output.append("m");
      durationMillis %= 60000L;
    }
    if (1000L <= durationMillis) {
      output.append(durationMillis / 1000L);
      output.append("s");
      durationMillis %= 1000L;
    }
    if (0L < durationMillis) {
      output.append(durationMillis);
      output.append("ms");
    }
    return output;
  }
  public static String formatTimestamp(long timestamp) {
    // Negative timestamps are printed as the raw number instead of a date.
    if (0 > timestamp) return Long.toString(timestamp);
    synchronized (timestampFormat) {
      return timestampFormat.format(new Date(timestamp));
    }
  }
}
