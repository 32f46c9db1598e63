// Stand-in for Minecraft 1.20.1's AttributeInstance: a base value plus its modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private double baseValue;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Attribute attribute) { baseValue = attribute.defaultValue; }

    /** setBaseValue */
    public void m_22100_(double value) { baseValue = value; }
    /** removeModifier(UUID) */
    public void m_22120_(UUID id) { modifiers.remove(id); }
    /** addPermanentModifier */
    public void m_22125_(AttributeModifier modifier) { modifiers.put(modifier.id(), modifier); }

    /**
     * Sums amounts, unclamped; Minecraft also applies multiply operations and the attribute's
     * range.
     */
    public double getValue() {
        return baseValue + modifiers.values().stream().mapToDouble(AttributeModifier::amount).sum();
    }
}
