// Stand-in for the phone's M3G (JSR 184): keeps what it is given, draws nothing
package javax.microedition.m3g;

public class Image2D {
	public static final int RGBA = 100;
	private int format;
	private Object image;

	public Image2D(int format, Object image) {
		this.format = format;
		this.image = image;
	}
}
