/*
 * Turns the frame's hour and minute into the count of ten-minute sectors left in the day.
 */
package app.watchface;

import net.talvezo.time.state.DrawTarget;
import net.talvezo.watchface.base.AngleProvider;
import net.talvezo.watchface.base.AngleResult;

class TimeIndexProvider implements AngleProvider
{
  final WatchFaceLayout owner;

  final AngleResult result;

  TimeIndexProvider(WatchFaceLayout face)
  {
    owner   = face;
    result  = new AngleResult();
  }

  @Override
  public AngleResult getAngleInfo(DrawTarget target)
  {
    int rawHour24Value  = target.hour;
    int rawMinuteValue  = target.minute;
    int total24Minutes  = rawHour24Value * 60 + rawMinuteValue;

    // 144 sectors over the whole day, counted down from the end
    result.fromStart  = false;
    // For 06:00, 360 / 1440 * 144 = 36, so count is 108. Midnight gives 144, and 23:59 gives 144 -
    // 143 = 1.
    result.count      = 144 - (int)(((float)total24Minutes / 1440f) * 144f);
    result.fromEnd    = false;

    return result;
  }
}
