/*
 * Formats wind values. A speed string in meters per second becomes km/h or mph text with one
 * decimal. A bearing in degrees becomes one of sixteen compass abbreviations.
 */
package net.talvezo.weather.units;

import java.text.DecimalFormat;

public class WindFormatter {
	
	/**
	 * Sixteen points running clockwise from north; only the second column of each pair is
	 * returned.
	 */
	public String[][] compassPoints = {
		    {"北", "N"}, {"北北東", "NNE"}, {"北東", "NE"}, {"東北東", "ENE"}, 
		    {"東", "E"}, {"東南東", "ESE"}, {"南東", "SE"}, {"南南東", "SSE"},
		    {"南", "S"}, {"南南西", "SSW"}, {"南西", "SW"}, {"西南西", "WSW"},
		    {"西", "W"}, {"西北西", "WNW"}, {"北西", "NW"}, {"北北西","NNW"}
		};
		
	public String compassPoint (int degrees) {
	    // Each point covers 22.5 degrees starting at its own bearing. So 22 gives N, 23 gives NNE,
	    // and 370 wraps to 10, which gives N. -30 gives index -1, which returns "--".
	    int index = (int)((degrees % 360) / (360.0 / compassPoints.length));
	    if (index >= 0 && index < compassPoints.length) {
	        return compassPoints[ index ][1];
	    } else {
	        return "--";
	    }
	}
	
	public String formatKph(String kphStr){
		return formatValue(parseKph(kphStr));
	}
	
	public String formatMph(String mphStr){
		return formatValue(parseMilesPerHour(mphStr));
	}
	
	private double parseKph(String str){
		double result = 0; 
		try{
			result = Double.parseDouble(str);
			// Multiplying by 3600 and dividing by 1000 turns m/s into km/h, so 10 gives 36.
			result = result * 3600.0;
			result = result / 1000.0;	
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}
	
	private double parseMilesPerHour(String str){
		double result = 0; 
		try{
			result = Double.parseDouble(str);
			result = result * 3600.0;
			// A mile is 1609.344 m, so 10 m/s gives about 22.37 mph.
			result = result / 1609.344;		
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}
	
	public String formatValue(double speed){
		String result = new DecimalFormat("#.0").format(speed);
		
		// Results of five or more characters are cut to three, so 123.4 becomes "123".
		if(result.length() >= 5){
			result = truncate(result, 3);
		}
		
		if(result.length() <= 3 && speed > 0){
			result = " " + result;
		}
		
		try{
			result = result.replaceAll(",", ".");
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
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

	public String compassPointFromString(String degStr){
		int degrees = 0;
		try{
			// The fraction is cut before compassPoint runs, so "22.9" counts as 22 and gives N.
			degrees = (int) Double.parseDouble(degStr);
		}catch(Exception e){
			e.printStackTrace();
		}
		return compassPoint(degrees);
	}	
}
