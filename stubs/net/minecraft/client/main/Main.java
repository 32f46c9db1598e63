// Stand-in for Minecraft 1.20.1's game (net.minecraft.client.main.Main) with Forge 47's mod loader.
// It is not the game: it loads the mod as Forge does, makes a level with one logged-in player, and
// reads one command a line from standard input in place of playing, printing what the player sees.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ClassInfo;
import io.github.classgraph.ScanResult;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class Main {
    private static final String NAME = "Dev";
    private static final Map<String, IGuiOverlay> OVERLAYS = new LinkedHashMap<>();
    private static final EntityType<Mob> ZOMBIE = new EntityType<>("Zombie");
    private static final EntityType<Mob> SKELETON = new EntityType<>("Skeleton");
    private static final EntityType<Mob> COW = new EntityType<>("Cow");
    private static boolean modLoaded;

    private final Minecraft mc = Minecraft.m_91087_();
    private final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.createLevel();
    private final ServerLevel nether = server.createLevel();
    public ServerPlayer player;

    /**
     * Unlike the game's Main, which parses its launch options and starts the client, this stub
     * ignores args and runs each line of standard input as a command until the input ends.
     */
    public static void main(String[] args) throws IOException {
        Main game = new Main();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) game.execute(line);
    }

    /** Loads the mod (once a run), then a new level with the player logged in. */
    public Main() {
        loadMod();
        mc.m_91152_(null);
        enter(new ServerPlayer(level, NAME, UUID.randomUUID()));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** As Forge does: construct the @Mod class, register the subscribers on their buses, fire the setup events. */
    private static synchronized void loadMod() {
        if (modLoaded) return;
        modLoaded = true;
        IEventBus modBus = new EventBus();
        new FMLJavaModLoadingContext(modBus);
        try (ScanResult scan = new ClassGraph().enableAnnotationInfo().scan()) {
            for (ClassInfo info : scan.getClassesWithAnnotation(Mod.class.getName()))
                info.loadClass().getConstructor().newInstance();
            // Every class on the classpath with this annotation is registered whatever mod id it
            // names, whereas Forge registers only the subscribers that belong to the mod being
            // loaded.
            for (ClassInfo info : scan.getClassesWithAnnotation(Mod.EventBusSubscriber.class.getName())) {
                Class<?> type = info.loadClass();
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (!List.of(subscriber.value()).contains(Dist.CLIENT)) continue;
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct the mod", e);
        }
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        for (ParallelDispatchEvent setup : List.of(new FMLCommonSetupEvent(), new FMLClientSetupEvent())) {
            modBus.post(setup);
            setup.runQueuedWork();
        }
        modBus.post(new RegisterKeyMappingsEvent(Minecraft.m_91087_().f_91066_));
        modBus.post(new RegisterGuiOverlaysEvent(OVERLAYS));
    }

    private void enter(ServerPlayer newPlayer) {
        player = newPlayer;
        player.m_7678_(0, 64, 0, 0, 0);
        level.m_7967_(player);
        mc.f_91074_ = player;
    }

    public void execute(String line) {
        String[] arg = line.trim().split("\\s+");
        try {
            switch (arg[0]) {
                case "" -> { }
                case "spawn" -> spawn(arg[1]);
                case "attack" -> attack(Integer.parseInt(arg[1]), arg.length > 2 ? Float.parseFloat(arg[2])
                        : (float) player.m_21051_(Attributes.f_22281_).getValue());
                case "hurt" -> hurt(Float.parseFloat(arg[1]));
                case "key" -> key(Character.toUpperCase(arg[1].charAt(0)));
                case "jump" -> jump(arg.length > 1 ? Integer.parseInt(arg[1]) : 1);
                case "portal" -> {
                    // Only the player's level changes here, and no PlayerChangedDimensionEvent is
                    // posted, unlike Forge, which posts one after a player changes dimension.
                    player.changeDimension(player.m_9236_() == level ? nether : level);
                    System.out.println("Through the portal: now in the " + (player.m_9236_() == level ? "overworld." : "nether."));
                }
                case "tick" -> {
                    int ticks = arg.length > 1 ? Integer.parseInt(arg[1]) : 1;
                    tick(ticks);
                    System.out.println(ticks + " tick(s) passed.");
                }
                case "render" -> render();
                case "click" -> click(Double.parseDouble(arg[1]), Double.parseDouble(arg[2]));
                case "shift-click" -> shiftClick(Integer.parseInt(arg[1]));
                case "close" -> close();
                case "status" -> status();
                case "relog" -> relog();
                default -> System.out.println("Commands: spawn <zombie|skeleton|cow>, attack <id> [damage], hurt <damage>, "
                        + "key <letter>, jump [presses], portal, tick [n], render, click <x> <y>, shift-click <slot>, close, status, relog");
            }
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
            System.out.println("Bad command: " + line);
        }
    }

    private void spawn(String name) {
        Mob mob = switch (name) {
            case "zombie" -> mob(ZOMBIE, 20, new ItemStack(Items.ROTTEN_FLESH, 2));
            case "skeleton" -> mob(SKELETON, 20, new ItemStack(Items.BONE, 2), new ItemStack(Items.ARROW, 1));
            case "cow" -> mob(COW, 10, new ItemStack(Items.BEEF, 1), new ItemStack(Items.LEATHER, 1));
            default -> null;
        };
        if (mob == null) System.out.println("Unknown mob: " + name + " (zombie, skeleton, cow)");
        else System.out.println("Spawned " + mob.m_7755_().getString() + " #" + mob.getId() + " at " + place(mob));
    }

    private Mob mob(EntityType<Mob> type, float health, ItemStack... drops) {
        Mob mob = new Mob(type, player.m_9236_());
        mob.m_21051_(Attributes.f_22276_).m_22100_(health);
        mob.m_21153_(health);
        mob.loot.addAll(List.of(drops));
        mob.m_7678_(player.m_20185_() + 2 + mob.getId() % 3, player.m_20186_(), player.m_20189_() + 1, 0, 0);
        player.m_9236_().m_7967_(mob);
        return mob;
    }

    private void attack(int id, float damage) {
        Entity target = player.m_9236_().getEntity(id);
        if (!(target instanceof LivingEntity living) || target == player) {
            System.out.println("No mob #" + id);
            return;
        }
        float dealt = living.hurt(new DamageSource(player), damage);
        System.out.printf("Hit %s #%d for %.2f damage: %s%n", clean(living), id, dealt,
                living.m_6084_() ? health(living) : "killed");
    }

    private void hurt(float damage) {
        float dealt = player.hurt(new DamageSource(null), damage);
        System.out.printf("A mob hits you for %.2f damage: health %s%n", dealt, health(player));
        if (player.m_6084_()) return;
        System.out.println("You died. Respawning.");
        // The dead player is not discarded and its capabilities are not invalidated, so Clone
        // handlers here can read them without calling reviveCaps; in Forge the old player's
        // capabilities are invalidated by the time Clone fires.
        ServerPlayer old = player;
        enter(new ServerPlayer(level, NAME, old.m_20148_()));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
    }

    /** Letters press the key of that GLFW code (GLFW_KEY_A..Z are 'A'..'Z'); an open screen takes the key instead. */
    private void key(char letter) {
        KeyMapping mapping = mc.f_91066_.keyMappings.stream().filter(k -> k.getKey() == letter).findFirst().orElse(null);
        if (mapping == null) {
            System.out.println("No key mapped to " + letter);
            return;
        }
        boolean toMappings = mc.f_91080_ == null;
        if (toMappings) mapping.setDown(true);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key());
        if (toMappings) mapping.setDown(false);
        System.out.println("Pressed " + letter + " (" + mapping.getName() + ")" + (toMappings ? "" : " - taken by the open screen"));
        if (mc.f_91080_ != null) System.out.println("Screen: " + mc.f_91080_.getTitle().getString());
    }

    /** One jump off the ground: each press holds the jump key for 3 ticks, then lets it go for one. */
    private void jump(int presses) {
        KeyMapping jumpKey = mc.f_91066_.f_92089_;
        player.setOnGround(false);
        // No physics runs here: this upward motion stays the same through every tick below,
        // because Entity.tick only counts ticks, until landing sets it back to zero.
        player.m_20334_(0, 0.42, 0);
        for (int i = 0; i < presses; i++) {
            jumpKey.setDown(true);
            tick(3);
            jumpKey.setDown(false);
            tick(1);
        }
        System.out.println("In the air: motion " + player.m_20184_());
        player.setOnGround(true);
        player.m_20334_(0, 0, 0);
        tick(1);
        System.out.println("Landed.");
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            for (ServerLevel dimension : server.m_129785_())
                for (Entity entity : dimension.getEntities()) entity.tick();
            // Both client tick phases are posted back to back after every entity in every level
            // has ticked, so nothing runs between START and END; in the game, START comes before
            // the client's tick work and END after it.
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
    }

    private void render() {
        GuiGraphics g = new GuiGraphics();
        if (!mc.f_91066_.f_92062_)
            OVERLAYS.values().forEach(overlay -> overlay.render(new ForgeGui(), g, 0, Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT));
        Screen screen = mc.f_91080_;
        if (screen != null) screen.m_88315_(g, -1, -1, 0);
        g.drawn.forEach(System.out::println);
        if (screen != null) screen.renderables.forEach(widget -> System.out.println("widget " + widget));
        if (g.drawn.isEmpty() && screen == null) System.out.println("(nothing drawn)");
    }

    private void click(double x, double y) {
        if (mc.f_91080_ == null) System.out.println("No screen open.");
        else System.out.println(mc.f_91080_.mouseClicked(x, y) ? "Clicked." : "Nothing there.");
    }

    /** Quick-move on the server's menu, then its slots are sent to the client's. */
    private void shiftClick(int slot) {
        AbstractContainerMenu menu = player.containerMenu;
        if (menu == null || !(mc.f_91080_ instanceof AbstractContainerScreen<?>)) {
            System.out.println("No container open.");
            return;
        }
        if (slot < 0 || slot >= menu.f_38839_.size()) {
            System.out.println("No slot " + slot + " (0-" + (menu.f_38839_.size() - 1) + ")");
            return;
        }
        ItemStack moved = menu.m_7648_(player, slot);
        menu.broadcastChanges();
        System.out.println(moved.m_41619_() ? "Nothing moved." : "Moved " + moved);
    }

    private void close() {
        if (mc.f_91080_ == null) {
            System.out.println("No screen open.");
            return;
        }
        player.containerMenu = null;
        mc.m_91152_(null);
        System.out.println("Screen closed.");
    }

    private void status() {
        System.out.printf("%s: health %s, attack %s, speed %s, luck %s%n", NAME, health(player),
                attribute(player, Attributes.f_22281_), attribute(player, Attributes.f_22279_), attribute(player, Attributes.f_22286_));
        System.out.println("effects " + player.getActiveEffects() + ", tags " + player.m_19880_()
                + ", motion " + player.m_20184_() + (player.m_20096_() ? ", on the ground" : ", in the air"));
        Inventory inventory = player.m_150109_();
        StringBuilder items = new StringBuilder("inventory:");
        for (int i = 0; i < Inventory.SIZE; i++)
            if (!inventory.getItem(i).m_41619_()) items.append(" [").append(i).append("] ").append(inventory.getItem(i));
        System.out.println(items);
        for (Entity e : player.m_9236_().getEntities()) {
            if (e instanceof ItemEntity item) System.out.println("on the ground: " + item.m_32055_() + " at " + place(item));
            else if (e instanceof LivingEntity living && e != player)
                System.out.printf("#%d %s at %s: health %s, tags %s, effects %s%s%n", e.getId(), clean(living), place(e),
                        health(living), e.m_19880_(), living.getActiveEffects(),
                        e instanceof Wolf wolf && wolf.getOwnerUUID() != null ? ", tamed" : "");
        }
    }

    /** Saves the player's capabilities, logs out, and logs a new player in with them. */
    private void relog() {
        ServerPlayer old = player;
        var saved = old.serializeCaps();
        // No PlayerLoggedOutEvent is posted on this logout, unlike Forge, which posts one when a
        // player disconnects.
        old.m_146870_();
        enter(new ServerPlayer(level, NAME, old.m_20148_()));
        player.deserializeCaps(saved);
        for (int i = 0; i < Inventory.SIZE; i++) player.m_150109_().setItem(i, old.m_150109_().getItem(i));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        System.out.println("Logged out and back in.");
    }

    private static String clean(Entity e) { return e.m_7755_().getString().replaceAll("\u00a7.", ""); }
    private static String place(Entity e) { return String.format("(%.1f, %.1f, %.1f)", e.m_20185_(), e.m_20186_(), e.m_20189_()); }
    private static String health(LivingEntity e) { return String.format("%.2f/%.2f", e.m_21223_(), e.m_21233_()); }
    private static String attribute(LivingEntity e, Attribute a) { return String.format("%.3f", e.m_21051_(a).getValue()); }
}
