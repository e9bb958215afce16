/*
 * Exposes two readings to callers: an int battery level and a Date.
 */
package app.clock;

import java.util.Date;

public interface Clock {

    int getBatteryLevel();

    Date getDate();

}
