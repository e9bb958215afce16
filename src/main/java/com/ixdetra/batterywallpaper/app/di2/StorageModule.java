package com.ixdetra.batterywallpaper.app.di2;

import app.battery.BatteryInfo;
import app.clock.Clock;

public class StorageModule {

	/**
	 * Exposes BatteryInfo under the Clock type. Nothing else is done with it.
	 */
	Clock bindStorage(BatteryInfo batteryInfo) {
		return batteryInfo;
	}

}
