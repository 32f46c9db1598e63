// Stand-in for Minecraft 1.20.1's CompoundTag: named NBT values kept in memory and read back.
// Members the mod calls carry their SRG names; the rest, used by the stand-in alone, readable names.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    /** putInt */
    public void m_128405_(String key, int value) { values.put(key, value); }
    /** getInt */
    public int m_128451_(String key) { return values.get(key) instanceof Integer i ? i : 0; }
    /** putBoolean */
    public void m_128379_(String key, boolean value) { values.put(key, value); }
    /** getBoolean */
    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; }

    public void putString(String key, String value) { values.put(key, value); }
    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }
    public void put(String key, CompoundTag value) { values.put(key, value); }
    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }
    public boolean contains(String key) { return values.containsKey(key); }
}
