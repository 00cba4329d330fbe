/*
 * Sky condition categories; fromName matches the exact constant name, returns UNKNOWN for null and
 * null for text that matches none.
 */
package net.talvezo.weather.units;

public enum SkyCondition {
   
CLEAR,FEW_CLOUDS,CLOUDS,THICK_CLOUDS,
SHOWER_RAIN,RAIN,THUNDER,SNOW,MIST,
UNKNOWN;
    
   public static SkyCondition fromName(String name){
       if(name != null){
            for(SkyCondition sk: values()){
               if(name.equals(sk.name().toString())){
                   return sk;
               }
           }           
       }else{
         return UNKNOWN;
       }
       return null;
   }
    
}
