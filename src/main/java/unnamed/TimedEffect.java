/*
 * An effect that, once started, stops itself after duration seconds on a background timer.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * An effect that ends by itself after its duration in seconds.
 */
public class TimedEffect extends Effect {
    public int type;

    public int duration;

    public TimedEffect(int effectType, short seconds) {
        type = effectType;
        duration = seconds;
    }

    public int level;

    public void start() {
        super.start();
        final Timer timer = new Timer();
        // This timer thread calls stop, then cancels its own timer; duration 5 fires after 5000
        // ms.
        timer.schedule(new TimerTask() {
            public void run() {
                stop();
                timer.cancel();
            }
        }, duration * 1000L);
    }
}
