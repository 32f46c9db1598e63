/*
 * Server-side Forge event handlers that drive the player progression: they attach and carry over
 * the stats and loot capabilities, turn kills into XP, souls and shadow extractions, and change
 * outgoing and incoming damage. Drops from player kills are routed into the loot inventory.
 * Per-tick counters handle mana, stealth, berserker and aura effects. Stat values become attribute
 * modifiers in applyStatEffects, and nearly every handler that changes PlayerStats ends by calling
 * syncStats so the owning client receives a full snapshot.
 */
package DA.dalevelingv2.event;

import DA.dalevelingv2.capability.PlayerStats;
import DA.dalevelingv2.capability.PlayerStatsProvider;
import DA.dalevelingv2.inventory.LootInventory;
import DA.dalevelingv2.inventory.LootInventoryProvider;
import DA.dalevelingv2.network.ModMessages;
import DA.dalevelingv2.network.PacketSyncStats;
import DA.dalevelingv2.shadow.ShadowManager;
import DA.dalevelingv2.shadow.SystemMessage;

import java.util.Iterator;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dalevelingv2")
public class ModEvents {

    /**
     * Fixed modifier ids, one per stat, let applyMod find and remove the modifier it added earlier
     * before adding the new value.
     */
    private static final UUID STR_UUID  = UUID.fromString("a3f1b2c4-5d6e-7f8a-9b0c-1d2e3f4a5b6c");
    private static final UUID AGI_UUID  = UUID.fromString("b4f2c3d5-6e7f-8a9b-0c1d-2e3f4a5b6c7d");
    private static final UUID VIT_UUID  = UUID.fromString("c5a3b4d6-7e8f-9a0b-1c2d-3e4f5a6b7c8d");
    private static final UUID LUK_UUID  = UUID.fromString("d6b4c5e7-8f9a-0b1c-2d3e-4f5a6b7c8d9e");

    // ── Capability attach ─────────────────────────────────────────

    @SubscribeEvent
    public static void onAttach(AttachCapabilitiesEvent<Entity> e) {
        // Only players get these capabilities; the containsKey checks keep a second provider from
        // being added under a key that is already present.
        if (!(e.getObject() instanceof Player)) return;
        if (!e.getCapabilities().containsKey(
                new ResourceLocation("dalevelingv2", "stats")))
            e.addCapability(new ResourceLocation("dalevelingv2", "stats"),
                    new PlayerStatsProvider());
        if (!e.getCapabilities().containsKey(
                new ResourceLocation("dalevelingv2", "loot")))
            e.addCapability(new ResourceLocation("dalevelingv2", "loot"),
                    new LootInventoryProvider());
    }

    /**
     * Both capability types must be registered here before their providers can be looked up by the
     * PLAYER_STATS and LOOT_INV tokens.
     */
    @SubscribeEvent public static void onReg(RegisterCapabilitiesEvent e) {
        e.register(PlayerStats.class);
        e.register(LootInventory.class);
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone e) {
        // The original player's capabilities are revived so they can be read for copying and are
        // invalidated again once both copies are done; copying happens only when both old and new
        // entities expose the capability.
        e.getOriginal().reviveCaps();
        e.getOriginal().getCapability(
                        PlayerStatsProvider.PLAYER_STATS)
                .ifPresent(old -> e.getEntity().getCapability(
                                PlayerStatsProvider.PLAYER_STATS)
                        .ifPresent(n -> n.copyFrom(old)));
        e.getOriginal().getCapability(
                        LootInventoryProvider.LOOT_INV)
                .ifPresent(old -> e.getEntity().getCapability(
                                LootInventoryProvider.LOOT_INV)
                        .ifPresent(n -> n.copyFrom(old)));
        e.getOriginal().invalidateCaps();
    }

    // ── On kill ───────────────────────────────────────────────────

