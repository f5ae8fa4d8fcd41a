import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

// Game screen with the player's name and the last message
public final class Game extends Canvas implements CommandListener {
	static final String NAME_KEY = "name";
	MIDlet midlet;
	String name = "";
	String message = "";
	private String texts;

	Game(MIDlet mid) {
		midlet = mid;
		try {
			// Lines of id=text, one string each
			InputStream in = getClass().getResourceAsStream("/text.txt");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (int b = in.read(); b >= 0; b = in.read()) {
				out.write(b);
			}
			in.close();
			texts = "\n" + new String(out.toByteArray(), "UTF-8");
			// The name kept by store(NAME_KEY, ...) in an earlier run
			RecordStore rs = RecordStore.openRecordStore(NAME_KEY, false);
			name = new String(rs.getRecord(1));
			rs.closeRecordStore();
		} catch (Exception e) {
			// No name stored yet
		}
		addCommand(new Command(text(1), Command.SCREEN, 0));
		setCommandListener(this);
	}

	// String n of the text resource
	String text(int n) {
		String key = "\n" + n + "=";
		int start = texts.indexOf(key) + key.length();
		return texts.substring(start, texts.indexOf('\n', start));
	}

	// Write the value as the one record of the store named by the key
	void store(String key, String value) {
		try {
			RecordStore rs = RecordStore.openRecordStore(key, true);
			byte[] data = value.getBytes();
			if (rs.getNumRecords() == 0) {
				rs.addRecord(data, 0, data.length);
			} else {
				rs.setRecord(1, data, 0, data.length);
			}
			rs.closeRecordStore();
		} catch (Exception e) {
			// The value is not kept
		}
	}

	void showMessage(String msg) {
		message = msg;
		repaint();
	}

	// Image from the program's resources, or null when it is not there
	Image loadImage(String file) {
		try {
			return Image.createImage(file);
		} catch (IOException e) {
			return null;
		}
	}

	protected void paint(Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0);
		g.drawString(name, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawString(message, 0, g.getFont().getHeight(), Graphics.TOP | Graphics.LEFT);
	}

	// The one command opens the name entry
	public void commandAction(Command c, Displayable d) {
		Display.getDisplay(midlet).setCurrent(new NameEntryBox(this, text(2), name, 10, TextField.ANY));
	}
}
