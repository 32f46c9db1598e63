/*
 * Tests PlayerStats on its own, calling its methods directly and checking the numbers they leave
 * behind. To reach a level, the tests feed exactly the XP still missing, so each addXp call
 * crosses one level.
 */
package DA.dalevelingv2.capability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PlayerStatsTest {

    /**
     * Each pass adds just the XP left to the next level, so each pass gains one level and 5
     * points; withPoints(5) ends at Lv.2.
     */
    private static PlayerStats withPoints(int points) {
        PlayerStats s = new PlayerStats();
        while (s.getStatPoints() < points) s.addXp(s.getXpNeeded() - s.getXp());
        return s;
    }

    @Test
    void oneXpGainCrossesSeveralLevelsWithXpBoost() {
        PlayerStats s = new PlayerStats();
        s.addSouls(50);
        assertTrue(s.buyUpgrade(3));
        // Emptying mana first shows that a level-up refills it to the new maximum.
        s.consumeMana(100);
        assertTrue(s.addXp(1000)); // +5% = 1050: 100 + 200 + 300 + 400 to reach Lv.5, 50 left
        assertEquals(5, s.getLevel());
        assertEquals(50, s.getXp());
        assertEquals(20, s.getStatPoints());
        // 180 is 100 plus 20 for each of the four levels above 1.
        assertEquals(180, s.getMaxMana());
        assertEquals(180, s.getMana());
        assertFalse(s.addXp(10));
    }

    @Test
    void ranksAndTitlesChangeAtTheirThresholds() {
        PlayerStats s = new PlayerStats();
        // Each pair is the last level of one rank and the first of the next, so the boundaries are
        // 7, 15, 30, 50 and 75.
        int[] levels = {6, 7, 14, 15, 29, 30, 49, 50, 74, 75};
        String[] ranks = {"E", "D", "D", "C", "C", "B", "B", "A", "A", "S"};
        for (int i = 0; i < levels.length; i++) {
            s.setLevel(levels[i]);
            assertEquals(ranks[i], s.getRank(), "level " + levels[i]);
        }
        int[] kills = {9, 10, 50, 100, 200, 500, 1000};
        // Kills add up across the loop because the same object is reused; below 10 kills the title
        // is empty.
        String[] titles = {"", "Apprentice", "Slayer", "Hunter", "Shadow Knight", "Shadow Lord", "Shadow Monarch"};
        for (int i = 0; i < kills.length; i++) {
            while (s.getTotalKills() < kills[i]) s.addKill();
            assertEquals(titles[i], s.getTitle(), kills[i] + " kills");
        }
    }

    @Test
    void manaShieldAbsorbsAllOrPartOfAHit() {
        PlayerStats s = new PlayerStats();
        assertEquals(10f, s.absorbDamage(10f));   // shield off
        s.toggleManaShield();
        assertEquals(0f, s.absorbDamage(10f));    // 2 mana a point of damage
        assertEquals(80, s.getMana());
        s.setMana(10);
        assertEquals(5f, s.absorbDamage(10f));    // 10 mana stop 5 damage
        assertEquals(0, s.getMana());
        assertEquals(10f, s.absorbDamage(10f));   // no mana left
    }

    @Test
    void summoningIsLimitedByStoredShadowsAndMana() {
        PlayerStats s = new PlayerStats();
        assertEquals(0, s.summonShadow());
        s.setLevel(20);                           // room for 5 shadows
        for (int i = 0; i < 5; i++) assertTrue(s.extractShadow());
        assertFalse(s.extractShadow());
        assertEquals(3, s.summonShadow());        // 3 at a time, 30 mana each
        assertEquals(10, s.getMana());
        assertEquals(0, s.summonShadow());
        // Storing first brings the three active shadows back, making five stored, and 70 mana pays
        // for only two 30-mana summons.
        s.setMana(70);
        s.storeShadows();
        assertEquals(2, s.summonShadow());        // mana for two only
        assertEquals(3, s.getShadowsStored());
        assertEquals(2, s.getShadowsActive());
    }

    @Test
    void upgradesCostMoreEachLevelUpToTen() {
        PlayerStats s = new PlayerStats();
        // An upgrade costs 50 times its next level: 50 at level 0, up to 500 for the tenth.
        assertEquals(50, s.getUpgradeCost(4));
        assertFalse(s.buyUpgrade(4));
        s.addSouls(2750);                         // 50 + 100 + ... + 500
        for (int i = 0; i < 10; i++) assertTrue(s.buyUpgrade(4));
        assertEquals(0, s.getSouls());
        assertEquals(10, s.getUpgDashPower());
        // -1 marks a maxed upgrade, and buying one then fails without taking any souls.
        assertEquals(-1, s.getUpgradeCost(4));
        s.addSouls(1000);
        assertFalse(s.buyUpgrade(4));
        assertEquals(1000, s.getSouls());
    }

    @Test
    void allocatingNeedsPointsAndAKnownStat() {
        PlayerStats s = new PlayerStats();
        assertFalse(s.allocateStat(0));
        s = withPoints(5);
        // Stat id 5 is outside the five stats, so the call fails and all 5 points are kept.
        assertFalse(s.allocateStat(5));
        assertEquals(5, s.getStatPoints());
        assertTrue(s.allocateStat(3));
        assertEquals(1, s.getIntelligence());
        assertEquals(130, s.getMaxMana());        // 100 + 10 INT + 20 for Lv.2
        assertEquals(4, s.getStatPoints());
    }
}
