/*
 * Parses date-time text in the form yyyy-MM-dd'T'HH:mm:ss, with no zone, using parseFormat.
 */
package net.talvezo.weather.units;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class IsoDateParser {

	
	private SimpleDateFormat primaryFormat =  new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	private SimpleDateFormat secondaryFormat =  new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	/**
	 * The pattern has no time zone, so the text is read in the JVM's default zone.
	 */
	private SimpleDateFormat parseFormat =  new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	private TimeZone timeZone = null;
	
	public IsoDateParser(){
		
	}
	
	public IsoDateParser(TimeZone tz){
		timeZone = tz;
	}
	
	public Date parseDate(String dateStr){
		Date result = null;
		try{
			result = parseFormat.parse(dateStr);
		}catch(Exception e){
			// Unparseable or null input gives the current time instead of an error.
			result = new Date();
		}
		return result;
	}	
}
