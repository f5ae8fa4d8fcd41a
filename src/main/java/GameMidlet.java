/*
 * Shows a new Game canvas whenever the platform starts or resumes this MIDlet.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

// Starts the game screen
public final class GameMidlet extends MIDlet {
	protected void startApp() {
		Display.getDisplay(this).setCurrent(new Game(this));
	}

	protected void pauseApp() {}

	protected void destroyApp(boolean unconditional) {}
}
