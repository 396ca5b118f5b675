// The game's part: loads the mod as Forge would and lets a person drive it with typed commands.
package example;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.PoseStack;
import com.telvafen.pufferfishlove.Pufferfish;
import com.telvafen.pufferfishlove.entity.PufferfishLoveEntity;
import com.telvafen.pufferfishlove.handler.ActionBlockHandler;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.stream.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Holds one server level, one client level and the Minecraft singleton, and sends each typed
 * command to a private helper that fires the same Forge events or entity calls the game would,
 * then reports the result as text. State carries from one command to the next: `player` sets the
 * local player that `do` and the packet replay in `tick` rely on, and `status` empties the packet
 * logs that `tick` reads from.
 */
public class Game {
    /**
     * Returned for an unknown command and for the two input errors that run catches, so a mistyped
     * line does not end the read loop in main.
     */
    static final String USAGE = "commands: player X Y Z | summon X Y Z | tick [N] | push DX DY DZ | tp X Y Z | hurt AMOUNT | discard"
            + " | do rightclickblock|rightclickitem|leftclickblock|attack|interact|interactat|arrow|key attack|use|pick"
            + " | render [PARTIAL] | status";
    public final ServerLevel server = new ServerLevel();
    public final ClientLevel client = new ClientLevel();
    /**
     * Kept after the constructor posts it, so callers can read which attributes the mod's handlers
     * attached to each entity type.
     */
    public final EntityAttributeCreationEvent attributes = new EntityAttributeCreationEvent();
    private final Minecraft minecraft = Minecraft.m_91087_();
    /**
     * The first player ever added, and null until then. Only its sent packets are replayed into
     * the client level, and `do` refuses to run without it.
     */
    private ServerPlayer local;
    /**
     * How many of the local player's sent packets tick has already replayed. status resets it to 0
     * when it clears those logs; otherwise the next replay would start past the end of the log.
     */
    private int applied;

    /** As Forge loads the mod: constructs its @Mod class, registers its subscribers, posts the registry events. */
    public Game() throws Exception {
        // Set before any mod class loads, so code that reads the client level from the singleton
        // during construction finds this one.
        minecraft.f_91073_ = client;
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // The folder or archive the mod's classes were loaded from; toURI turns the code source
        // URL into a path.
        Path root = Path.of(Pufferfish.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> classes = new ArrayList<>();
        // Sorted, so classes are loaded, constructed and registered in the same path order on
        // every run.
        try (Stream<Path> files = Files.walk(root.resolve("com/telvafen/pufferfishlove")).sorted()) {
            // A path such as com/telvafen/pufferfishlove/init/ModEntities.class becomes the class
            // name com.telvafen.pufferfishlove.init.ModEntities. Nested classes keep their $ and
            // load the same way.
            for (String file : files.map(f -> root.relativize(f).toString()).filter(f -> f.endsWith(".class")).toList()) {
                // Class.forName initialises each class, so static fields such as ModEntities'
                // deferred register exist before any @Mod constructor runs.
                classes.add(Class.forName(file.replace(".class", "").replace(File.separatorChar, '.')));
            }
        }
        // Every @Mod class is constructed before any subscriber is registered, so whatever its
        // constructor puts on the mod bus is in place first.
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class)) type.getConstructor().newInstance();
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // A subscriber marked for the MOD bus goes on the mod bus; any other goes on the Forge
            // bus, which tick, act and render post to.
            if (subscriber != null) (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
        // RegisterEvent goes first, so deferred registers fill the registries before the attribute
        // handlers look up the types they registered.
        modBus.post(new RegisterEvent());
        modBus.post(attributes);
    }

