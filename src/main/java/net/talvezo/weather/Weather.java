/*
 * Holds one weather report or forecast period, mostly as raw strings filled from a key/value map:
 * Kelvin temperatures plus pressure, wind and date fields. loadFromMap copies the map into the
 * fields. When a weather_extra1 value is present, it also decodes a nested ForecastWeather whose
 * entries are further Weather objects, and getUpcomingForecasts filters those by end time. The
 * format methods and toString convert the stored Kelvin, hPa and m/s strings into other units
 * through the formatter helpers.
 */
package net.talvezo.weather;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import net.talvezo.weather.units.DayNight;
import net.talvezo.weather.units.IsoDateParser;
import net.talvezo.weather.units.PressureFormatter;
import net.talvezo.weather.units.SkyCondition;
import net.talvezo.weather.units.TemperatureUnit;
import net.talvezo.weather.units.WeatherFormatter;
import net.talvezo.weather.units.WeatherHelper;
import net.talvezo.weather.units.WindFormatter;

public class Weather {

	public String accessTime;
	public String longitude;
	public String latitude;
	public String country;
	public String cityId;
	public String cityName;
	public Date sunrise;
	public Date sunset;
	/**
	 * Temperatures are kept as the Kelvin strings from the map, and NextForecast may overwrite
	 * tempMaxK and tempMinK with aggregated values.
	 */
	public String tempCurrentK;
	public String tempMaxK;
	public String tempMinK;
	public SkyCondition simpleWeather;
	public DayNight dayOrNight;
	public Date endDate;
	public Date startDate;

	public String humidityPercent;

	public String pressureHpa;
	public String pressureInchHg;

	public String windDirectionNumber;

	public String windDirectionName;

	public String windSpeedMps;
	public String windSpeedMph;

	/**
	 * Raw nested forecast payload; when it is non-null after loading, forecast holds its decoded
	 * entries.
	 */
	public String extra1;

	public ForecastWeather forecast;

	/**
	 * True only after loadFromMap read "enabled" as the string "true" and finished without an
	 * exception.
	 */
	public boolean enabled = false;

	private final WeatherFormatter temperatureFormatter = new WeatherFormatter();
	private final WeatherHelper formatter = new WeatherHelper();
	private TimeZone timeZone = null;
	public String name = "";

	public Weather() {
	}

	/**
	 * Converts via WeatherFormatter.convertTemperature to Fahrenheit; formatCelsius does the same for
	 * Celsius.
	 */
	public String formatFahrenheit(String s) {
		return temperatureFormatter.convertTemperature(s, TemperatureUnit.F);
	}

	/**
	 * Returns the forecast entries whose end time is still in the future, in list order. The list
	 * is empty when no forecast was attached or its parse failed. An entry ending at 10:00 is kept
	 * at 09:59 and dropped at 10:00.
	 */
	public List getUpcomingForecasts() {
		List list = new ArrayList();
		if (forecast != null) {
			long now = new Date().getTime();

			if (forecast != null && forecast.loaded) {
				List forecasts = forecast.forecasts;
				for (int i = 0; i < forecasts.size(); i++) {
					Weather dw = (Weather) forecasts.get(i);
					long start = dw.startDate.getTime();
					if (now < dw.endDate.getTime()) {
						list.add(dw);
					}
				}
			}
		}
		return list;
	}

	private final PressureFormatter pressureConverter = new PressureFormatter();
	private final WindFormatter windConverter = new WindFormatter();
	/**
	 * Built during field initialization with the timeZone value as it stands at that point, which
	 * is the null set above.
	 */
	private final IsoDateParser dateParser = new IsoDateParser(timeZone);

	/**
	 * Returns false for a null map, or when the incoming accessTime equals the stored one, in
	 * which case every field but enabled keeps its old value. Otherwise it returns true even if
	 * loading throws part way; enabled is reset to false and the fields set so far are kept.
	 */
	public boolean loadFromMap(Map map) {
		boolean success = false;
		// Reset first so that a null map or an exception leaves enabled false.
		enabled = false;
		if (map != null) {
			success = true;
			try {

				enabled = Boolean.toString(true).equals(map.get("enabled"));

				String oldAccessTime = accessTime;
				accessTime = (String) map.get("accessTime");
				if (accessTime == null) {
				}
				// A non-null accessTime equal to the last one marks the map as already seen; for
				// example, loading "t1" twice returns true, then false.
				if (accessTime != null && accessTime.equals(oldAccessTime)) {
					success = false;
				} else {

					name = (String) map.get("locationName");
					longitude = (String) map.get("lng");
					latitude = (String) map.get("lat");
					country = (String) map.get("country");
					cityId = (String) map.get("cityId");
					cityName = (String) map.get("cityName");
					sunrise = dateParser.parseDate((String) map.get("sunriseDate"));
					sunset = dateParser.parseDate((String) map.get("sunsetDate"));
					tempCurrentK = (String) map.get("tempCurrentK");
					tempMaxK = (String) map.get("tempMaxK");
					tempMinK = (String) map.get("tempMinK");
					dayOrNight = DayNight.fromName((String) map.get("dayOrNight"));
					simpleWeather = SkyCondition.fromName((String) map.get("simpleWeather"));

					humidityPercent = (String) map.get("humidityPercent");
					pressureHpa = (String) map.get("pressureHpa");
					pressureInchHg = (String) map.get("pressureInchHg");

					windDirectionNumber = (String) map.get("windDirectionNumber");

					windDirectionName = (String) map.get("windDirectionName");

					windSpeedMps = (String) map.get("windSpeedMps");
					windSpeedMph = (String) map.get("windSpeedMph");

					String startDateString = (String) map.get("startDate");
					// Dates are only replaced when the map has them, so a map without startDate
					// keeps the previous value.
					if (startDateString != null) {
						startDate = dateParser.parseDate(startDateString);
					}
					String endDateString = (String) map.get("endDate");
					if (endDateString != null) {
						endDate = dateParser.parseDate(endDateString);
					}

					extra1 = (String) map.get("weather_extra1");

					// Each load with a payload builds a fresh ForecastWeather, while a load
					// without one leaves the earlier forecast object attached.
					if (extra1 != null) {
						forecast = new ForecastWeather();
						forecast.parse(extra1);
					}
				}

			} catch (Exception ex) {
				ex.printStackTrace();
				enabled = false;
			}
		}
		return success;
	}

