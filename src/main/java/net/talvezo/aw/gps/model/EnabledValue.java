/*
 * Pairs a boxed value with a flag that tells whether it holds a real reading or only a default.
 */
package net.talvezo.aw.gps.model;

public class EnabledValue {
	public Object value;
	public boolean enabled;
	public EnabledValue(final Object value, final boolean enabled){
		this.value = value;
		this.enabled = enabled;
	}
	
	@Override
	public String toString(){
		return "[val=" + value + ", enabled=" + enabled + "]";
	}

}
