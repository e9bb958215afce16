/*
 * Provides application-wide objects from the BatteryWallpaperApplication given at construction:
 * that one instance serves as both Application and Context, BroadcastSender is exposed as
 * StringCallback, and a remote config and a Gson are set up on each call.
 */
package com.ixdetra.batterywallpaper.app.di2;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import app.net.CacheStore;
import app.util.callback.StringCallback;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixdetra.batterywallpaper.app.BatteryWallpaperApplication;
import com.ixdetra.batterywallpaper.app.support.BroadcastSender;
import com.ixdetra.batterywallpaper.app.util.gson.UriDeserializer;
import com.ixdetra.batterywallpaper.app.util.gson.UriSerializer;

import java.util.HashMap;
import java.util.Map;

public class AppModule {

	private final BatteryWallpaperApplication application;

	public AppModule(BatteryWallpaperApplication application) {
		this.application = application;
	}

	Application provideApplication() {
		return application;
	}

	StringCallback bindStringCallback(BroadcastSender broadcastSender) {
		return broadcastSender;
	}

	Context provideContext() {
		return application;
	}

	/**
	 * Each call takes the instance from getInstance and applies the defaults map to it again
	 * before returning it.
	 */
	FirebaseRemoteConfig provideRemoteConfig() {
		FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
		Map<String, Object> settings = new HashMap<>();

		// Default values for the remote config keys
		settings.put("wallpaper_list_default_order", CacheStore.CacheMode.NONE.name());

		// The defaults apply to keys that have no fetched value; here the list order key defaults
		// to the name of CacheStore.CacheMode.NONE.
		remoteConfig.setDefaults(settings);

		return remoteConfig;
	}

	/**
	 * A new Gson is built on every call, with nothing cached here.
	 */
	Gson provideGson() {
		GsonBuilder gsonBuilder = new GsonBuilder();

		// The serializer and deserializer are registered separately for Uri, so Uri fields are
		// both written and read through them.
		gsonBuilder.registerTypeAdapter(Uri.class, new UriSerializer());
		gsonBuilder.registerTypeAdapter(Uri.class, new UriDeserializer());

		return gsonBuilder.create();
	}

}
