/*
 * GPS provider states, each with a label equal to its constant name. fromLabel maps a label back
 * to its constant and returns IGNORE for null, for unknown text, or for the IGNORE label itself.
 */
package net.talvezo.aw.gps.model;

/**
 * 
 * status of gps
 * 
 *
 */
public enum GpsStatus {
	GPS_PROVIDER_OFF("GPS_PROVIDER_OFF"),
	GPS_PROVIDER_ON_AVAILABLE("GPS_PROVIDER_ON_AVAILABLE"),
	GPS_PROVIDER_ON_OUT_OF_SERVICE("GPS_PROVIDER_ON_OUT_OF_SERVICE"),
	GPS_PROVIDER_ON_TEMPORARILY_UNAVAILABLE("GPS_PROVIDER_ON_TEMPORARILY_UNAVAILABLE"),
	IGNORE("IGNORE");
	
	private String label;
	
	private GpsStatus(String label){
		this.label = label;
	}
	 
	public static GpsStatus fromLabel(String label){
		// equals is called on the constant's label, not on the argument, so a null label falls
		// through to IGNORE without throwing.
		if(GPS_PROVIDER_OFF.getLabel().equals(label)){
			return GPS_PROVIDER_OFF;
		}
		
		if(GPS_PROVIDER_ON_AVAILABLE.getLabel().equals(label)){
			return GPS_PROVIDER_ON_AVAILABLE;
		}
		
		if(GPS_PROVIDER_ON_OUT_OF_SERVICE.getLabel().equals(label)){
			return GPS_PROVIDER_ON_OUT_OF_SERVICE;
		}
		
		if(GPS_PROVIDER_ON_TEMPORARILY_UNAVAILABLE.getLabel().equals(label)){
			return GPS_PROVIDER_ON_TEMPORARILY_UNAVAILABLE;
		}
		
		return IGNORE;
	}
	
	public String getLabel(){
		return label;
	}
	
	
}
