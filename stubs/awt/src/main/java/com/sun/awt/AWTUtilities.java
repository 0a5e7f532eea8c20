/*
 * Stand-in for com.sun.awt.AWTUtilities, which existed only up to JDK 8. It keeps the one member
 * the two parts call and does what the JDK 8 call did with the public API.
 */
package com.sun.awt;

import java.awt.Color;
import java.awt.Window;

public final class AWTUtilities {

    private AWTUtilities() {
    }

    /** A non-opaque window gets a fully transparent background, so only its content shows. */
    public static void setWindowOpaque(Window window, boolean isOpaque) {
        Color c = window.getBackground();
        if (c == null) {
            c = Color.black;
        }
        window.setBackground(new Color(c.getRed(), c.getGreen(), c.getBlue(), isOpaque ? 255 : 0));
    }
}
