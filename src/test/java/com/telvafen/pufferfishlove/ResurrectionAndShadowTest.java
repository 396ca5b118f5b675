/*
 * Checks that a removed creature comes back at its anchor, and that its entity packets reach only
 * players within 64 blocks. The players stand at 63.9 and 64.1 blocks from the creature at the
 * origin, and the three checks share one game and the one creature.
 */
package com.telvafen.pufferfishlove;

import static org.junit.jupiter.api.Assertions.*;

import com.telvafen.pufferfishlove.entity.PufferfishLoveEntity;
import com.telvafen.pufferfishlove.handler.ActionBlockHandler;
import example.Game;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 4 and 5: resurrection and shadow sync, to a player just inside 64 blocks and not one just outside. */
class ResurrectionAndShadowTest {
    static Game game;

    @BeforeAll
    static void start() throws Exception {
        game = new Game();
        game.run("player 63.9 64 0");
        // 0.2 blocks further out than the first player, which sits just inside 64 blocks.
        game.run("player 64.1 64 0");
        game.run("summon 0 64 0");
    }

    @Test
    void aDiscardedCreatureComesBackAnchoredAtItsPlace() {
        int old = game.creatures().get(0).m_19879_();
        // Run for its side effect of clearing every player's packet log.
        game.run("status");
        game.run("discard");
        // A single tick must bring the creature back under a new id, at (0, 64, 0); the later tp
        // cannot move it off that anchor.
        game.tick();
        assertTrue(game.run("tp 9 9 9").matches("tp \\d+ at \\(0.00, 64.00, 0.00\\)") && game.creatures().get(0).m_19879_() != old);
        String status = game.run("status");
        // The near player must get the removal of the old id, then an AddEntity; the far player
        // must get nothing.
        assertTrue(status.contains("player 1 got {RemoveEntities [" + old + "]=1, AddEntity") && status.endsWith("got {}"), status);
    }

    @Test
    void resurrectionIsOnlyInTheTrackedLevelAndNotForAnUnloadedCreature() {
        ServerLevel other = new ServerLevel();
        game.creatures().get(0).m_142687_(PufferfishLoveEntity.RemovalReason.DISCARDED);
        // A level tick for a level other than the game's own must add nothing to it.
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, other));
        assertTrue(other.entities.isEmpty());
        game.tick();
        PufferfishLoveEntity creature = game.creatures().get(0);
        // A creature unloaded to its chunk must not be brought back on the next tick.
        creature.m_142687_(PufferfishLoveEntity.RemovalReason.UNLOADED_TO_CHUNK);
        game.tick();
        assertTrue(game.creatures().isEmpty());
        // Put back in the level so the other checks still find a creature.
        game.server.m_7967_(creature);
    }

    @Test
    void theCreatureIsResentEachTickAndCannotBeAttackedOrClicked() {
        game.run("status");
        game.tick();
        int id = game.creatures().get(0).m_19879_();
        // One tick must resend add, teleport and entity data once each to the near player and
        // nothing to the far one. The split skips the creature line and the presence line of the
        // status.
        assertEquals("player 1 got {AddEntity " + id + "=1, TeleportEntity " + id + "=1, SetEntityData " + id + "=1}\nplayer 3 got {}",
                game.run("status").split("\n", 3)[2]);
        // With presence forced off, attacking or interacting with the creature must still be
        // cancelled.
        ActionBlockHandler.isTargetEntityPresent = false;
        assertEquals("attack: cancelled", game.run("do attack"));
        assertEquals("interact: cancelled", game.run("do interact"));
    }
}
