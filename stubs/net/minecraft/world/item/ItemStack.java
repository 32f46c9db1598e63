// Stand-in for Minecraft 1.20.1's ItemStack: an item and a count (64 at most in a slot).
// Members the mod calls carry their SRG names; the rest, used by the stand-in alone, readable names.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    public static final int MAX_STACK_SIZE = 64;

    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** isEmpty */
    public boolean m_41619_() { return item == null || count <= 0; }
    /** copy */
    public ItemStack m_41777_() { return m_41619_() ? f_41583_ : new ItemStack(item, count); }

    public Item getItem() { return item; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public boolean isSameItem(ItemStack other) { return item == other.item; }

    /** Takes up to n items off this stack into a new one. */
    public ItemStack split(int n) {
        ItemStack part = new ItemStack(item, Math.min(n, count));
        count -= part.count;
        return part;
    }

    public CompoundTag save(CompoundTag tag) {
        tag.putString("id", item.toString());
        tag.m_128405_("Count", count);
        return tag;
    }

    public static ItemStack of(CompoundTag tag) {
        return new ItemStack(Item.byId(tag.getString("id")), tag.m_128451_("Count"));
    }

    @Override
    public String toString() { return m_41619_() ? "empty" : count + " " + item; }
}
