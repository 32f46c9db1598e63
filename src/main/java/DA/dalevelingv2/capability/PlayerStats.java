/*
 * Holds one player's progression state and the rules that change it: level, XP, mana, attributes,
 * kills, shadows, soul currency and eight upgrade levels. Level sets the XP needed, max mana, rank
 * and shadow capacity, and intelligence feeds max mana and regen. Souls buy upgrades that scale
 * the derived multipliers. Actions such as addXp, summonShadow and buyUpgrade change the fields
 * directly. serializeNBT, deserializeNBT and copyFrom each move the whole field set as one unit.
 */
package DA.dalevelingv2.capability;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.util.INBTSerializable;

public class PlayerStats implements INBTSerializable<CompoundTag> {

    // Core stats
    private int level = 1;
    private int xp = 0;
    /**
     * consumeMana and regenMana keep mana within 0..maxMana, but setMana and absorbDamage write it
     * directly.
     */
    private int mana = 100;
    private int maxMana = 100;

    // Attributes
    private int strength = 0;
    private int agility = 0;
    private int vitality = 0;
    private int intelligence = 0;
    private int luck = 0;
    /**
     * addXp grants 5 points per level gained, and allocateStat spends them one at a time.
     */
    private int statPoints = 0;

    // Kill tracking
    private int totalKills = 0;

    // Shadow System
    private int shadowsStored = 0;
    /**
     * summonShadow moves shadows from stored to active and storeShadows moves them back;
     * extractShadow checks capacity against shadowsStored alone.
     */
    private int shadowsActive = 0;
    private boolean manaShield = false;

    // Soul currency
    private int souls = 0;

    // Upgrade levels (0-10 each)
    private int upgShadowPower = 0;
    /**
     * buyUpgrade raises each level and stops at 10 through getUpgradeCost; deserializeNBT and
     * copyFrom assign whatever value they are given.
     */
    private int upgShadowSlots = 0;
    private int upgManaRegen   = 0;
    private int upgXpBoost     = 0;
    private int upgDashPower   = 0;
    private int upgLifeSteal   = 0;
    private int upgSoulHarvest = 0;
    private int upgCritDamage  = 0;

    // ============ GETTERS ============
    public int getLevel()          { return level; }
    public int getXp()             { return xp; }
    public int getMana()           { return mana; }
    public int getMaxMana()        { return maxMana; }
    public int getStrength()       { return strength; }
    public int getAgility()        { return agility; }
    public int getVitality()       { return vitality; }
    public int getIntelligence()   { return intelligence; }
    public int getLuck()           { return luck; }
    public int getStatPoints()     { return statPoints; }
    public int getTotalKills()     { return totalKills; }
    public int getShadowsStored()  { return shadowsStored; }
    public int getShadowsActive()  { return shadowsActive; }
    public boolean isManaShield()  { return manaShield; }
    public int getSouls()          { return souls; }

    public int getUpgShadowPower() { return upgShadowPower; }
    public int getUpgShadowSlots() { return upgShadowSlots; }
    public int getUpgManaRegen()   { return upgManaRegen; }
    public int getUpgXpBoost()     { return upgXpBoost; }
    public int getUpgDashPower()   { return upgDashPower; }
    public int getUpgLifeSteal()   { return upgLifeSteal; }
    public int getUpgSoulHarvest() { return upgSoulHarvest; }
    public int getUpgCritDamage()  { return upgCritDamage; }

    // ============ SETTERS ============
    public void setLevel(int v)         { level = v; }
    public void setMana(int v)          { mana = v; }
    public void setMaxMana(int v)       { maxMana = v; }
    public void setShadowsActive(int v) { shadowsActive = v; }
    public void toggleManaShield()      { manaShield = !manaShield; }
    public void addSouls(int amount)    { souls += amount; }

    // ============ DERIVED VALUES ============
    public String getRank() {
        // Thresholds are tested from highest down and the first match wins: level 40 fails 75 and
        // 50, passes 30, and gives B.
        if (level >= 75) return "S";
        if (level >= 50) return "A";
        if (level >= 30) return "B";
        if (level >= 15) return "C";
        if (level >= 7)  return "D";
        return "E";
    }

    public String getTitle() {
        if (totalKills >= 1000) return "Shadow Monarch";
        if (totalKills >= 500)  return "Shadow Lord";
        if (totalKills >= 200)  return "Shadow Knight";
        if (totalKills >= 100)  return "Hunter";
        if (totalKills >= 50)   return "Slayer";
        if (totalKills >= 10)   return "Apprentice";
        // Below 10 kills the title is the empty string.
        return "";
    }

    public int getMaxShadows() {
        // Integer division adds one slot per 5 levels: level 12 with 2 slot upgrades gives 1 + 2 +
        // 2 = 5.
        return 1 + (level / 5) + upgShadowSlots;
    }

    public int getXpNeeded() {
        // The cost grows linearly with the current level, so level 3 needs 300 XP to reach level
        // 4.
        return level * 100;
    }

