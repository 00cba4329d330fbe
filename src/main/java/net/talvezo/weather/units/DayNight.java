/*
 * Day or night marker; fromName matches the exact, case-sensitive constant name, returns DAY for
 * null and null for any other text.
 */
package net.talvezo.weather.units;

public enum DayNight{

	DAY,
	NIGHT;
	
	public static DayNight fromName(String name){
		DayNight result = null;
		if(name != null){
			for(DayNight type : values()){
				if(name.equals(type.name().toString())){
					return type;
				}
			}
		}else{
			return DAY;
		}
		return result;
	}
}
