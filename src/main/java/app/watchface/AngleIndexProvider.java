package app.watchface;

import net.talvezo.time.state.DrawTarget;
import net.talvezo.watchface.base.AngleProvider;
import net.talvezo.watchface.base.AngleResult;

/**
 * Maps wind direction to a sector count for an angle display.
 */
class AngleIndexProvider implements AngleProvider
{
  final WatchFaceLayout owner;

  final AngleResult result;

  AngleIndexProvider(WatchFaceLayout face)
  {
    owner   = face;
    result  = new AngleResult();
  }

  @Override
  public AngleResult getAngleInfo(DrawTarget target)
  {
    int     sectorIndex = -1;

    // wind direction counted backwards in sectors of 5.625 degrees
    try
    {
      // 360 / 5.625 is 64 sectors. For example, 90 degrees gives 270 / 5.625 = 48, minus 1, which
      // is 47. Above 354.375 degrees the -1 wraps round to 63, the sector of 0 degrees.
      sectorIndex = Math.floorMod((int)((360.0 - Double.parseDouble(target.state.weather.windDirectionNumber)) / 5.625) - 1, 64);
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }

    // A missing or unparsable direction leaves -1 here.
    result.count = sectorIndex;

    return result;
  }
}
