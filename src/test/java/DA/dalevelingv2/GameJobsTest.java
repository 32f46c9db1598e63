/*
 * Drives the mod's gameplay through Play: each test types commands into a running game, then
 * checks the printed text, the player's stats capability, the client's copy of the stats and the
 * entities' state. Play.raise levels the player up to earn points before spending them, so raising
 * a stat also raises the level. The ids passed to raise follow the stats screen's order: 0 STR, 1
 * AGI, 2 VIT, 3 INT, 4 LUK.
 */
package DA.dalevelingv2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import DA.dalevelingv2.capability.PlayerStats;
import DA.dalevelingv2.client.ClientStatsData;
import DA.dalevelingv2.inventory.LootInventory;
import DA.dalevelingv2.inventory.LootInventoryProvider;
import DA.dalevelingv2.inventory.ModMenuTypes;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** The jobs of the mod, played through the stand-in game as its loader joins them. */
class GameJobsTest {
    /**
     * JUnit builds a new instance for each test method, so every test starts its own game and
     * login.
     */
    private final Play play = new Play();

    private List<Wolf> shadows() {
        return play.game.level.getEntities().stream().filter(e -> e instanceof Wolf).map(e -> (Wolf) e).toList();
    }

    @Test
    void loadRegistersKeysMenuTypeAndChannel() {
        // Nine mod key mappings are expected beside the jump key, all named with the
        // key.daleveling. prefix.
        assertEquals(9, Minecraft.m_91087_().f_91066_.keyMappings.stream().map(KeyMapping::getName)
                .filter(name -> name.startsWith("key.daleveling.")).count());
        assertEquals(ModMenuTypes.LOOT_INVENTORY.get(),
                ForgeRegistries.MENU_TYPES.getValue(new ResourceLocation("dalevelingv2", "loot_inventory")));
        assertTrue(play.run("key V").contains("Mana Shield requires INT >= 5."));
    }

    @Test
    void loginWelcomesAndRespawnAppliesVitalityAgain() {
        assertTrue(play.login.contains("[SYSTEM] Welcome, Hunter. [Rank E]"));
        // Three VIT points give a max health of 23, which is 20 plus 1 for each point; dying and
        // respawning must apply it again.
        play.raise(2, 3);
        assertEquals(23f, play.game.player.m_21233_());
        assertTrue(play.run("hurt 100").contains("You died."));
        assertEquals(23f, play.game.player.m_21233_());
    }

    @Test
    void killsGiveXpLevelsAndSoulsSyncedToTheClient() {
        StringBuilder out = new StringBuilder();
        // Each zombie hit for 20 dies and gives 30 XP and 10 souls; 120 XP crosses the 100 needed
        // for Lv.2 with 20 left, and that level-up gives 5 points.
        for (int i = 0; i < 4; i++) out.append(play.run("attack " + play.spawn("zombie") + " 20"));
        assertTrue(out.toString().contains("LEVEL UP! Lv.2 [Rank E]"));
        assertTrue(out.toString().contains("+5 Stat Points"));
        PlayerStats stats = play.stats();
        assertEquals(20, stats.getXp());
        assertEquals(40, stats.getSouls());
        assertEquals(4, stats.getTotalKills());
        assertEquals(2, ClientStatsData.getLevel());
        assertEquals(40, ClientStatsData.getSouls());
        assertEquals(4, ClientStatsData.getTotalKills());
        assertEquals(5, ClientStatsData.getStatPoints());
    }

