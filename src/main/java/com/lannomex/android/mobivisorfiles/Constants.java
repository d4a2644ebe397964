/*
 * Declares an empty final class that holds no members or behavior.
 */
package com.lannomex.android.mobivisorfiles;

public final class Constants {
}
