// Stand-in for the phone's M3G (JSR 184): keeps what it is given, draws nothing
package javax.microedition.m3g;

public class CompositingMode {
	public static final int ALPHA = 64;
	private int blending;

	public void setBlending(int mode) {
		blending = mode;
	}
}
