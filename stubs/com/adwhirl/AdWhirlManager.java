/*
 * Stand-in for the AdWhirl ad SDK's AdWhirlManager, which no package registry serves. It only keeps
 * the configuration expiry timeout; there is no ad configuration to fetch.
 */
package com.adwhirl;

public class AdWhirlManager {

	private static long configExpireTimeout;

	public static void setConfigExpireTimeout(long timeout) {
		configExpireTimeout = timeout;
	}
}
