/*
 * Supplies the UserRepository as the UserSource. get() pulls a repository from the stored
 * provider, passes it through UserSourceModule.bindUserSource, and returns it after a null check.
 */
package com.ixdetra.batterywallpaper.app.di2;

import app.user2.UserSource;
import app.user.UserRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserSourceFactory implements Factory<UserSource> {

	private final UserSourceModule module;
	private final Provider<UserRepository> provider;

	/**
	 * The fields are stored unchecked; a null provider fails at the first get().
	 */
	public UserSourceFactory(UserSourceModule module, Provider<UserRepository> provider) {
		this.module = module;
		this.provider = provider;
	}

	/**
	 * With a Provider this create builds the factory; the overload that takes a UserRepository
	 * returns the UserSource.
	 */
	public static UserSourceFactory create(UserSourceModule module, Provider<UserRepository> provider) {
		return new UserSourceFactory(module, provider);
	}

	/**
	 * The repository is returned as UserSource. The module call's result is dropped, and null
	 * input throws NullPointerException.
	 */
	public static UserSource create(UserSourceModule module, UserRepository userRepository) {
		module.bindUserSource(userRepository);
		return Preconditions.checkNotNull(userRepository, "Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Each get() pulls from the provider again. Reuse of one UserRepository depends on that
	 * provider's scoping.
	 */
	@Override
	public UserSource get() {
		return create(module, provider.get());
	}

}
