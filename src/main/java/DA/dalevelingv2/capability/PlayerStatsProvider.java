/*
 * Gives a player one PlayerStats through Forge's capability system: getCapability hands out the
 * provider's single instance only when asked for PLAYER_STATS, and serializeNBT and deserializeNBT
 * pass saving and loading straight to that same instance.
 */
package DA.dalevelingv2.capability;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/** Gives each player a PlayerStats, saved with the player. */
public class PlayerStatsProvider implements ICapabilitySerializable<CompoundTag> {

    public static final Capability<PlayerStats> PLAYER_STATS =
            CapabilityManager.get(new CapabilityToken<>() {});

    private final PlayerStats stats = new PlayerStats();
    /**
     * Built once per provider, so every successful lookup wraps the same PlayerStats that the NBT
     * methods save and load.
     */
    private final LazyOptional<PlayerStats> optional = LazyOptional.of(() -> stats);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // The side argument is ignored, and a lookup for any other capability gets an empty
        // LazyOptional.
        return cap == PLAYER_STATS ? optional.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() { return stats.serializeNBT(); }

    @Override
    public void deserializeNBT(CompoundTag nbt) { stats.deserializeNBT(nbt); }
}
