import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

// Custom box for entering player name
public final class NameEntryBox extends TextBox implements CommandListener {
	private Game owner;

	/**
	 * Input is capped at 10 characters of any kind.
	 */
	NameEntryBox(Game own, String ttl, String txt, int max, int constrnts) {
		super(ttl, txt, 10, 0);

		owner = own;

		addCommand(new Command(owner.text(3), Command.OK, 0));
		addCommand(new Command(owner.text(5), Command.BACK, 1));

		this.setCommandListener(this);
	}

	public final void commandAction(Command comm, Displayable d) {
		if (comm.getCommandType() == Command.OK) {
			String newn = null;
			String fins = "";
			String initial = this.getString();
			String inupper = initial.toUpperCase();
			boolean unacc = false;

			// Only A–Z and 0–9 survive upper-casing. For example, "ab-1" becomes "AB1", and the
			// dropped dash sets unacc.
			for (int i = 0; i < inupper.length(); ++i) {
				if ((inupper.charAt(i) > '@' && inupper.charAt(i) < '[') || (inupper.charAt(i) > '/' && inupper.charAt(i) < ':')) {
					fins += inupper.charAt(i);
				} else {
					unacc = true;
				}
			}

			// If every character is rejected, the stored name stays unchanged and only the
			// empty-name message is shown.
			if (!fins.equals("")) {
				owner.name = fins;
				owner.store(owner.NAME_KEY, owner.name);
			} else {
				owner.showMessage(owner.text(237));
				unacc = false;
			}

			if (unacc) {
				owner.showMessage(owner.text(238));
			}

			Display.getDisplay(owner.midlet).setCurrent(owner);
		} else if (comm.getCommandType() == Command.BACK) {
			// Both commands return to the game screen.
			Display.getDisplay(owner.midlet).setCurrent(owner);
		}
	}
}
