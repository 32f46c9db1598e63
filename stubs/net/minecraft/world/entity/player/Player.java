// Stand-in for Minecraft 1.20.1's Player: a named living entity with an inventory, an open menu,
// and Forge 47's PlayerTickEvent around its tick.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    private static final EntityType<Player> TYPE = new EntityType<>("Player");
    private final String name;
    private final Inventory inventory = new Inventory();
    public AbstractContainerMenu containerMenu;

    /**
     * Takes a bare name, unlike Minecraft's Player constructor, which takes a GameProfile together
     * with a position and a yaw.
     */
    protected Player(Level level, String name) {
        super(TYPE, level);
        this.name = name;
        m_21051_(Attributes.f_22279_).m_22100_(0.1);
        m_21051_(Attributes.f_22281_).m_22100_(1.0);
    }

    /** getInventory */
    public Inventory m_150109_() { return inventory; }

    /** getName */
    @Override
    public Component m_7755_() { return Component.m_237113_(name); }

    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