    @Test
    void shadowsAreExtractedSummonedStoredAndCountedOutWhenDead() {
        assertTrue(play.run("key G").contains("No shadows available."));
        // Reaching 45 points takes nine level-ups, which puts the player at the Lv.10 used for the
        // shadow's health below.
        play.raise(4, 45);                                     // LUK 45: extraction is certain
        assertTrue(play.run("attack " + play.spawn("zombie") + " 20").contains("Shadow Extraction: SUCCESS [Zombie]"));

        assertTrue(play.run("key G").contains("A R I S E"));
        Wolf shadow = shadows().get(0);
        assertTrue(shadow.m_19880_().contains("daleveling_shadow"));
        assertEquals(play.game.player.m_20148_(), shadow.getOwnerUUID());
        assertTrue(shadow.m_21023_(MobEffects.f_19619_));
        assertTrue(shadow.m_7755_().getString().contains("Shadow"));
        assertEquals(30f, shadow.m_21233_());                  // 10 + 2 a level, at Lv.10

        // After the portal and the ticks the summoned shadow is in the other level, yet H must
        // still send it back to storage.
        play.run("portal", "tick 100");                        // the shadow stays behind in the overworld
        assertTrue(play.run("key H").contains("1 shadow(s) returned to storage."));
        assertTrue(shadows().isEmpty());
        play.run("portal");

        play.run("key G");
        // Killing the summoned shadow does not lower the active count at once; the count only
        // falls after the 100 ticks, and the dead shadow does not go back to storage.
        play.run("attack " + shadows().get(0).getId() + " 100");
        assertEquals(1, play.stats().getShadowsActive());
        play.run("tick 100");
        assertEquals(0, play.stats().getShadowsActive());
        assertEquals(0, play.stats().getShadowsStored());
    }

    @Test
    void hitsFollowBerserkerCritAndLifeSteal() {
        Play berserker = new Play();
        // Base attack is 1, as the crit and backstab hits below show; hurting 15 of 20 health
        // leaves 5, which is 25%, and that doubles 3.5 to 7.00.
        berserker.raise(0, 5);                                 // STR 5: attack 3.5
        berserker.run("hurt 15");                              // 25% health
        assertTrue(berserker.run("attack " + berserker.spawn("zombie")).contains("for 7.00 damage"));

        Play lucky = new Play();
        lucky.raise(4, 100);                                   // LUK 100: every hit crits
        String crit = lucky.run("attack " + lucky.spawn("zombie"));
        // A critical hit doubles the base attack of 1 to 2.00.
        assertTrue(crit.contains("CRITICAL HIT!") && crit.contains("for 2.00 damage"), crit);

        play.stats().addSouls(50);
        // Life steal heals 3% of the damage dealt: hurting 5 leaves 15 health, and a 20-damage hit
        // heals 0.6, giving 15.6.
        assertTrue(play.stats().buyUpgrade(5));                // life steal 3%
        play.run("hurt 5");
        play.run("attack " + play.spawn("zombie") + " 20");
        assertEquals(15.6f, play.game.player.m_21223_(), 1e-4);
    }

    @Test
    void manaShieldNeedsIntelligenceThenPaysHitsWithMana() {
        assertTrue(play.run("key V").contains("Mana Shield requires INT >= 5."));
        play.raise(3, 5);
        assertTrue(play.run("key V").contains("Mana Shield ACTIVATED"));
        int mana = play.stats().getMana();
        // The 4 damage is paid entirely from mana at 2 mana a point, so health stays at 20 and
        // mana drops by 8.
        play.run("hurt 4");
        assertEquals(20f, play.game.player.m_21223_());
        assertEquals(mana - 8, play.stats().getMana());
    }

    @Test
    void stealthNeedsAgilityAndManaDrainsAndBreaksOnAttack() {
        assertTrue(play.run("key C").contains("Stealth requires AGI >= 10."));
        play.raise(1, 10);
        // Nine mana is refused, so turning stealth on needs more than that.
        play.stats().setMana(9);
        assertTrue(play.run("key C").contains("Not enough mana."));
        play.stats().setMana(100);
        play.run("key C");
        ServerPlayer player = play.game.player;
        assertTrue(player.m_19880_().contains("daleveling_stealth") && player.m_21023_(MobEffects.f_19609_));
        play.run("tick 20");
        assertEquals(97, play.stats().getMana());

        String hit = play.run("attack " + play.spawn("zombie"));
        // A hit from stealth triples the base attack of 1 to 3.00 and ends stealth, removing both
        // the tag and the effect.
        assertTrue(hit.contains("BACKSTAB! x3") && hit.contains("for 3.00 damage"), hit);
        assertFalse(player.m_19880_().contains("daleveling_stealth") || player.m_21023_(MobEffects.f_19609_));

        play.run("key C");
        play.stats().setMana(5);                               // too little to turn it on, not to turn it off
        assertTrue(play.run("key C").contains("Stealth OFF"));
        assertFalse(player.m_19880_().contains("daleveling_stealth") || player.m_21023_(MobEffects.f_19609_));
    }

