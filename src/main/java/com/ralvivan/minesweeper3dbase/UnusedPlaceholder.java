/*
 * Declares an empty final class with no fields or methods.
 */
package com.ralvivan.minesweeper3dbase;

public final class UnusedPlaceholder {
}