	/**
	 * Formats via formatTemperatureRounded in Fahrenheit; formatCelsiusWhole does the same in Celsius.
	 */
	public String formatFahrenheitWhole(String s) {
		return temperatureFormatter.formatTemperatureRounded(s, TemperatureUnit.F);
	}

	public String formatCelsius(String s) {
		return temperatureFormatter.convertTemperature(s, TemperatureUnit.C);
	}

	public String formatCelsiusWhole(String s) {
		return temperatureFormatter.formatTemperatureRounded(s, TemperatureUnit.C);
	}

	/**
	 * Prints a report with Japanese labels: city details, then the period, temperatures in K, °C
	 * and °F, sky, humidity, pressure and wind.
	 */
	@Override
	public String toString() {
		WeatherFormatter tempConverter = new WeatherFormatter();
		StringBuilder sb = new StringBuilder();
		sb.append("都市情報***********************").append("\n");
		sb.append("都市ID=").append(cityId).append("\n");
		sb.append("都市名=").append(cityName).append("\n");
		sb.append("経度=").append(longitude);
		sb.append("\n");
		sb.append("緯度=").append(latitude);
		sb.append("\n");
		sb.append("国=").append(country);
		sb.append("\n");
		sb.append("日の出=").append(sunrise);
		sb.append("\n");
		sb.append("日の入り=").append(sunset);
		sb.append("\n");
		sb.append("\n");
		sb.append("天気情報***********************").append("\n");
		if (startDate != null) {
			sb.append("対象となる開始時間=").append(startDate).append("\n");
		}
		if (endDate != null) {
			sb.append("対象となる終了時間=").append(endDate).append("\n");
		}

		String tempCurrentKC = tempConverter.convertTemperature(tempCurrentK,
				TemperatureUnit.C);
		String tempMaxKC = tempConverter.convertTemperature(tempMaxK, TemperatureUnit.C);
		String tempMinKC = tempConverter.convertTemperature(tempMinK, TemperatureUnit.C);

		String tempCurrentKF = tempConverter.convertTemperature(tempCurrentK,
				TemperatureUnit.F);
		String tempMaxKF = tempConverter.convertTemperature(tempMaxK,
				TemperatureUnit.F);
		String tempMinKF = tempConverter.convertTemperature(tempMinK,
				TemperatureUnit.F);
		sb.append("").append("\n");
		sb.append("気温(K)=").append(tempCurrentK).append("\n");
		sb.append("最高気温(K)=").append(tempMaxK).append("\n");
		sb.append("最低気温(K)=").append(tempMinK).append("\n");

		sb.append("").append("\n");
		sb.append("気温(°C)=").append(tempCurrentKC).append("\n");
		sb.append("最高気温(°C)=").append(tempMaxKC).append("\n");
		sb.append("最低気温(°C)=").append(tempMinKC).append("\n");

		sb.append("").append("\n");
		sb.append("気温(°F)=").append(tempCurrentKF).append("\n");
		sb.append("最高気温(°F)=").append(tempMaxKF).append("\n");
		sb.append("最低気温(°F)=").append(tempMinKF).append("\n");

		// Sky is printed as the day/night value and the sky condition joined by an underscore.
		sb.append("天気=" + dayOrNight + "_" + simpleWeather).append("\n");
		sb.append("湿度(%)=" + humidityPercent).append("\n");
		sb.append("気圧(hPa)=" + pressureHpa).append("\n");
		// Pressure in inches and the compass name are computed here from pressureHpa and
		// windDirectionNumber, rather than taken from the stored pressureInchHg and
		// windDirectionName fields.
		sb.append("気圧(in.)=" + pressureConverter.formatHpaAsInHg(pressureHpa)).append("\n");
		sb.append("風向(0°-360°)=" + windDirectionNumber).append("\n");
		sb.append("風向(呼称)=" + windConverter.compassPointFromString(windDirectionNumber)).append(
				"\n");

		sb.append("風速(m/s)=" + windSpeedMps).append("\n");
		// Speed in mph is likewise computed from windSpeedMps, not read from windSpeedMph.
		sb.append("風速(mph)=" + windConverter.formatMph(windSpeedMps)).append("\n");

		if (extra1 != null) {
			sb.append("weather_extra1=" + extra1).append("\n");
		}

		return sb.toString();
	}
}
