/*
 * Converts temperature strings given in kelvin to Celsius or Fahrenheit. The result is either
 * padded text with one decimal or a whole number truncated toward zero.
 */
package net.talvezo.weather.units;

import java.text.DecimalFormat;

public class WeatherFormatter {

	public double toFahrenheit(String kelvinStr){
		// For example, "300" is 26.85 °C, which gives 80.33 °F.
		return (toCelsius(kelvinStr) * 9.0 / 5.0 + 32);
	}
	
	public String formatTemperature(double temperature){
		String str = new DecimalFormat("#.0").format(temperature);
		// Results of five or more characters are cut to three, so 123.5 becomes "123" and -12.3
		// becomes "-12".
		if(str.length() >= 5){
			str = truncate(str, 3);
		}
		if (str.startsWith(".")){
			str = "0" + str;
		}
		// Short positive values get a leading space, so 5.0 becomes " 5.0" and 0.5 becomes " 0.5".
		if(str.length() <= 3 && temperature > 0){
			str = " " + str;
		}
		try{
			str = str.replaceAll(",", ".");
		}catch(Exception e){
			e.printStackTrace();
		}
		return str;
	}
	
	public String truncate(String str, int maxLength){
		String result = "";
		if(str != null){
			if(maxLength < str.length()){
				result = str.substring(0, maxLength);
			}else{
				result = str;
			}
		}		
		return result;
	}
	
	public String convertTemperature(String temperatureStr, TemperatureUnit unit){
		String result = temperatureStr;		
		switch (unit) {
		case C:
			result = formatTemperature(toCelsius(temperatureStr));
			break;
		case F:
			result = formatTemperature(toFahrenheit(temperatureStr));
			break;
		// Unit K returns the input string unchanged.
		default:
			break;
		}
		return result;		
	}


	public double toCelsius(String kelvinStr){
		
		double kelvin = 0; 
		
		try{
			// Unparseable input stays at 0 K, which gives -273.15 °C.
			kelvin = Double.parseDouble(kelvinStr);
		}catch(Exception e){
		}
		
		double toCelsius = kelvin - 273.15;
		
		if(toCelsius > 100){
			// Above 100 °C the fraction is dropped, so 374.9 K gives 101.75, which is stored as
			// 101.0.
			toCelsius = (int)toCelsius;
		}
		
		return  toCelsius;
	}
	

	public String formatTemperatureRounded(String temperatureStr, TemperatureUnit unit){
		String result = temperatureStr;		
		switch (unit) {
		case C:
			// The int cast truncates toward zero, so "300" gives "26" for C and "80" for F.
			result = "" + (int)toCelsius(temperatureStr);
			break;
		case F:
			result = "" + (int)toFahrenheit(temperatureStr);
			break;
		default:
			break;
		}
		return result;		
	}	
}