    @SubscribeEvent
    public static void onKill(LivingDeathEvent e) {
        // Only kills credited to a server player count; kills of entities whose m_19880_ contains
        // "daleveling_shadow" give no rewards at all.
        if (!(e.getSource().m_7639_()
                instanceof ServerPlayer player)) return;
        LivingEntity killed = e.getEntity();
        if (killed.m_19880_().contains("daleveling_shadow")) return;

        player.getCapability(PlayerStatsProvider.PLAYER_STATS)
                .ifPresent(stats -> {
                    // Rank and title are captured before any stat change so the messages below
                    // fire only when a value actually changes.
                    String oldRank = stats.getRank();
                    String oldTitle = stats.getTitle();

                    // XP
                    int xp = Math.max(5,
                            (int)(killed.m_21233_() * 1.5));
                    // Luck adds 2% per point with integer division: base 30 and luck 10 gives 30 +
                    // 30*10*2/100 = 36, while base 5 and luck 1 adds 5*1*2/100 = 0.
                    xp += xp * stats.getLuck() * 2 / 100;
                    // addXp reports whether a level was gained; that flag gates the effect refresh
                    // and the level-up and rank messages.
                    boolean leveledUp = stats.addXp(xp);
                    stats.addKill();

                    // Souls
                    int souls = Math.max(1,
                            (int)(killed.m_21233_() / 2.0f));
                    // For example m_21233_ of 20 gives 20/2 = 10 souls, and a 50% bonus makes it
                    // 10 + 10*50/100 = 15; the floor of 1 applies before the bonus.
                    souls += souls * stats.getSoulBonusPercent() / 100;
                    stats.addSouls(souls);

                    if (leveledUp) {
                        // Level-ups can change stats, so attribute modifiers are rebuilt before
                        // announcing.
                        applyStatEffects(player, stats);
                        SystemMessage.sendLevelUp(
                                player, stats.getLevel(),
                                stats.getRank());
                        if (!oldRank.equals(stats.getRank()))
                            SystemMessage.send(player,
                                    "Rank: " + oldRank + " -> "
                                            + stats.getRank() + "!",
                                    ChatFormatting.GOLD);
                    }
                    String newTitle = stats.getTitle();
                    // A title message is sent only for a new, non-empty title, independent of
                    // leveling.
                    if (!newTitle.equals(oldTitle)
                            && !newTitle.isEmpty())
                        SystemMessage.send(player,
                                "Title unlocked: " + newTitle,
                                ChatFormatting.LIGHT_PURPLE);

                    // Shadow extraction
                    int chance = 10 + stats.getLuck() * 2;
                    // Extraction chance is 10 plus 2 per luck point out of 100, so luck 5 gives
                    // 20; a failed extractShadow also sends the shadows-full message.
                    if (player.m_217043_().m_188503_(100) < chance) {
                        String name = killed.m_6095_()
                                .m_20676_().getString();
                        boolean ok = stats.extractShadow();
                        SystemMessage.sendExtraction(
                                player, ok, name);
                        if (!ok)
                            SystemMessage.sendShadowsFull(player);
                    }

                    // Stealth break
                    if (player.m_19880_().contains(
                            "daleveling_stealth")) {
                        // Killing ends stealth: the marker is removed through m_20137_ and effect
                        // f_19609_ through m_21195_.
                        player.m_20137_("daleveling_stealth");
                        player.m_21195_(
                                MobEffects.f_19609_);
                        SystemMessage.send(player,
                                "Stealth broken!",
                                ChatFormatting.GRAY);
                    }

                    // One sync covers every change made during this kill.
                    syncStats(player, stats);
                });
    }

