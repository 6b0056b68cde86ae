/*
 * Stand-in for the Umeng push SDK's obfuscated class k, which can't be had here; callers only
 * use its nested exception e, which addAlias and removeAlias declare.
 */
package com.umeng.message.proguard;

public class k {

	public static class e extends Exception {
	}
}
