// Stand-in for Minecraft 1.20.1's Options: the key mappings and the hide-GUI switch.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {
    /** hideGui */
    public boolean f_92062_;
    /** keyJump */
    public final KeyMapping f_92089_ = new KeyMapping("key.jump", 32, "key.categories.movement");
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(f_92089_));
}
