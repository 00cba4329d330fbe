/*
 * Computes the moon's age in days, from 0 up to one synodic month, for a calendar date and time.
 * moonAgeAt turns year, month, day and clock time into a fractional Julian day through toJulianDay
 * and julianDayFraction. computeMoonAge then derives solar and lunar longitudes and maps their
 * angular separation onto the month length. The two Calendar methods only read fields and delegate
 * to moonAgeAt. toJulianDay sets the gregorianCalendar field that daysInMonth reads, and
 * daysInMonth rewrites the shared monthDays array on every call, so both fields are working state
 * of a single computation.
 */
package net.talvezo.astronomy;

import java.util.Calendar;

public class MoonAgeCalculator {
  /**
   * Set by toJulianDay from the year; when false, daysInMonth also treats every year divisible by
   * 4 as a leap year.
   */
  private boolean gregorianCalendar = true;
  /**
   * Index 0 holds 0, so summing indices 0 to month−1 yields the days before that month.
   */
  private int[] monthDays = new int[13];

  //input decimal jd, returns the age of the moon in days
  private double computeMoonAge(double julianDay) {
    // days since the epoch
    double d = julianDay - 2444238.5d;
    // constants
    double angularVelocitySun = 0.9856473347976967d;
    // Epoch values are in degrees and angular velocities in degrees per day, so each mean angle
    // below is its epoch value plus velocity times d.
    double epochSunLongitude = 278.83354d;
    double epochSunPerigee = 282.596403d;
    double eccentricityParam = 0.016718d;
    double epochLunarLongitude = 64.975464d;
    double angularVelocityLunar = 13.1763966d;
    double epochLunarPerigee = 349.383063d;
    double angularVelocityLunarPerigee = 0.1114041d;
    // Length of the synodic month in days; it scales the final 0–360 degree separation into an
    // age.
    double synodicMonth = 29.530588853d;
    //-------------------------------------------------------------------------------------------------------
    //1. Computing the Mean Anomaly of the Sun…
    double meanAnomalySun = normalizeDegrees(normalizeDegrees(angularVelocitySun * d) + epochSunLongitude - epochSunPerigee);
    //2. Solving Kepler's equation for the eccentric anomaly…
    double eccentricAnomaly = solveKepler(meanAnomalySun, eccentricityParam);
    //3. Computing the Longitude of the Sun…
    double x = Math.sqrt((1.0d + eccentricityParam) / (1.0d - eccentricityParam)) * Math.tan(eccentricAnomaly / 2.0d);
    // 2·atan(x) turns the eccentric anomaly into the true anomaly in degrees, and adding the
    // perigee longitude gives the sun's longitude, normalized to [0, 360).
    double longitudeSun = normalizeDegrees(2.0d * toDegrees(Math.atan(x)) + epochSunPerigee);
    //1. Computing the Mean Longitude of the Moon...
    double longitudeLunarMean = normalizeDegrees(angularVelocityLunar * d + epochLunarLongitude);
    //2. Computing the Mean Anomaly of the Moon...
    double anomalyLunarMean = normalizeDegrees(longitudeLunarMean - d * angularVelocityLunarPerigee - epochLunarPerigee);
    //3. Computing the correction terms...
    //3.1. Correction for Evection is ...
    double evection = 1.2739d * Math.sin(toRadians(2.0 * (longitudeLunarMean - longitudeSun) - anomalyLunarMean));
    //3.2. Correction for the annual equation is ...
    double annualEquation = .1858d * Math.sin(toRadians(meanAnomalySun));
    //3.3. Third correction term is ...
    double thirdCorrection = .37 * Math.sin(toRadians(meanAnomalySun));
    //3.4. Corrected anomaly of the moon is ...
    double anomalyLunarCorrected = anomalyLunarMean + evection - annualEquation - thirdCorrection;
    //3.5. Correction for the Elliptic Equation is ...
    double ellipticEquation = 6.2886d * Math.sin(toRadians(anomalyLunarCorrected));
    //3.6. Corrected longitude of the moon is ...
    double longitudeLunarCorrected = .214d * Math.sin(toRadians(anomalyLunarCorrected * 2.0)) + (ellipticEquation + (longitudeLunarMean + evection) - annualEquation);
    //4. Computing the third order correction term ...
    double thirdOrdertermLunarCorr = .6583d * Math.sin(toRadians(2.0 * (longitudeLunarCorrected - longitudeSun)));
    //5. Computing the moon's phase from its distance to the sun...
    double distanceLunarSun = normalizeDegrees(longitudeLunarCorrected + thirdOrdertermLunarCorr - longitudeSun);
    // A separation of 0 degrees gives age 0, and 180 degrees gives 180/360 × 29.530588853 ≈ 14.77
    // days; because the separation is normalized first, the age stays in [0, 29.53).
    double moonAge = distanceLunarSun / 360.0d * synodicMonth;
    return moonAge;
  }

