/*
 * Handles altitude and then speed with identical steps. In each block, the frame must be set on
 * the formatter before either format call.
 */
package app.watchface;

import net.talvezo.render.DrawContext;
import net.talvezo.text.DrawListener;
import net.talvezo.text.ElementDrawable;
import net.talvezo.time.state.DrawTarget;

/**
 * Draw listener that reads altitude and speed from each frame into the owner's gauges and arrow
 * labels.
 */
class GaugeUpdater implements DrawListener
{
  final GaugeFace owner;

  GaugeUpdater(GaugeFace face)
  {
    owner = face;
  }

  @Override
  public void onDraw(ElementDrawable renderer, DrawTarget target, DrawContext context)
  {
    owner.altitudeFormatter.setTimeData(target);
    // Whole numbers are switched on before formatCurrent so that its string can pass
    // Integer.parseInt; a decimal string would make parseValue return its failure value.
    owner.altitudeFormatter.useWholeNumbers = true;

    String  currentValue = owner.altitudeFormatter.formatCurrent(false);
    int     currentInt = owner.parseValue(currentValue);

    // A failed parse puts the gauge at 0, while the arrow text still comes from formatValue, so
    // the text and the gauge position can differ.
    if(Integer.MIN_VALUE == currentInt)
    {
      currentInt = 0;
    }

    owner.altitudeArrow.setText(owner.altitudeFormatter.formatValue());
    owner.altitudeGauge.setValue(currentInt);

    owner.speedFormatter.setTimeData(target);
    owner.speedFormatter.useWholeNumbers = true;

    currentValue = owner.speedFormatter.formatCurrent(false);
    currentInt = owner.parseValue(currentValue);

    if(Integer.MIN_VALUE == currentInt)
    {
      currentInt = 0;
    }

    owner.speedArrow.setText(owner.speedFormatter.formatValue());
    owner.speedGauge.setValue(currentInt);
  }
}