    // ============ ACTIONS ============
    /** @return true if leveled up */
    public boolean addXp(int amount) {
        // XP upgrade bonus: 5% per level
        amount += (amount * upgXpBoost * 5) / 100;
        // The boost above uses integer arithmetic. 100 XP at upgXpBoost 3 becomes 100 + 1500/100 =
        // 115, but 10 XP at boost 1 gains 50/100 = 0.
        xp += amount;
        boolean leveled = false;
        // Loops so one large gain can cross several levels, subtracting each level's cost before
        // incrementing. For example, level 1 with 0 xp plus 350 gives 250 at level 2, then 50 at
        // level 3, and stops because 50 < 300.
        while (xp >= getXpNeeded()) {
            xp -= getXpNeeded();
            level++;
            // Recalculating after level++ includes the new level's +20; mana is then refilled to
            // the new maximum.
            recalcMaxMana();
            mana = maxMana;
            statPoints += 5;
            leveled = true;
        }
        return leveled;
    }

    public void addKill() { totalKills++; }

    /**
     * Clamps at zero so an overspend never leaves negative mana.
     */
    public void consumeMana(int amount) { mana = Math.max(0, mana - amount); }
    public void regenMana(int amount)   { mana = Math.min(maxMana, mana + amount); }

    /**
     * Intelligence 7 with upgManaRegen 2 gives 1 + 2 + 2 = 5.
     */
    public int getManaRegenRate() { return 1 + (intelligence / 3) + upgManaRegen; }

    /**
     * Level 1 adds nothing; intelligence 4 at level 6 gives 100 + 40 + 100 = 240. addXp and
     * allocateStat call this, but setLevel and deserializeNBT do not.
     */
    public void recalcMaxMana() { maxMana = 100 + (intelligence * 10) + ((level - 1) * 20); }

    public boolean canDoubleJump()  { return agility >= 5; }
    /**
     * Agility 10 with upgDashPower 2 gives 1.5 + 0.5 + 0.3 = 2.3.
     */
    public double getDashSpeed()    { return 1.5 + (agility * 0.05) + (upgDashPower * 0.15); }
    public float getCritMultiplier() { return 2.0f + (upgCritDamage * 0.2f); }
    public int getLifeStealPercent() { return upgLifeSteal * 3; }
    public int getSoulBonusPercent() { return upgSoulHarvest * 10; }
    public double getShadowPowerMult() { return 1.0 + (upgShadowPower * 0.15); }

    /** Mana shield: returns remaining damage after mana absorption */
    public float absorbDamage(float damage) {
        // Damage passes through unchanged when the shield is off or mana is empty. Otherwise each
        // damage point costs 2 mana, truncated to int, so 7.6 damage needs 15 mana.
        if (!manaShield || mana <= 0) return damage;
        int manaNeeded = (int)(damage * 2);
        if (mana >= manaNeeded) {
            consumeMana(manaNeeded);
            return 0;
        }
        // Partial absorption spends all remaining mana and blocks half its value, so 10 damage
        // against 8 mana absorbs 4 and returns 6.
        float absorbed = mana / 2.0f;
        mana = 0;
        return damage - absorbed;
    }

    public boolean extractShadow() {
        // Capacity comes from getMaxShadows, so it grows with level and the slot upgrade.
        if (shadowsStored < getMaxShadows()) {
            shadowsStored++;
            return true;
        }
        return false;
    }

    /**
     * A fixed 30 mana per shadow, used by both canSummon and summonShadow.
     */
    public int getSummonCost() { return 30; }

    public boolean canSummon() {
        // Only needs mana for a single shadow; summonShadow then sizes the batch.
        return shadowsStored > 0 && mana >= getSummonCost();
    }

    /** @return number of shadows summoned */
    public int summonShadow() {
        if (!canSummon()) return 0;
        // Caps a batch at 3, then lowers the count to what mana affords. With 5 stored and 70
        // mana, the count starts at 3, the cost of 90 exceeds 70, so the count becomes 70/30 = 2
        // and 60 mana is spent.
        int count = Math.min(shadowsStored, 3);
        int cost = getSummonCost() * count;
        if (mana < cost) count = mana / getSummonCost();
        if (count <= 0) return 0;
        consumeMana(count * getSummonCost());
        shadowsStored -= count;
        shadowsActive += count;
        return count;
    }

    public void storeShadows() {
        // Moves every active shadow back to storage, so stored plus active stays the same.
        shadowsStored += shadowsActive;
        shadowsActive = 0;
    }

    public boolean allocateStat(int id) {
        // Points are checked before the id, and an unknown id returns false without spending a
        // point. Intelligence also recalculates maxMana but leaves current mana as it is.
        if (statPoints <= 0) return false;
        switch (id) {
            case 0 -> strength++;
            case 1 -> agility++;
            case 2 -> vitality++;
            case 3 -> { intelligence++; recalcMaxMana(); }
            case 4 -> luck++;
            default -> { return false; }
        }
        statPoints--;
        return true;
    }

    public int getUpgradeCost(int upgId) {
        int lvl = getUpgradeLevel(upgId);
        // Returns -1 once an upgrade reaches 10. Otherwise the cost rises 50 per level, so level 0
        // costs 50 and level 9 costs 500; unknown ids read as level 0.
        if (lvl >= 10) return -1;
        return (lvl + 1) * 50;
    }

