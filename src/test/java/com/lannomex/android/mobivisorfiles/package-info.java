/**
 * Every test runs with native graphics (screenshots need it): one Robolectric sandbox for all, as
 * ObjectBox's native library loads into one class loader only.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.lannomex.android.mobivisorfiles;

import org.robolectric.annotation.GraphicsMode;
