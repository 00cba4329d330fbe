/*
 * Mutable holder for one pressure sample: pressure in hPa, the height derived from it in meters,
 * and its update time in epoch milliseconds.
 */
package net.talvezo.aw.barometer;

public class BarometricData {

	public float hpa = 0;
	public float heightMeters = 0;
	public long updateTime = 0;	
	
	public BarometricData(){
		
	}
	
	@Override
	public String toString(){
		return "BarometricData " + "[hpa=" + hpa + "(hpa)" + " , " + "height=" + heightMeters + 
				"(m)"  + " , " + "updateTime=" + updateTime + "]";
	}
}