    @Test
    void dashLaunchesAlongTheLookDirectionWithDashPowerForTwentyMana() {
        // The player looks along z here, so the dash sets motion 1.5 along z with 0.4 upward and
        // takes 20 of the 100 mana.
        play.run("key R");
        Vec3 motion = play.game.player.m_20184_();
        assertEquals(0, motion.f_82479_, 1e-9);
        assertEquals(0.4, motion.f_82480_, 1e-9);
        assertEquals(1.5, motion.f_82481_, 1e-9);
        assertEquals(80, play.stats().getMana());

        play.stats().addSouls(50);
        assertTrue(play.stats().buyUpgrade(4));               // Dash Power: 0.15 x the look vector more
        play.run("key R");
        assertEquals(1.65, play.game.player.m_20184_().f_82481_, 1e-9);

        play.stats().setMana(19);
        // Motion is zeroed first, so a 0 afterwards shows that no dash happened; 19 mana is below
        // the cost of 20, and none of it is taken.
        play.game.player.m_20334_(0, 0, 0);
        play.run("key R");
        assertEquals(0, play.game.player.m_20184_().f_82481_);
        assertEquals(19, play.stats().getMana());
    }

    @Test
    void doubleJumpNeedsAgilityFiveAndCostsFiveMana() {
        // At AGI 0 pressing jump twice gives only the normal 0.42 jump.
        assertTrue(play.run("jump 2").contains("motion (0.00, 0.42, 0.00)"));
        play.raise(1, 5);
        int mana = play.stats().getMana();
        assertTrue(play.run("jump").contains("motion (0.00, 0.42, 0.00)"));  // held from the ground: no second jump
        assertTrue(play.run("jump 2").contains("motion (0.00, 0.55, 0.00)"));
        assertEquals(mana - 5, play.stats().getMana());
    }

    @Test
    void statsAndLootSurviveRelogAndDeath() {
        // STR 5 puts the player at Lv.2, and the single kill adds 30 XP, too few for Lv.3, plus 10
        // souls and 2 rotten flesh in the personal loot.
        play.raise(0, 5);
        play.run("attack " + play.spawn("zombie") + " 20");
        // Relogging and dying each replace the player object, so every check reads the
        // capabilities copied onto the new player.
        for (String leave : new String[] {"relog", "hurt 100"}) {
            ServerPlayer before = play.game.player;
            play.run(leave);
            assertNotSame(before, play.game.player);
            assertEquals(2, play.stats().getLevel());
            assertEquals(5, play.stats().getStrength());
            assertEquals(10, play.stats().getSouls());
            LootInventory loot = play.game.player.getCapability(LootInventoryProvider.LOOT_INV).resolve().orElseThrow();
            assertEquals("2 minecraft:rotten_flesh", loot.getHandler().getStackInSlot(0).toString());
        }
    }

    @Test
    void passiveTicksRegenManaStartBerserkerAndSlowNearbyMobs() {
        play.stats().setMana(50);
        // Mana comes back 1 point after 40 ticks: 39 ticks leave it at 50, and the 40th tick gives
        // 51.
        play.run("tick 39");
        assertEquals(50, play.stats().getMana());
        play.run("tick 1");
        assertEquals(51, play.stats().getMana());

        play.raise(0, 45);                                     // Lv.10, STR 45
        int zombie = play.spawn("zombie");
        // Hurting 15 leaves 5 of 20 health, low enough for berserker, yet the zombie has no effect
        // before any ticks run.
        play.run("hurt 15");
        assertNull(play.mob(zombie).getActiveEffects().stream().findAny().orElse(null));
        // Within 80 ticks the low health starts berserker mode, which gives the player an effect
        // and puts one on the nearby zombie.
        assertTrue(play.run("tick 80").contains("BERSERKER MODE!"));
        assertTrue(play.game.player.m_21023_(MobEffects.f_19600_));
        assertTrue(play.mob(zombie).m_21023_(MobEffects.f_19597_));
    }
}
