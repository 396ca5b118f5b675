/*
 * Checks that the presence scan runs only on the tenth tick, that it sets thunder, and that every
 * player action is then cancelled. One fresh game holds one player, who first sees all actions
 * allowed. A creature is then summoned 200 blocks away, and the weather is set by hand between
 * ticks so that any change made by the mod shows.
 */
package com.telvafen.pufferfishlove;

import static org.junit.jupiter.api.Assertions.*;

import example.Game;
import org.junit.jupiter.api.Test;

/** Jobs 6 and 7: the presence scan every 10 player ticks, the weather it brings and the actions it blocks. */
class PresenceTest {
    private static void assertActions(Game game, String outcome) {
        for (String action : "rightclickblock rightclickitem leftclickblock attack interact interactat arrow".split(" ")) {
            assertEquals(action + ": " + outcome, game.run("do " + action));
        }
    }

    @Test
    void presenceBringsThunderAndBlocksActions() throws Exception {
        Game game = new Game();
        game.run("player 0 64 0");
        game.run("tick 5");
        assertActions(game, "allowed");
        // Summoned at 200 blocks, so the scan finds the creature at that distance.
        game.run("summon 200 64 0");
        game.run("tick 4");
        // Rain is set by hand to show that the scan leaves it as it is.
        game.server.raining = true;
        assertTrue(game.run("status").contains("present false"), "no scan before the 10th player tick");
        game.run("tick");
        assertTrue(game.run("status").contains("present true, raining true, thundering false"), "rain is left as it is");
        // Rain is cleared, yet within five more ticks both rain and thunder must be on.
        game.server.raining = false;
        game.run("tick 5");
        assertTrue(game.run("status").contains("present true, raining true, thundering true"));
        assertActions(game, "cancelled");
    }
}
