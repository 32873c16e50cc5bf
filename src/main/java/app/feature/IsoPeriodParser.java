package app.feature;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IsoPeriodParser {

  /**
   * Get the total days of given iso period date
   * @param isoPeriod (it should start with P)
   * @return (0 if invalid)
   */
  public static int parseIsoDays(String isoPeriod) {
    // Only years, weeks and days count, with a year as 365 days: P1Y2W3D gives 365 + 14 + 3 = 382.
    // Any other designator stops matching, so P1M2D gives 0.
    String regex = "^P((\\d*)Y)?((\\d*)W)?((\\d*)D)?";
    Matcher m = Pattern.compile(regex).matcher(isoPeriod);
    int isoDays = 0;
    int y;
    int w;
    int d;
    while (m.find()) {
      if (m.group(1) != null) {
        y = Integer.valueOf(m.group(2));
        isoDays += y * 365;
      }
      if (m.group(3) != null) {
        w = Integer.valueOf(m.group(4));
        isoDays += w * 7;
      }
      if (m.group(5) != null) {
        d = Integer.valueOf(m.group(6));
        isoDays += d;
      }
    }

    return isoDays;
  }
}
