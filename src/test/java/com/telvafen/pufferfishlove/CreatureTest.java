/*
 * Covers loading and the creature's anchoring and protection, in one game shared by all the checks
 * here. The checks drive the creature through direct entity calls and events rather than typed
 * commands, so each step of moving, hurting or killing it can be set up exactly.
 */
package com.telvafen.pufferfishlove;

import static org.junit.jupiter.api.Assertions.*;

import com.telvafen.pufferfishlove.entity.PufferfishLoveEntity;
import com.telvafen.pufferfishlove.init.ModEntities;
import example.Game;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 1 to 3: loading, the anchored creature and its protection. */
class CreatureTest {
    static Game game;

    @BeforeAll
    static void load() throws Exception {
        game = new Game();
    }

    /**
     * Returns the newest creature, since the level appends each new entity at the end.
     */
    static PufferfishLoveEntity summon(String at) {
        game.run("summon " + at);
        return game.creatures().get(game.creatures().size() - 1);
    }

    @Test
    void loadingRegistersTheTypeWithMobAttributes() {
        assertEquals(ModEntities.PUFFERFISH_LOVE.get(), ForgeRegistries.ENTITY_TYPES.get("pufferfishlove:pufferfishlove"));
        // The mod's attribute handler must give the type a max_health of 20.
        assertEquals(20.0, game.attributes.attributes.get(ModEntities.PUFFERFISH_LOVE.get()).values().get("max_health"));
    }

    @Test
    void theAnchorIsTakenOnTheFirstServerTickAndHeld() {
        PufferfishLoveEntity creature = summon("1 64 1");
        // The position with NaN must be refused: the next line reads x back, and the anchor x of 2
        // holds only if x stayed 1.
        creature.m_6034_(Double.NaN, 0, 0);
        creature.m_6034_(creature.m_20185_() + 1, 70, 2);
        // The first server tick takes (2, 70, 2) as the anchor.
        game.tick();
        // Four later ways of moving the creature, including an infinite z, must all leave it at
        // the anchor with no vertical motion.
        creature.m_6034_(9, 9, 9);
        creature.m_6478_(null, new Vec3(5, 5, 5));
        creature.m_7023_(new Vec3(1, 1, 1));
        creature.m_6034_(0, 1, Double.POSITIVE_INFINITY);
        assertEquals(0.0, creature.m_20238_(new Vec3(2, 70, 2)) + creature.m_20184_().f_82480_);
        // A hit of 100 is refused and health stays 20.
        assertTrue(!creature.m_6469_(null, 100) && creature.m_21223_() == 20 && creature.invulnerable && creature.noGravity);
    }

    @Test
    void protectionRevivesAndPutsBackACreatureTheLevelDropped() {
        PufferfishLoveEntity creature = summon("5 64 5");
        assertTrue(creature.getPersistentData().m_128471_("PufferfishInvulnerable"), "flagged on joining");
        // Puts the creature in every dying state at once: zero health, the death flag and both
        // counters set, the DYING pose, and removal as KILLED.
        creature.m_21153_(0);
        creature.f_20890_ = true;
        creature.f_20919_ = creature.f_20916_ = 5;
        creature.m_20124_(Pose.DYING);
        creature.m_142687_(PufferfishLoveEntity.RemovalReason.KILLED);
        // Posted directly rather than through game.tick, so only the event handlers act on the
        // creature.
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(creature));
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(creature));
        assertTrue(creature.m_6084_() && !creature.f_20890_ && creature.f_20919_ + creature.f_20916_ == 0 && creature.pose == Pose.STANDING);
        // Put back into the level exactly once, not added twice.
        assertEquals(1, game.server.entities.stream().filter(e -> e == creature).count(), "put back once");
    }
}
