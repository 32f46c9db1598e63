/*
 * Holds a client-side snapshot of levelling stats in static fields that one set call replaces
 * together, and derives the XP threshold, shadow cap, rank, rank colour and kill title from them
 * for display. Until set runs, the defaults apply: level 1, mana 100 of 100, everything else zero.
 */
package DA.dalevelingv2.client;

public class ClientStatsData {
    private static int level = 1, xp = 0, mana = 100, maxMana = 100;
    private static int str = 0, agi = 0, vit = 0, intel = 0, luk = 0;
    private static int pts = 0, kills = 0, shS = 0, shA = 0;
    private static boolean ms = false;
    private static int souls = 0;
    private static int[] upg = new int[8];

    /**
     * Replaces every field in one call; the array u is stored as given, and getMaxShadows reads
     * its index 1.
     */
    public static void set(int lv, int x, int m, int ma, int st, int ag, int v, int i, int l, int p, int k, int ss, int sa, boolean s, int so, int[] u) {
        level = lv; xp = x; mana = m; maxMana = ma; str = st; agi = ag; vit = v; intel = i; luk = l; pts = p; kills = k; shS = ss; shA = sa; ms = s; souls = so; upg = u;
    }
    public static int getLevel() { return level; }
    public static int getXp() { return xp; }
    public static int getMana() { return mana; }
    public static int getMaxMana() { return maxMana; }
    public static int getStrength() { return str; }
    public static int getAgility() { return agi; }
    public static int getVitality() { return vit; }
    public static int getIntelligence() { return intel; }
    public static int getLuck() { return luk; }
    public static int getStatPoints() { return pts; }
    public static int getTotalKills() { return kills; }
    public static int getShadowsStored() { return shS; }
    public static int getShadowsActive() { return shA; }
    /**
     * The threshold grows linearly, so level 12 needs 1200.
     */
    public static int getXpNeeded() { return level * 100; }
    /**
     * One base slot, one more per five full levels, plus upgrade slot 1: level 12 with upg[1] of 2
     * gives 1+2+2=5.
     */
    public static int getMaxShadows() { return 1 + level / 5 + upg[1]; }
    public static boolean isManaShieldActive() { return ms; }
    public static int getSouls() { return souls; }
    /**
     * Indices outside 0..7 yield 0 instead of throwing.
     */
    public static int getUpgrade(int i) { return (i >= 0 && i < 8) ? upg[i] : 0; }

    /**
     * Thresholds are checked highest first, so level 50 returns A and anything below 7 returns E.
     */
    public static String getRank() {
        if (level >= 75) return "S"; if (level >= 50) return "A"; if (level >= 30) return "B";
        if (level >= 15) return "C"; if (level >= 7) return "D"; return "E";
    }
    /**
     * Plain RGB matched to the rank letter, and E falls through to grey.
     */
    public static int getRankColor() {
        return switch (getRank()) { case "S" -> 0xFF0000; case "A" -> 0xFF8800; case "B" -> 0xFFFF00;
            case "C" -> 0x00FF00; case "D" -> 0x00AAFF; default -> 0x888888; };
    }
    /**
     * Returns an empty string below 10 kills, which the HUD treats as no title line.
     */
    public static String getTitle() {
        if (kills >= 1000) return "Shadow Monarch"; if (kills >= 500) return "Shadow Lord";
        if (kills >= 200) return "Shadow Knight"; if (kills >= 100) return "Hunter";
        if (kills >= 50) return "Slayer"; if (kills >= 10) return "Apprentice"; return "";
    }
}
