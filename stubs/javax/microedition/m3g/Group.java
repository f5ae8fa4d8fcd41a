// Stand-in for the phone's M3G (JSR 184): keeps what it is given, draws nothing
package javax.microedition.m3g;

import java.util.Vector;

public class Group {
	private Vector children = new Vector();
	private int userID;

	public void addChild(Mesh child) {
		children.addElement(child);
	}

	public Mesh getChild(int index) {
		return (Mesh) children.elementAt(index);
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public int getUserID() {
		return userID;
	}
}
