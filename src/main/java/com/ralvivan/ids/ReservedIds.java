/*
 * Declares an empty final class in the ids package; it has no members.
 */
package com.ralvivan.ids;

public final class ReservedIds {
}