    // ── On hurt ───────────────────────────────────────────────────

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent e) {
        // Player attacking
        if (e.getSource().m_7639_()
                instanceof ServerPlayer atk) {
            // Multipliers stack in order, berserker x2, backstab x3, then crit: 4 damage with all
            // three and a 1.5 crit multiplier becomes 4*2*3*1.5 = 36.
            atk.getCapability(
                            PlayerStatsProvider.PLAYER_STATS)
                    .ifPresent(stats -> {
                        float dmg = e.getAmount();

                        // Berserker bonus
                        if (atk.m_21223_()
                                <= atk.m_21233_() * 0.25f
                                && stats.getStrength() >= 5)
                            dmg *= 2.0f;

                        // Stealth backstab
                        if (atk.m_19880_().contains(
                                "daleveling_stealth")) {
                            // Backstab consumes stealth, so only the first hit after entering
                            // stealth is tripled.
                            dmg *= 3.0f;
                            atk.m_20137_("daleveling_stealth");
                            atk.m_21195_(
                                    MobEffects.f_19609_);
                            SystemMessage.send(atk,
                                    "BACKSTAB! x3",
                                    ChatFormatting.DARK_RED);
                        }

                        // Crit
                        if (stats.getLuck() > 0
                                && atk.m_217043_().m_188503_(100)
                                < stats.getLuck()) {
                            // Crit chance is luck percent compared with m_188503_(100), so luck 15
                            // gives 15 out of 100; luck 0 skips the roll entirely.
                            dmg *= stats.getCritMultiplier();
                            SystemMessage.send(atk,
                                    "CRITICAL HIT!",
                                    ChatFormatting.RED);
                        }

                        e.setAmount(dmg);

                        // Life steal
                        int ls = stats.getLifeStealPercent();
                        if (ls > 0) {
                            // Life steal uses the boosted damage before any mana shield on the
                            // target reduces it; heals of 0.5 or less are dropped, so 10 damage at
                            // 4% (0.4) heals nothing.
                            float heal = dmg * ls / 100f;
                            if (heal > 0.5f)
                                atk.m_5634_(heal);
                        }
                    });
        }

        // Player being hit — mana shield
        if (e.getEntity() instanceof ServerPlayer def) {
            def.getCapability(
                            PlayerStatsProvider.PLAYER_STATS)
                    .ifPresent(stats -> {
                        // The attacker branch above runs first, so when a player hits a player the
                        // shield absorbs the already-multiplied amount.
                        if (stats.isManaShield()
                                && stats.getMana() > 0) {
                            // absorbDamage spends mana and returns what it did not absorb, which
                            // becomes the damage taken; mana changed, so stats are synced.
                            float remaining = stats.absorbDamage(
                                    e.getAmount());
                            e.setAmount(remaining);
                            syncStats(def, stats);
                        }
                    });
        }
    }

    // ── Auto-loot ─────────────────────────────────────────────────

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onDrops(LivingDropsEvent e) {
        // HIGHEST priority lets the loot inventory take drops before listeners at lower priority
        // see the list.
        if (!(e.getSource().m_7639_()
                instanceof ServerPlayer p)) return;
        p.getCapability(LootInventoryProvider.LOOT_INV)
                .ifPresent(loot -> {
                    Iterator<ItemEntity> it =
                            e.getDrops().iterator();
                    while (it.hasNext()) {
                        ItemEntity ie = it.next();
                        // addLoot returns what did not fit: when m_41619_ is true for it the drop
                        // is removed from the world list, otherwise the item entity keeps only the
                        // remainder.
                        ItemStack rem = loot.addLoot(
                                ie.m_32055_());
                        if (rem.m_41619_())
                            it.remove();
                        else
                            ie.m_32045_(rem);
                    }
                });
    }

    // ── Login / respawn ───────────────────────────────────────────

    @SubscribeEvent
    public static void onJoin(PlayerEvent.PlayerLoggedInEvent e) {
        if (!(e.getEntity()
                instanceof ServerPlayer p)) return;
        p.getCapability(PlayerStatsProvider.PLAYER_STATS)
                .ifPresent(stats -> {
                    // Modifiers are rebuilt on login so attributes reflect loaded stats before the
                    // client is synced.
                    applyStatEffects(p, stats);
                    syncStats(p, stats);
                    // The title is appended only when set: rank R with title T reads "[Rank R |
                    // T]", without a title "[Rank R]".
                    String t = stats.getTitle().isEmpty()
                            ? "" : " | " + stats.getTitle();
                    SystemMessage.send(p,
                            "Welcome, Hunter. [Rank "
                                    + stats.getRank() + t + "]",
                            ChatFormatting.AQUA);
                });
    }

    /**
     * Respawning creates a fresh player entity, so modifiers are reapplied and the client resynced
     * with the copied stats.
     */
    @SubscribeEvent
    public static void onRespawn(
            PlayerEvent.PlayerRespawnEvent e) {
        if (!(e.getEntity()
                instanceof ServerPlayer p)) return;
        p.getCapability(PlayerStatsProvider.PLAYER_STATS)
                .ifPresent(stats -> {
                    applyStatEffects(p, stats);
                    syncStats(p, stats);
                });
    }

    // ── Tick ──────────────────────────────────────────────────────

    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent e) {
        // Only the END phase on the server side is handled, so each player is processed once per
        // tick.
        if (e.phase != TickEvent.Phase.END) return;
        if (!(e.player instanceof ServerPlayer p)) return;

        p.getCapability(PlayerStatsProvider.PLAYER_STATS)
                .ifPresent(stats -> {
                    // Every branch that changes stats sets dirty, so at most one sync packet goes
                    // out per tick.
                    boolean dirty = false;

                    // Mana regen
                    if (p.f_19797_ % 40 == 0
                            && stats.getMana()
                            < stats.getMaxMana()) {
                        // Mana regenerates when f_19797_ is a multiple of 40 and mana is below
                        // max.
                        stats.regenMana(
                                stats.getManaRegenRate());
                        dirty = true;
                    }

                    // Stealth drain
                    if (p.f_19797_ % 20 == 0
                            && p.m_19880_().contains(
                            "daleveling_stealth")) {
                        // Stealth costs 3 mana whenever f_19797_ is a multiple of 20; with less
                        // than 3 mana left it ends instead, and that path also syncs so the client
                        // sees stealth end.
                        if (stats.getMana() >= 3) {
                            stats.consumeMana(3);
                            dirty = true;
                        } else {
                            p.m_20137_("daleveling_stealth");
                            p.m_21195_(
                                    MobEffects.f_19609_);
                            SystemMessage.send(p,
                                    "Stealth OFF - no mana",
                                    ChatFormatting.GRAY);
                            dirty = true;
                        }
                    }

                    // Berserker
                    if (p.f_19797_ % 40 == 0) {
                        // Same threshold as the damage bonus in onHurt: m_21223_ at or below a
                        // quarter of m_21233_ and strength at least 5.
                        boolean low = p.m_21223_()
                                <= p.m_21233_() * 0.25f
                                && stats.getStrength() >= 5;
                        boolean has = p.m_21023_(
                                MobEffects.f_19600_);
                        // The effect is added only when absent, so the message is not repeated
                        // while it lasts.
                        if (low && !has) {
                            p.m_7292_(new MobEffectInstance(
                                    MobEffects.f_19600_,
                                    60, 0, false, true));
                            SystemMessage.send(p,
                                    "BERSERKER MODE!",
                                    ChatFormatting.DARK_RED);
                        }
                    }

                    // Shadow aura slow
                    if (p.f_19797_ % 60 == 0
                            && stats.getLevel() >= 10) {
                        // The aura radius grows with level: level 10 gives 6.0, level 50 gives
                        // 10.0 and amplifier 1.
                        double r = 5.0
                                + stats.getLevel() * 0.1;
                        int amp = stats.getLevel() >= 50
                                ? 1 : 0;
                        // The box spans r on either side on the first and third coordinates but
                        // only 3 on the second.
                        AABB box = new AABB(
                                p.m_20185_()-r, p.m_20186_()-3,
                                p.m_20189_()-r,
                                p.m_20185_()+r, p.m_20186_()+3,
                                p.m_20189_()+r);
                        for (Entity en : p.m_9236_()
                                .m_45933_(p, box)) {
                            // Mobs tagged "daleveling_shadow" are excluded so the player's own
                            // shadows are not affected.
                            if (en instanceof Mob mob
                                    && !mob.m_19880_().contains(
                                    "daleveling_shadow"))
                                mob.m_7292_(new MobEffectInstance(
                                        MobEffects.f_19597_,
                                        80, amp, false, false));
                        }
                    }

                    // Clean dead shadows every 5s
                    if (p.f_19797_ % 100 == 0
                            && stats.getShadowsActive() > 0) {
                        // Cleanup runs only while shadows are active, and it marks the stats dirty
                        // because the active count may drop.
                        ShadowManager.cleanDeadShadows(
                                p, stats);
                        dirty = true;
                    }

                    if (dirty) syncStats(p, stats);
                });
    }

    // ── Helpers ───────────────────────────────────────────────────

    public static void applyStatEffects(
            ServerPlayer p, PlayerStats s) {
        // Per-point scaling: strength 0.5, agility 0.004, vitality 1.0, luck 0.5; strength 10
        // yields a modifier of 5.0.
        applyMod(p, Attributes.f_22281_, STR_UUID,
                "dl.str", s.getStrength() * 0.5);
        applyMod(p, Attributes.f_22279_, AGI_UUID,
                "dl.agi", s.getAgility() * 0.004);
        applyMod(p, Attributes.f_22276_, VIT_UUID,
                "dl.vit", s.getVitality() * 1.0);
        applyMod(p, Attributes.f_22286_, LUK_UUID,
                "dl.luk", s.getLuck() * 0.5);
        // When lowered modifiers leave m_21223_ above m_21233_, it is clamped down to m_21233_.
        if (p.m_21223_() > p.m_21233_())
            p.m_21153_(p.m_21233_());
    }

    private static void applyMod(ServerPlayer p,
                                 Attribute attr,
                                 UUID uuid, String name, double val) {
        // Players without this attribute instance are skipped.
        AttributeInstance ai = p.m_21051_(attr);
        if (ai == null) return;
        // Removing by id first makes repeated calls replace rather than stack: strength 10 adds
        // 5.0, and a later call at 12 removes that and adds 6.0.
        ai.m_22120_(uuid);
        // A value of zero or below leaves no modifier at all.
        if (val > 0)
            ai.m_22125_(new AttributeModifier(
                    uuid, name, val,
                    AttributeModifier.Operation.ADDITION));
    }

    /**
     * Sends every field as one snapshot rather than a delta, so any caller that changes stats can
     * call it without tracking which fields changed.
     */
    public static void syncStats(
            ServerPlayer p, PlayerStats s) {
        // Upgrade levels travel as one array in this fixed order: shadow power, shadow slots, mana
        // regen, XP boost, dash power, life steal, soul harvest, crit damage.
        int[] upg = {
                s.getUpgShadowPower(),
                s.getUpgShadowSlots(),
                s.getUpgManaRegen(),
                s.getUpgXpBoost(),
                s.getUpgDashPower(),
                s.getUpgLifeSteal(),
                s.getUpgSoulHarvest(),
                s.getUpgCritDamage()
        };
        ModMessages.sendToPlayer(
                new PacketSyncStats(
                        s.getLevel(), s.getXp(),
                        s.getMana(), s.getMaxMana(),
                        s.getStrength(), s.getAgility(),
                        s.getVitality(),
                        s.getIntelligence(),
                        s.getLuck(), s.getStatPoints(),
                        s.getTotalKills(),
                        s.getShadowsStored(),
                        s.getShadowsActive(),
                        s.isManaShield(),
                        s.getSouls(),
                        upg), p);
    }
}
