/*
 * Gives a player one personal LootInventory through Forge's capability system: getCapability
 * returns the provider's only instance for LOOT_INV, and the NBT methods save and load that same
 * instance, so the loot stays with the player.
 */
package DA.dalevelingv2.inventory;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/** Gives each player a personal LootInventory, saved with the player. */
public class LootInventoryProvider implements ICapabilitySerializable<CompoundTag> {

    public static final Capability<LootInventory> LOOT_INV =
            CapabilityManager.get(new CapabilityToken<>() {});

    private final LootInventory loot = new LootInventory();
    /**
     * One wrapper per provider, so every caller that resolves LOOT_INV reaches the LootInventory
     * that gets saved.
     */
    private final LazyOptional<LootInventory> optional = LazyOptional.of(() -> loot);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // The direction is not checked, and a lookup for any other capability finds nothing here.
        return cap == LOOT_INV ? optional.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() { return loot.serializeNBT(); }

    @Override
    public void deserializeNBT(CompoundTag nbt) { loot.deserializeNBT(nbt); }
}
