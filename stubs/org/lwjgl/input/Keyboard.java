// Stand-in for LWJGL 2's keyboard: the host holds keys down with setKeyDown.
package org.lwjgl.input;

import java.util.HashSet;
import java.util.Set;

public class Keyboard {
    public static final int KEY_LSHIFT = 42;
    public static final int KEY_RSHIFT = 54;
    private static final Set<Integer> held = new HashSet<Integer>();

    /**
     * Needs no created keyboard here; LWJGL throws until Keyboard.create has run.
     */
    public static boolean isKeyDown(int key) {
        return held.contains(key);
    }

    public static void setKeyDown(int key, boolean down) {
        if (down) {
            held.add(key);
        } else {
            held.remove(key);
        }
    }
}