  // solves Kepler's equation; mean anomaly in degrees, result in radians
  private double solveKepler(double meanAnomaly, double eccentricity) {
    double E, M;
    M = toRadians(meanAnomaly);
    E = M;
    double delta;
    // Newton iteration on E − e·sin E = M, starting from E = M: each step subtracts the residual
    // divided by the derivative 1 − e·cos E, and it stops once the residual is at most 1e-7
    // radians.
    do {
      delta = E - eccentricity * Math.sin(E) - M;
      E = E - delta / (1.0 - eccentricity * Math.cos(E));
    } while (Math.abs(delta) > .0000001);
    return E;
  }

  /**
   * Subtracting 0.5 moves the noon-based day number to the preceding midnight, then the clock time
   * adds its share of 86400 seconds; 12:00:00 adds 43200/86400 = 0.5, returning the day number
   * itself.
   */
  private double julianDayFraction(long jd, int hour, int min, int sec) {
    return jd - 0.5d + (sec + 60.0d * ((double) min + hour * 60)) / 86400.0d;
  }

  /**
   * With gregorianCalendar true, 2000 is a leap year and 1900 is not; with it false, any year
   * divisible by 4 gets a 29-day February.
   */
  private int daysInMonth(int year, int month) {
    int leapDay = 0;
    if (((year % 4) == 0) && (((year % 100) != 0) || ((year % 400) == 0))) leapDay = 1;
    if (!gregorianCalendar && (year % 4 == 0)) leapDay = 1;
    monthDays[0] = 0;
    monthDays[1] = 31;
    monthDays[2] = 28 + leapDay;
    monthDays[3] = 31;
    monthDays[4] = 30;
    monthDays[5] = 31;
    monthDays[6] = 30;
    monthDays[7] = 31;
    monthDays[8] = 31;
    monthDays[9] = 30;
    monthDays[10] = 31;
    monthDays[11] = 30;
    monthDays[12] = 31;
    return monthDays[month];
  }

  private long toJulianDay(int year, int month, int day) {
    long y   = year;
    long d   = day;
    int mm = month;
    long i;
    int dm = 0, m;
    long ret  = 0;
    // Must run before the loops below, since daysInMonth reads this flag to pick the leap rule.
    if (year > 1582) gregorianCalendar = true;
    else gregorianCalendar = false;
    if ((year > 1582) || ((year == 1582) && (month > 10)) || ((year == 1582) && (month == 10) && (day > 14))) {
      // Sums the lengths of months 0 through month−1; month 0 adds nothing, so for month 1 dm
      // stays 0.
      for (m = 0; m < mm; m++) {
        i = m;
        dm += daysInMonth(year, (int) i);
      }
      // Example: year 2000, month 3, day 1 gives dm = 0 + 31 + 29 = 60 and ret = 1999·365 + 499 −
      // 19 + 4 + 60 + 1 + 1721425 = 2451605.
      ret = (y - 1) * 365 + (y - 1) / 4 - (y - 1) / 100 + (y - 1) / 400 + dm + d + 1721425;
    }
    // Julian-rule branch for positive years before the switch; year 1582, month 10, days 5 to 14
    // match neither this nor the branch above, so ret stays 0 for them.
    if ((year > 0) && ((year < 1582) || ((year == 1582) && (month < 10)) || ((year == 1582) && (month == 10) && (day < 5)))) {
      for (m = 0; m < mm; m++) {
        i = m;
        dm += daysInMonth(year, (int) i);
      }
      // Adds a leap day every fourth year with no century correction, and the base constant is 2
      // lower than in the Gregorian formula.
      ret = (y - 1) * 365 + (y - 1) / 4 + dm + d + 1721423;
    }
    // Years 0 and below use y/4 directly, where Java's integer division truncates toward zero, and
    // subtract a further 366.
    if (year < 1) {
      for (m = 0; m < mm; m++) {
        i = m;
        dm += daysInMonth(year, (int) i);
      }
      ret = 365 * y + y / 4 + dm + d + 1721423 - 366;
    }
    return ret;
  }

  /**
   * Uses floor, so negative input also lands in [0, 360): −30 gives floor(−0.083) = −1 and −30 +
   * 360 = 330, while 725 gives 725 − 720 = 5.
   */
  private double normalizeDegrees(double deg) {
    double newDeg = deg;
    deg = Math.floor(newDeg / 360.0d);
    deg = newDeg - deg * 360.0d;
    return deg;
  }

  private double toRadians(double deg) {
    return Math.PI / 180.0d * (deg);
  }

  private double toDegrees(double rad) {
    return 180.0d / Math.PI * (rad);
  }

  /**
   * Month is 1-based; 0.375 day, i.e. 9 hours, is subtracted from the fractional Julian day before
   * the age is computed.
   */
  public double moonAgeAt(int year, int month, int day, int hour, int min, int sec) {
    return computeMoonAge(julianDayFraction(toJulianDay(year, month, day), hour, min, sec) - 0.375d);
  }

  /**
   * Calendar.MONTH is zero-based, so +1 maps it to 1–12; the clock is fixed at 12:00:00 whatever
   * time the calendar holds.
   */
  public double moonAgeAtNoon(Calendar calendar) {
    return moonAgeAt(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), 12, 0, 0);
  }

  /**
   * Same conversion as moonAgeAtNoon, but takes the 24-hour clock time from the calendar.
   */
  public double moonAgeAtTime(Calendar calendar) {
    return moonAgeAt(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
  }

}