    public int getUpgradeLevel(int upgId) {
        return switch (upgId) {
            case 0 -> upgShadowPower;
            case 1 -> upgShadowSlots;
            case 2 -> upgManaRegen;
            case 3 -> upgXpBoost;
            case 4 -> upgDashPower;
            case 5 -> upgLifeSteal;
            case 6 -> upgSoulHarvest;
            case 7 -> upgCritDamage;
            default -> 0;
        };
    }

    public boolean buyUpgrade(int upgId) {
        int cost = getUpgradeCost(upgId);
        // The -1 sentinel rejects maxed upgrades, and souls are deducted before the level is
        // raised.
        if (cost < 0 || souls < cost) return false;
        souls -= cost;
        switch (upgId) {
            case 0 -> upgShadowPower++;
            case 1 -> upgShadowSlots++;
            case 2 -> upgManaRegen++;
            case 3 -> upgXpBoost++;
            case 4 -> upgDashPower++;
            case 5 -> upgLifeSteal++;
            case 6 -> upgSoulHarvest++;
            case 7 -> upgCritDamage++;
            default -> { }
        }
        return true;
    }

    /** Copy all fields from another PlayerStats instance */
    public void copyFrom(PlayerStats source) {
        // Copies every field, including current mana and both shadow counts; a new field must be
        // added here and in both serialization methods.
        this.level = source.level;
        this.xp = source.xp;
        this.mana = source.mana;
        this.maxMana = source.maxMana;
        this.strength = source.strength;
        this.agility = source.agility;
        this.vitality = source.vitality;
        this.intelligence = source.intelligence;
        this.luck = source.luck;
        this.statPoints = source.statPoints;
        this.totalKills = source.totalKills;
        this.shadowsStored = source.shadowsStored;
        this.shadowsActive = source.shadowsActive;
        this.manaShield = source.manaShield;
        this.souls = source.souls;
        this.upgShadowPower = source.upgShadowPower;
        this.upgShadowSlots = source.upgShadowSlots;
        this.upgManaRegen = source.upgManaRegen;
        this.upgXpBoost = source.upgXpBoost;
        this.upgDashPower = source.upgDashPower;
        this.upgLifeSteal = source.upgLifeSteal;
        this.upgSoulHarvest = source.upgSoulHarvest;
        this.upgCritDamage = source.upgCritDamage;
    }

    // ============ NBT SERIALIZATION ============
    @Override
    public CompoundTag serializeNBT() {
        // Each field is written under a short key that must match the key read in deserializeNBT;
        // manaShield uses a different call from the int fields.
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("lv", level);
        tag.m_128405_("xp", xp);
        tag.m_128405_("mn", mana);
        tag.m_128405_("mm", maxMana);
        tag.m_128405_("str", strength);
        tag.m_128405_("agi", agility);
        tag.m_128405_("vit", vitality);
        tag.m_128405_("int", intelligence);
        tag.m_128405_("luk", luck);
        tag.m_128405_("pts", statPoints);
        tag.m_128405_("kills", totalKills);
        tag.m_128405_("shS", shadowsStored);
        tag.m_128405_("shA", shadowsActive);
        tag.m_128379_("ms", manaShield);
        tag.m_128405_("souls", souls);
        tag.m_128405_("uSP", upgShadowPower);
        tag.m_128405_("uSS", upgShadowSlots);
        tag.m_128405_("uMR", upgManaRegen);
        tag.m_128405_("uXP", upgXpBoost);
        tag.m_128405_("uDP", upgDashPower);
        tag.m_128405_("uLS", upgLifeSteal);
        tag.m_128405_("uSH", upgSoulHarvest);
        tag.m_128405_("uCD", upgCritDamage);
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        // Reads back the keys written by serializeNBT and assigns them with no range checks and no
        // recalcMaxMana, so maxMana comes straight from the tag.
        level = tag.m_128451_("lv");
        xp = tag.m_128451_("xp");
        mana = tag.m_128451_("mn");
        maxMana = tag.m_128451_("mm");
        strength = tag.m_128451_("str");
        agility = tag.m_128451_("agi");
        vitality = tag.m_128451_("vit");
        intelligence = tag.m_128451_("int");
        luck = tag.m_128451_("luk");
        statPoints = tag.m_128451_("pts");
        totalKills = tag.m_128451_("kills");
        shadowsStored = tag.m_128451_("shS");
        shadowsActive = tag.m_128451_("shA");
        manaShield = tag.m_128471_("ms");
        souls = tag.m_128451_("souls");
        upgShadowPower = tag.m_128451_("uSP");
        upgShadowSlots = tag.m_128451_("uSS");
        upgManaRegen = tag.m_128451_("uMR");
        upgXpBoost = tag.m_128451_("uXP");
        upgDashPower = tag.m_128451_("uDP");
        upgLifeSteal = tag.m_128451_("uLS");
        upgSoulHarvest = tag.m_128451_("uSH");
        upgCritDamage = tag.m_128451_("uCD");
    }
}
