/*
 * Tracks the wolf-based shadows each player summons, keyed by the player's UUID. Summoning asks
 * PlayerStats for a count, rings the wolves around the player, scales them from the player's stats
 * and records their UUIDs. Storing looks each UUID up across every server level, takes out the
 * live ones and empties the list. Cleaning drops UUIDs that can no longer be found and reports the
 * new size to PlayerStats.
 */
package DA.dalevelingv2.shadow;

import DA.dalevelingv2.capability.PlayerStats;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Wolf;

public class ShadowManager {

    /**
     * One list per player, created on first summon; storing empties the list, but the map entry
     * stays.
     */
    private static final ConcurrentHashMap<UUID, List<UUID>> activeShadows = new ConcurrentHashMap<>();

    public static int summonShadows(ServerPlayer player, PlayerStats stats) {
        int count = stats.summonShadow();
        // A count of zero or less returns before any sound, particles or map entry are made.
        if (count <= 0) return 0;

        ServerLevel level = player.m_284548_();
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
            SoundEvents.f_12563_, SoundSource.PLAYERS, 0.5f, 1.5f);

        // With a random value in [0,1), the horizontal offsets span -2 to 2 and the vertical
        // offset 0 to 2.
        for (int i = 0; i < 40; i++) {
            double ox = (player.m_217043_().m_188500_() - 0.5) * 4;
            double oy = player.m_217043_().m_188500_() * 2;
            double oz = (player.m_217043_().m_188500_() - 0.5) * 4;
            level.m_8767_(ParticleTypes.f_123746_, player.m_20185_() + ox, player.m_20186_() + oy, player.m_20189_() + oz, 1, 0, 0.05, 0, 0.02);
        }

        // UUIDs from earlier summons stay in the list, so repeated summons add to it.
        List<UUID> shadows = activeShadows.computeIfAbsent(player.m_20148_(), k -> new ArrayList<>());

        for (int i = 0; i < count; i++) {
            Wolf shadow = new Wolf(EntityType.f_20499_, level);
            // Spread the shadows evenly on a circle around the player
            double angle = (2 * Math.PI / count) * i;
            double radius = 2.0;
            // With count 4, the angles are 0, π/2, π and 3π/2, giving x/z offsets (2,0), (0,2),
            // (-2,0) and (0,-2).
            double sx = player.m_20185_() + Math.cos(angle) * radius;
            double sz = player.m_20189_() + Math.sin(angle) * radius;

            shadow.m_7678_(sx, player.m_20186_(), sz, player.m_146908_(), 0);
            shadow.m_21828_(player);
            shadow.m_21839_(false);
            shadow.m_6593_(Component.m_237113_("\u00a78[\u00a75Shadow\u00a78]"));
            shadow.m_20340_(true);

            double mult = stats.getShadowPowerMult();
            // Level 5, strength 10 and multiplier 1.5 give (10 + 10) × 1.5 = 30 health and (2 + 3)
            // × 1.5 = 7.5 damage.
            double bonusHp = (10 + stats.getLevel() * 2) * mult;
            double bonusDmg = (2.0 + stats.getStrength() * 0.3) * mult;

            AttributeInstance hpAttr = shadow.m_21051_(Attributes.f_22276_);
            if (hpAttr != null) hpAttr.m_22100_(bonusHp);
            // This runs even when the attribute is missing.
            shadow.m_21153_((float) bonusHp);

            AttributeInstance dmgAttr = shadow.m_21051_(Attributes.f_22281_);
            if (dmgAttr != null) dmgAttr.m_22100_(bonusDmg);

            AttributeInstance spdAttr = shadow.m_21051_(Attributes.f_22279_);
            // Speed ignores the power multiplier: agility 20 gives 0.4 + 0.1 = 0.5.
            if (spdAttr != null) spdAttr.m_22100_(0.4 + stats.getAgility() * 0.005);

            shadow.m_7292_(new MobEffectInstance(MobEffects.f_19619_, Integer.MAX_VALUE, 0, false, false));
            shadow.m_7292_(new MobEffectInstance(MobEffects.f_19607_, Integer.MAX_VALUE, 0, false, false));

            shadow.m_20049_("daleveling_shadow");
            // The owner tag embeds the player's UUID as text.
            shadow.m_20049_("owner_" + player.m_20148_());

            level.m_7967_(shadow);
            shadows.add(shadow.m_20148_());

            level.m_8767_(ParticleTypes.f_123745_, sx, player.m_20186_() + 0.5, sz, 15, 0.3, 0.5, 0.3, 0.02);
        }

        return count;
    }

    public static int storeShadows(ServerPlayer player, PlayerStats stats) {
        List<UUID> shadows = activeShadows.get(player.m_20148_());
        if (shadows == null || shadows.isEmpty()) return 0;

        ServerLevel level = player.m_284548_();
        int removed = 0;

        for (UUID shadowId : new ArrayList<>(shadows)) {
            Entity entity = findShadow(player, shadowId);
            // Only shadows that are found and pass the check are counted in the return value.
            if (entity != null && entity.m_6084_()) {
                ((ServerLevel) entity.m_9236_()).m_8767_(ParticleTypes.f_123762_, entity.m_20185_(), entity.m_20186_() + 0.5, entity.m_20189_(),
                    10, 0.3, 0.5, 0.3, 0.02);
                entity.m_146870_();
                removed++;
            }
        }

        // UUIDs whose entity was not found are dropped here too, and PlayerStats is told even when
        // nothing was removed.
        shadows.clear();
        stats.storeShadows();

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
            SoundEvents.f_11852_, SoundSource.PLAYERS, 0.5f, 0.8f);

        return removed;
    }

    public static void cleanDeadShadows(ServerPlayer player, PlayerStats stats) {
        List<UUID> shadows = activeShadows.get(player.m_20148_());
        if (shadows == null) return;

        int before = shadows.size();
        // An id is dropped when no level holds its entity or the entity fails the check.
        shadows.removeIf(id -> {
            Entity e = findShadow(player, id);
            return e == null || !e.m_6084_();
        });

        int died = before - shadows.size();
        // PlayerStats is updated only when at least one id was dropped.
        if (died > 0) {
            stats.setShadowsActive(shadows.size());
        }
    }

    // A shadow stays in its level when its owner changes dimension
    private static Entity findShadow(ServerPlayer player, UUID id) {
        // The first level holding the UUID wins; null means no level has it.
        for (ServerLevel level : player.m_20194_().m_129785_()) {
            Entity e = level.m_8791_(id);
            if (e != null) return e;
        }
        return null;
    }
}
