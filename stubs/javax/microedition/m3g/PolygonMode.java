// Stand-in for the phone's M3G (JSR 184): keeps what it is given, draws nothing
package javax.microedition.m3g;

public class PolygonMode {
	public static final int CULL_NONE = 162;
	private boolean perspectiveCorrection;
	private int culling;

	public void setPerspectiveCorrectionEnable(boolean enable) {
		perspectiveCorrection = enable;
	}

	public void setCulling(int mode) {
		culling = mode;
	}
}
