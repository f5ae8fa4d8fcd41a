/*
 * Shows a text box where the player types a name, and on OK keeps only upper-cased letters and
 * digits as the owner's name and saves it under Game.NAME_KEY. On OK, owner messages report an
 * empty result or dropped characters. Both OK and BACK return the display to the owner.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

// Custom box for entering player name
public final class NameEntryBox extends TextBox implements CommandListener {
	private Game owner;

	NameEntryBox(Game owner, String title, String text, int max, int constraints) {
		// The box always holds at most 10 characters of any input type.
		super(title, text, 10, TextField.ANY);

		this.owner = owner;

		// Button labels come from the owner's text table.
		addCommand(new Command(owner.text(3), Command.OK, 0));
		addCommand(new Command(owner.text(5), Command.BACK, 1));

		this.setCommandListener(this);
	}

	public final void commandAction(Command command, Displayable d) {
		if (command.getCommandType() == Command.OK) {
			String accepted = "";
			String upper = this.getString().toUpperCase();
			boolean dropped = false;

			// Only A–Z and 0–9 survive upper-casing. For example, "ab-1" becomes "AB1", and the
			// dash sets dropped.
			for (int i = 0; i < upper.length(); ++i) {
				if ((upper.charAt(i) >= 'A' && upper.charAt(i) <= 'Z') || (upper.charAt(i) >= '0' && upper.charAt(i) <= '9')) {
					accepted += upper.charAt(i);
				} else {
					dropped = true;
				}
			}

			if (!accepted.equals("")) {
				owner.name = accepted;
				owner.store(Game.NAME_KEY, owner.name);
			} else {
				owner.showMessage(owner.text(237));
				// With nothing accepted, only the empty-name message is shown, not the
				// dropped-character one as well.
				dropped = false;
			}

			if (dropped) {
				owner.showMessage(owner.text(238));
			}

			// The saved name and messages are set first, then the display returns to the game.
			Display.getDisplay(owner.midlet).setCurrent(owner);
		} else if (command.getCommandType() == Command.BACK) {
			Display.getDisplay(owner.midlet).setCurrent(owner);
		}
	}
}
