package com.alreno.csbus;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
