/*
 * Binds BatteryInfo to the Clock type; ClockFactory calls it before returning the same object.
 */
package com.ixdetra.batterywallpaper.app.di2;

import app.battery.BatteryInfo;
import app.clock.Clock;

public class ClockModule {

	/**
	 * Exposes BatteryInfo under the Clock type. Nothing else is done with it.
	 */
	Clock bindClock(BatteryInfo batteryInfo) {
		return batteryInfo;
	}

}
