// Stand-in for Minecraft 1.20.1's LivingEntity: health, attributes, effects, and being hurt, dying
// and dropping loot through Forge 47's events.
// Members the mod calls carry their SRG names; the rest, used by the stand-in alone, readable names.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    /** What this entity drops when it dies. */
    public final List<ItemStack> loot = new ArrayList<>();
    private float health;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        health = m_21233_();
    }

    /** getAttribute */
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }
    /** getHealth */
    public float m_21223_() { return health; }
    /** setHealth */
    public void m_21153_(float value) { health = Math.max(0, Math.min(value, m_21233_())); }
    /** heal */
    public void m_5634_(float amount) { if (health > 0) m_21153_(health + amount); }
    /** getMaxHealth */
    public float m_21233_() { return (float) m_21051_(Attributes.f_22276_).getValue(); }
    /** hasEffect */
    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    /** addEffect */
    public boolean m_7292_(MobEffectInstance instance) {
        effects.put(instance.getEffect(), instance);
        return true;
    }
    /** removeEffect */
    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }
    public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }

    @Override
    public boolean m_6084_() { return super.m_6084_() && health > 0; }

    @Override
    public void tick() {
        super.tick();
        effects.values().removeIf(effect -> !effect.tick());
    }

    /** Takes the damage left after LivingHurtEvent; at 0 health dies, drops its loot and is removed. */
    public float hurt(DamageSource source, float amount) {
        if (!m_6084_()) return 0;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        // Cancellation is not checked, and no armour, absorption or LivingDamageEvent follow; in
        // Forge a cancelled LivingHurtEvent stops the damage.
        MinecraftForge.EVENT_BUS.post(hurt);
        m_21153_(health - hurt.getAmount());
        if (health > 0) return hurt.getAmount();
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        List<ItemEntity> drops = new ArrayList<>();
        for (ItemStack stack : loot)
            drops.add(new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack.m_41777_()));
        // The drops spawn even if LivingDropsEvent is cancelled; in Forge that keeps them from
        // spawning.
        MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops));
        drops.forEach(m_9236_()::m_7967_);
        // Removed at once, where Minecraft removes a dead mob after its death animation.
        m_146870_();
        return hurt.getAmount();
    }
}
