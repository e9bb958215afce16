/*
 * Binds UserRepository to UserSource; UserSourceFactory calls it before returning the same
 * repository.
 */
package com.ixdetra.batterywallpaper.app.di2;

import app.user2.UserSource;
import app.user.UserRepository;

public class UserSourceModule {

	/**
	 * Returns the repository itself under the UserSource interface.
	 */
	UserSource bindUserSource(UserRepository userRepository) {
		return userRepository;
	}
}
