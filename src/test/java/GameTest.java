import static org.junit.Assert.*;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Start and the player's name, through MicroEmulator
public class GameTest {
	// Starts GameMidlet once in this JVM and gives it
	static MIDlet start() {
		if (MIDletBridge.getCurrentMIDlet() == null) {
			System.setProperty("java.awt.headless", "true");
			Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory", "GameMidlet"});
		}
		return MIDletBridge.getCurrentMIDlet();
	}

	// The current screen, once the events sent before are handled
	static Object current() throws InterruptedException {
		Display display = Display.getDisplay(start());
		Semaphore done = new Semaphore(0);
		display.callSerially(done::release);
		assertTrue(done.tryAcquire(5, TimeUnit.SECONDS));
		return display.getCurrent();
	}

	@Test
	public void startShowsGame() throws Exception {
		assertTrue(current() instanceof Game);
	}

	// Opens the box from the game screen, enters text and presses the command of the given type
	private static Game enter(String text, int type) throws Exception {
		Game game = new Game(start());
		game.commandAction(null, game);
		NameEntryBox box = (NameEntryBox) current();
		assertEquals(game.name, box.getString());
		box.setString(text);
		box.commandAction(new Command("", type, 0), box);
		assertSame(game, current());
		return game;
	}

	@Test
	public void nameIsCleanedStoredAndReadBack() throws Exception {
		Game game = enter("ab-1", Command.OK);
		assertEquals("AB1", game.name);
		assertEquals(game.text(238), game.message);
		assertEquals("AB1", new Game(start()).name);

		game = enter("--", Command.OK);
		assertEquals("AB1", game.name);
		assertEquals(game.text(237), game.message);

		game = enter("xyz", Command.BACK);
		assertEquals("AB1", game.name);
		assertEquals("", game.message);
		assertEquals("AB1", new Game(start()).name);
	}
}
