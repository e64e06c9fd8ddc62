package com.brivoza.runtime.generator.GUI;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * Small helpers shared by the Generator windows and dialogs.
 */
public final class GUIUtilities
{
    private GUIUtilities()
    {
    }

    /**
     * Places the window in the middle of the screen, keeping it fully visible when it is larger
     * than the screen.
     *
     * @param window the window to move; its size must already be set.
     */
    public static void centerOnScreen(Window window)
    {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = window.getSize();
        // With a 1024-wide screen and a 620-wide window, x is 202. A window wider than the screen
        // gives a negative value, which is clamped to 0 so the left edge stays on screen.
        int x = Math.max(0, (screen.width - size.width) / 2);
        int y = Math.max(0, (screen.height - size.height) / 2);
        window.setLocation(x, y);
    }
}
