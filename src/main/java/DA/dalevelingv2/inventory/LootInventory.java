package DA.dalevelingv2.inventory;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

/**
 * LootInventory
 * A personal 27-slot inventory (like a small chest / ender chest).
 * Can be serialised to and from NBT.
 */
public class LootInventory {

    /** Number of slots — the size of a vanilla single chest */
    public static final int SLOT_COUNT = 27;

    private final ItemStackHandler handler;

    public LootInventory() {
        this.handler = new ItemStackHandler(SLOT_COUNT);
    }

    public ItemStackHandler getHandler() { return handler; }

    /**
     * Try to insert a stack.  Returns any items that didn't fit (overflow).
     */
    public ItemStack addLoot(ItemStack stack) {
        ItemStack remaining = stack.m_41777_();
        for (int i = 0; i < SLOT_COUNT && !remaining.m_41619_(); i++) {
            remaining = handler.insertItem(i, remaining, false);
        }
        return remaining;   // empty stack means full success
    }

    // ── Serialisation ────────────────────────────────────────────

    public CompoundTag serializeNBT() {
        return handler.serializeNBT();
    }

    public void deserializeNBT(CompoundTag nbt) {
        handler.deserializeNBT(nbt);
    }

    /** Copy all contents from another inventory */
    public void copyFrom(LootInventory other) {
        CompoundTag tag = other.serializeNBT();
        this.deserializeNBT(tag);
    }
}
