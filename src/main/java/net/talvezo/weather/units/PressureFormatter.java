/*
 * Converts a pressure string in hPa to inches of mercury and formats it with one decimal.
 */
package net.talvezo.weather.units;

import java.text.DecimalFormat;

public class PressureFormatter {
	
	public String formatHpaAsInHg(String hpaStr){
		return formatInHg(parseHpaToInHg(hpaStr));
	}
	
	private double parseHpaToInHg(String str){
		double result = 0; 
		try{
			result = Double.parseDouble(str);
			// One hPa is about 0.02953 inHg, so "1013.25" gives about 29.92, which formats as
			// "29.9".
			result = result * 0.0295299830714;
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}

	public String formatInHg(double inHg){
		String result = new DecimalFormat("#.0").format(inHg);		
		try{
			// DecimalFormat uses the default locale and may write a comma as the decimal
			// separator; that comma is turned into a dot.
			result = result.replaceAll(",", ".");
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}

}
