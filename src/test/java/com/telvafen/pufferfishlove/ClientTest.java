/*
 * Checks the client side in one shared game: blocked interaction keys show a rainbow action-bar
 * message, and the sky and fog take their colour from the client game time. The setup adds two
 * players far apart and one creature, then ticks four times before the checks.
 */
package com.telvafen.pufferfishlove;

import static org.junit.jupiter.api.Assertions.*;

import example.Game;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 8 to 10: the blocked keys with their rainbow message, the rainbow sky and fog; the client scan. */
class ClientTest {
    static Game game;

    @BeforeAll
    static void start() throws Exception {
        game = new Game();
        game.run("player 0 64 0");
        // A second player 1000 blocks away; only the first player becomes the local one.
        game.run("player 1000 64 0");
        game.run("summon 30 64 0");
        game.run("tick 4");
        assertTrue(game.run("status").contains("present true"), "the first scan is the client's");
    }

    @Test
    void keysAreBlockedWithARainbowMessage() {
        String reply = game.run("do key attack");
        // makeRainbow gives letter i the hue i/length, so the first letter is pure red and the
        // last is just short of a full turn, back near red.
        assertTrue(reply.startsWith("key attack: cancelled, hand swing false\naction bar: D#ff0000 o#ff1e00 n#ff3c00"), reply);
        assertTrue(reply.endsWith(" <#ff001e"), reply);
        assertTrue(game.run("do key use").startsWith("key use: cancelled, hand swing false\naction bar: D#ff0000"));
        // The pick key is not cancelled, yet the rainbow message still appears.
        assertTrue(game.run("do key pick").startsWith("key pick: allowed, hand swing true\naction bar: D#ff0000"));
    }

    @Test
    void skyAndFogTakeTheHueOfTheGameTime() {
        // With the client clock set to 120, the six sky quads and the fog all come out pure green.
        game.client.gameTime = 120;
        assertEquals("drew 24 vertices (QUADS), each axis from -256 to 256, colours [#ff00ff00]\n"
                + "blend false, depth writes true; fog 0.000 1.000 0.000", game.run("render"));
    }
}