    public static void main(String[] args) throws Exception {
        Game game = new Game();
        System.out.println("loaded " + ForgeRegistries.ENTITY_TYPES.keySet() + ", attributes " + game.attributes.attributes.values());
        System.out.println(USAGE);
        // Reads until standard input ends and prints one reply per line.
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            System.out.println(game.run(in.nextLine()));
        }
    }

    /** Runs one command and returns what it did. */
    public String run(String line) {
        // An empty line splits to a single empty word, which falls to the default case and returns
        // USAGE.
        String[] w = line.trim().split("\\s+");
        try {
            return switch (w[0]) {
                case "player" -> player(number(w, 1), number(w, 2), number(w, 3));
                case "summon" -> summon(number(w, 1), number(w, 2), number(w, 3));
                case "tick" -> {
                    // A count of 0 or less runs no ticks; with no count, one tick runs.
                    for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) tick();
                    yield "game time " + server.gameTime;
                }
                case "push", "tp", "hurt", "discard" -> each(w);
                // act needs the local player: it picks the creature nearest to that player and
                // reads that player's action bar.
                case "do" -> local == null ? "no player yet" : act(w[1], w.length > 2 ? w[2] : "");
                case "render" -> render(w.length > 1 ? Float.parseFloat(w[1]) : 0);
                case "status" -> status();
                default -> USAGE;
            };
        } catch (IndexOutOfBoundsException | NumberFormatException e) {
            return USAGE;
        }
    }

    private static double number(String[] words, int index) {
        return Double.parseDouble(words[index]);
    }

    /**
     * Adds a server player at the given point. The first such player also gets a client
     * LocalPlayer at the same spot and becomes the local player. Later players exist only on the
     * server, where they collect packets that are never replayed.
     */
    private String player(double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(server);
        player.m_6034_(x, y, z);
        server.m_6907_().add(player);
        if (local == null) {
            local = player;
            minecraft.f_91074_ = new LocalPlayer(client);
            minecraft.f_91074_.m_6034_(x, y, z);
        }
        return "player " + describe(player) + (player == local ? ", the local player" : "");
    }

    /** As the game's summon command does. */
    private String summon(double x, double y, double z) {
        // Builds the creature through the registered type with both rotations at 0. m_7967_ posts
        // the join event; if that event is cancelled, the creature stays out of the level and the
        // reply says "cancelled".
        Entity entity = ForgeRegistries.ENTITY_TYPES.get("pufferfishlove:pufferfishlove").m_20615_(server);
        entity.m_7678_(x, y, z, 0, 0);
        return (server.m_7967_(entity) ? "summoned " : "cancelled ") + describe(entity);
    }

    /** The server's entities, its level, the players (the client's first), then the client takes its packets. */
    public void tick() {
        server.gameTime++;
        client.gameTime++;
        // The loop walks a copy, so handlers that add or remove entities mid-tick do not disturb
        // it. Each living entity gets its LivingTickEvent before its own tick.
        for (Entity entity : List.copyOf(server.entities)) {
            if (entity instanceof LivingEntity living) MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(living));
            entity.m_8119_();
        }
        // Posted once all entities have ticked.
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, server));
        // Without a local player there are no player ticks and nothing to replay.
        if (local == null) return;
        // The client's player ticks before every server player; each player gets START, then END.
        playerTick(minecraft.f_91074_);
        server.m_6907_().forEach(this::playerTick);
        // Replays only the packets after `applied`. Teleport, entity data and any other kinds are
        // passed over, so a client copy keeps the position it was added with.
        for (List<Object> packets = local.f_8906_.sent; applied < packets.size(); applied++) {
            if (packets.get(applied) instanceof ClientboundAddEntityPacket add) {
                // Any client entity with the same id is dropped first, so an AddEntity sent again
                // for the same entity replaces its copy instead of doubling it.
                client.entities.removeIf(e -> e.m_19879_() == add.id());
                Entity copy = add.type().m_20615_(client);
                copy.m_20234_(add.id());
                copy.m_7678_(add.x(), add.y(), add.z(), add.yRot(), add.xRot());
                client.entities.add(copy);
            } else if (packets.get(applied) instanceof ClientboundRemoveEntitiesPacket remove) {
                client.entities.removeIf(e -> IntStream.of(remove.ids()).anyMatch(id -> id == e.m_19879_()));
            }
        }
    }

    private void playerTick(Player player) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }

    /**
     * Only PufferfishLoveEntity instances, in level order. Stream.toList gives an unmodifiable
     * snapshot, so later changes to the level do not show in it.
     */
    public List<PufferfishLoveEntity> creatures() {
        return server.entities.stream().filter(PufferfishLoveEntity.class::isInstance).map(PufferfishLoveEntity.class::cast).toList();
    }

    /** Does to every such creature what the game does when it is pushed, teleported, hurt or despawned. */
    private String each(String[] w) {
        String out = "";
        for (PufferfishLoveEntity creature : creatures()) {
            switch (w[0]) {
                case "push" -> creature.m_6478_(MoverType.SELF, new Vec3(number(w, 1), number(w, 2), number(w, 3)));
                case "tp" -> creature.m_6034_(number(w, 1), number(w, 2), number(w, 3));
                case "hurt" -> out += creature.m_6469_(new DamageSource(), (float) number(w, 1)) ? "damage taken, " : "damage refused, ";
                // Only discard reaches this case, since run sends no other word to each.
                default -> creature.m_142687_(Entity.RemovalReason.DISCARDED);
            }
            // Described after the call, so the reply shows where the creature ended up.
            out += w[0] + " " + describe(creature) + "\n";
        }
        return out.isEmpty() ? "no creature" : out.strip();
    }

    private String act(String action, String key) {
        // The target is the creature with the smallest m_20275_ value for the local player's
        // coordinates, or null when there is none. The block, item and arrow events take no
        // target.
        Entity target = creatures().stream().min(Comparator.comparingDouble(c -> c.m_20275_(local.m_20185_(), local.m_20186_(),
                local.m_20189_()))).orElse(null);
        Event event = switch (action) {
            case "rightclickblock" -> new PlayerInteractEvent.RightClickBlock();
            case "rightclickitem" -> new PlayerInteractEvent.RightClickItem();
            case "leftclickblock" -> new PlayerInteractEvent.LeftClickBlock();
            case "attack" -> new AttackEntityEvent(target);
            case "interact" -> new PlayerInteractEvent.EntityInteract(target);
            case "interactat" -> new PlayerInteractEvent.EntityInteractSpecific(target);
            case "arrow" -> new ArrowLooseEvent();
            // Only these three keys build an event. Any other key, like an unknown action, gives
            // USAGE.
            case "key" -> List.of("attack", "use", "pick").contains(key) ? new InputEvent.InteractionKeyMappingTriggered(key) : null;
            default -> null;
        };
        if (event == null) return USAGE;
        // Cleared first, so only a message set while this event is handled is reported.
        minecraft.f_91074_.actionBar = null;
        // post returns true when a handler cancelled the event. trim drops the space left by an
        // empty key, giving for example "attack: allowed".
        String out = (action + " " + key).trim() + ": " + (MinecraftForge.EVENT_BUS.post(event) ? "cancelled" : "allowed");
        if (event instanceof InputEvent.InteractionKeyMappingTriggered pressed) out += ", hand swing " + pressed.shouldSwingHand();
        if (minecraft.f_91074_.actionBar instanceof MutableComponent message) {
            // Each sibling is one letter with its own colour, printed for example as " D#ff0000"
            // for a red D.
            out += "\naction bar:" + message.siblings.stream().map(MutableComponent.class::cast)
                    .map(letter -> " " + letter.text + String.format("#%06x", letter.style.color())).collect(Collectors.joining());
        }
        return out;
    }

    private String render(float partialTick) {
        // Cleared so that only the buffers drawn during this call are listed.
        BufferUploader.drawn.clear();
        // The sky stage is posted first, then the fog colour event, whose red, green and blue the
        // handlers may set before they are printed.
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_SKY, new PoseStack(), partialTick));
        ViewportEvent.ComputeFogColor fog = new ViewportEvent.ComputeFogColor(partialTick);
        MinecraftForge.EVENT_BUS.post(fog);
        String out = "";
        for (BufferBuilder.RenderedBuffer drawn : BufferUploader.drawn) {
            // A single minimum and maximum pooled over x, y and z of every vertex. A sky box
            // spanning -256 to 256 on all axes prints just those two numbers.
            DoubleSummaryStatistics extent = drawn.vertices().stream().map(BufferBuilder.Vertex::position)
                    .flatMapToDouble(p -> DoubleStream.of(p.x, p.y, p.z)).summaryStatistics();
            out += String.format("drew %d vertices (%s), each axis from %.0f to %.0f, colours %s%n", drawn.vertices().size(), drawn.mode(),
                    extent.getMin(), extent.getMax(), drawn.vertices().stream().map(v -> String.format("#%08x", v.argb())).distinct().toList());
        }
        // Reports the render state the handlers left behind, not the state before the call.
        return out + String.format("blend %s, depth writes %s; fog %.3f %.3f %.3f", RenderSystem.blend, RenderSystem.depthMask,
                fog.getRed(), fog.getGreen(), fog.getBlue());
    }

    private String status() {
        String out = creatures().stream().map(c -> String.format("creature %s, health %s, alive %s, PufferfishInvulnerable %s%n",
                describe(c), c.m_21223_(), c.m_6084_(), c.getPersistentData().m_128471_("PufferfishInvulnerable"))).collect(Collectors.joining());
        out += "present " + ActionBlockHandler.isTargetEntityPresent() + ", raining " + server.raining + ", thundering " + server.thundering;
        for (ServerPlayer player : server.m_6907_()) {
            // Counts each player's packets by kind and entity id in the order first sent, for
            // example {AddEntity 5=1, TeleportEntity 5=1}, then clears that player's log.
            out += "\nplayer " + player.m_19879_() + " got " + player.f_8906_.sent.stream()
                    .collect(Collectors.groupingBy(Game::packet, LinkedHashMap::new, Collectors.counting()));
            player.f_8906_.sent.clear();
        }
        // The local player's log is now empty, so the replay index starts over.
        applied = 0;
        return out;
    }

    /** A packet's kind and entity id. */
    private static String packet(Object packet) {
        // Records print as Name[id=N, ...], so the regex keeps just N; a string without "[id=" is
        // kept whole. RemoveEntities carries an id array instead, printed as an array.
        String id = packet instanceof ClientboundRemoveEntitiesPacket remove ? Arrays.toString(remove.ids())
                : packet.toString().replaceAll(".*?\\[id=(\\d+).*", "$1");
        // Removing Clientbound and Packet turns ClientboundTeleportEntityPacket into
        // TeleportEntity.
        return packet.getClass().getSimpleName().replaceAll("Clientbound|Packet", "") + " " + id;
    }

    private static String describe(Entity entity) {
        return String.format("%d at (%.2f, %.2f, %.2f)", entity.m_19879_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
    }
}
