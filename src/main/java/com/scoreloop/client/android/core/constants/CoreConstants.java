/*
 * Holds one shared static constant in an abstract class, so the class itself is never
 * instantiated.
 */
package com.scoreloop.client.android.core.constants;

public abstract class CoreConstants {

	public static final String EMPTY = null;

}
