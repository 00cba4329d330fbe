/*
 * Labels ruler steps: "F" at maxSteps, "E" at 0, "50" at step 5 and an empty string elsewhere.
 * maxSteps is checked first, so it wins when it equals 0 or 5.
 */
package app.watchface;

import net.talvezo.ruler.LabelFormatter;

class TickLabelFormatter implements LabelFormatter
{
  final BatteryFace owner;

  TickLabelFormatter(BatteryFace face)
  {
    owner = face;
  }

  @Override
  public String formatLabel(int maxSteps, int currentStep)
  {
    String  label = "";

    if(currentStep == maxSteps)
    {
      label = "F";
    }
    else if(currentStep == 0)
    {
      label = "E";
    }
    else if(currentStep == 5)
    {
      label = "50";
    }   

    return label;
  }
}
