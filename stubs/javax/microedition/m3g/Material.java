// Stand-in for the phone's M3G (JSR 184): keeps what it is given, draws nothing
package javax.microedition.m3g;

public class Material {
	private boolean vertexColorTracking;

	public void setVertexColorTrackingEnable(boolean enable) {
		vertexColorTracking = enable;
	}
}
