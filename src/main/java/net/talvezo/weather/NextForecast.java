/*
 * At construction, picks from a Weather's upcoming forecasts the first three entries and a single
 * entry for tomorrow. Tomorrow's entry is the one starting at 12 o'clock, or else the last entry
 * dated tomorrow. Its min and max temperatures are replaced by the extremes over all of tomorrow's
 * entries.
 */
package net.talvezo.weather;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import net.talvezo.weather.units.SkyCondition;

public class NextForecast {

	public List nextThree;

	public Weather tomorrowWeather;

	public NextForecast(Weather domainWeather) {
		selectTomorrowWeather(domainWeather);
	}

	private void selectTomorrowWeather(Weather weather) {

		List forecasts = weather.getUpcomingForecasts();

		nextThree = new ArrayList();
		Iterator iterator = forecasts.iterator();
		int selectSize = 0;
		while (iterator.hasNext()) {
			Weather dw = (Weather) iterator.next();

			selectSize++;
			// Counting before the check lets exactly three entries in, and the loop stops at the
			// fourth.
			if (selectSize > 3) {
				break;
			}
			nextThree.add(dw);
		}

		// Collect tomorrow's forecasts and their overall min/max temperature
		iterator = forecasts.iterator();
		// The start values 1000 and 0 mark that no temperature was read, and they are checked
		// again below before any write.
		double minTempK = 1000;
		double maxTempK = 0;
		Calendar now = Calendar.getInstance();
		now.add(Calendar.DAY_OF_MONTH, 1);
		Date tomorrowDate = now.getTime();
		// Only month and day are compared, in the default time zone, and the year is not checked.
		int targetMonth = tomorrowDate.getMonth();
		int targetDate = tomorrowDate.getDate();
		SkyCondition skyCondition = SkyCondition.UNKNOWN;
		Weather backupFind = null;
		Weather tomorrowWeatherFind = null;
		while (iterator.hasNext()) {
			Weather dw = (Weather) iterator.next();
			Date start = dw.startDate;
			int month = start.getMonth();
			int date = start.getDate();
			if (targetMonth == month && targetDate == date) {

				if (dw.startDate.getHours() == 12) {
					skyCondition = dw.simpleWeather;
					tomorrowWeatherFind = dw;
				}

				// A missing or non-numeric value throws and is skipped, which leaves the running
				// extreme unchanged.
				try {
					double minTemp = Double.parseDouble(dw.tempMinK);
					if (minTempK > minTemp) {
						minTempK = minTemp;
					}
				} catch (Exception e) {
				}

				try {
					double maxTemp = Double.parseDouble(dw.tempMaxK);
					if (maxTempK < maxTemp) {
						maxTempK = maxTemp;
					}
				} catch (Exception e) {
				}
				backupFind = dw;
			}

		}
		if (tomorrowWeatherFind == null) {
			if (backupFind != null) {
				System.err.println("TOMORROW WEATHER NOTIFICATION:ADAPT BACKUP TOMORROW WEATHER target="
						+ backupFind.startDate);
				tomorrowWeatherFind = backupFind;
			} else {
				System.err.println("TOMORROW WEATHER NOTIFICATION:CANNOT RETRIEVE");
			}
		}
		if (tomorrowWeatherFind != null) {
			if (minTempK != 1000) {
				// Writes onto the chosen Weather itself, so the same object in the forecast list
				// also sees the new values.
				tomorrowWeatherFind.tempMinK = minTempK + "";
			}
			if (maxTempK != 0) {
				tomorrowWeatherFind.tempMaxK = maxTempK + "";
			}
			tomorrowWeather = tomorrowWeatherFind;
		}

	}

	@Override
	public String toString() {
		return "SimpleNextForecastWeather [nextThreeWeater=" + nextThree
				+ ", tomorrowWeather=" + tomorrowWeather + "]";
	}

}
