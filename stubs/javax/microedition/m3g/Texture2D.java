// Stand-in for the phone's M3G (JSR 184): keeps what it is given, draws nothing
package javax.microedition.m3g;

public class Texture2D {
	public static final int FUNC_REPLACE = 227;
	private Image2D image;
	private int blending;

	public Texture2D(Image2D image) {
		this.image = image;
	}

	public void setBlending(int func) {
		blending = func;
	}
}
