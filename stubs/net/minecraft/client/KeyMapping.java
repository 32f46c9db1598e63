// Stand-in for Minecraft 1.20.1's KeyMapping: a named key that counts its presses.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private final int key;
    private int clickCount;
    private boolean down;

    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = key;
    }

    /** consumeClick */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** isDown */
    public boolean m_90857_() { return down; }

    public String getName() { return name; }
    public int getKey() { return key; }

    /** A press counts one click; a release only lifts the key. */
    public void setDown(boolean down) {
        if (down) clickCount++;
        this.down = down;
    }
}
