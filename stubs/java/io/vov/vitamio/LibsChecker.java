/*
 * Stand-in for Vitamio's LibsChecker, which can't be had here. Vitamio unpacks its native
 * libraries on first use; the stand-in player has none, so the check always passes.
 */
package io.vov.vitamio;

import android.app.Activity;

public class LibsChecker {

	public static boolean checkVitamioLibs(Activity ctx) {
		return true;
	}
}
