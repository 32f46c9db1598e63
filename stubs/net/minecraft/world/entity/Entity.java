// Stand-in for Minecraft 1.20.1's Entity (with Forge 47's capabilities): place, motion, tags, name,
// and the capabilities attached through AttachCapabilitiesEvent.
// Members the mod calls carry their SRG names; the rest, used by the stand-in alone, readable names.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity implements ICapabilityProvider {
    private static int lastId;
    private final int id = ++lastId;
    private final EntityType<?> type;
    private Level level;
    protected UUID uuid = UUID.randomUUID();
    private final Set<String> tags = new HashSet<>();
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;
    private boolean capabilitiesValid = true;
    private final RandomSource random = RandomSource.create();
    private double x, y, z;
    private float yRot;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private boolean onGround = true;
    private boolean removed;
    private Component customName;
    public float fallDistance;
    /** tickCount */
    public int f_19797_;
    /** hurtMarked */
    public boolean f_19864_;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities = event.getCapabilities();
    }

    public int getId() { return id; }
    /**
     * Only the tick count changes here, unlike Minecraft's Entity: motion never moves the entity
     * and nothing else updates.
     */
    public void tick() { f_19797_++; }

    /** getTags */
    public Set<String> m_19880_() { return tags; }
    /** addTag */
    public boolean m_20049_(String tag) { return tags.add(tag); }
    /** removeTag */
    public boolean m_20137_(String tag) { return tags.remove(tag); }
    /** onGround */
    public boolean m_20096_() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    /** getUUID */
    public UUID m_20148_() { return uuid; }
    /** getLookAngle: the unit vector of the yaw (pitch level) */
    public Vec3 m_20154_() {
        double yaw = Math.toRadians(yRot);
        return new Vec3(0.0 - Math.sin(yaw), 0, Math.cos(yaw));
    }
    /** getDeltaMovement */
    public Vec3 m_20184_() { return deltaMovement; }
    /** setDeltaMovement */
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    /** getX */
    public double m_20185_() { return x; }
    /** getY */
    public double m_20186_() { return y; }
    /** getZ */
    public double m_20189_() { return z; }
    /** setCustomNameVisible */
    public void m_20340_(boolean visible) {}
    /** getYRot */
    public float m_146908_() { return yRot; }
    /** resetFallDistance */
    public void m_183634_() { fallDistance = 0; }
    /** getRandom */
    public RandomSource m_217043_() { return random; }
    /** getType */
    public EntityType<?> m_6095_() { return type; }
    /** setCustomName */
    public void m_6593_(Component name) { customName = name; }
    /** getName */
    public Component m_7755_() { return customName != null ? customName : type.m_20676_(); }
    /** level() */
    public Level m_9236_() { return level; }
    /** getServer */
    public MinecraftServer m_20194_() { return level instanceof ServerLevel server ? server.getServer() : null; }
    /** Leaves its level for another, as a player going through a portal does. */
    public void changeDimension(Level destination) {
        // The same object moves to the destination with its id and position, whereas Minecraft
        // copies a non-player entity into a new one in the target level and removes the old one.
        level.removeEntity(this);
        level = destination;
        destination.m_7967_(this);
    }
    /** moveTo(x, y, z, yRot, xRot) */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        // xRot is dropped, unlike Minecraft's moveTo, which also sets the pitch, so m_20154_
        // always gives a level look vector.
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
    }
    /** isAlive */
    public boolean m_6084_() { return !removed; }
    /** discard */
    public void m_146870_() {
        removed = true;
        level.removeEntity(this);
        invalidateCaps();
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (capabilitiesValid)
            for (ICapabilityProvider provider : capabilities.values()) {
                LazyOptional<T> found = provider.getCapability(cap, side);
                if (found.isPresent()) return found;
            }
        return LazyOptional.empty();
    }

    public void invalidateCaps() { capabilitiesValid = false; }
    public void reviveCaps() { capabilitiesValid = true; }

    @SuppressWarnings("unchecked")
    public CompoundTag serializeCaps() {
        CompoundTag tag = new CompoundTag();
        capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable<?> saved)
                tag.put(key.toString(), ((INBTSerializable<CompoundTag>) saved).serializeNBT());
        });
        return tag;
    }

    @SuppressWarnings("unchecked")
    public void deserializeCaps(CompoundTag tag) {
        capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable<?> saved && tag.contains(key.toString()))
                ((INBTSerializable<CompoundTag>) saved).deserializeNBT(tag.getCompound(key.toString()));
        });
    }
}
