// Stand-in for the phone's M3G (JSR 184): keeps what it is given, draws nothing
package javax.microedition.m3g;

public class Mesh {
	private VertexBuffer vertices;
	private TriangleStripArray triangles;
	private Appearance appearance;
	private float[] translation = new float[3];

	public Mesh(VertexBuffer vertices, TriangleStripArray triangles, Appearance appearance) {
		this.vertices = vertices;
		this.triangles = triangles;
		this.appearance = appearance;
	}

	// A new mesh on the same vertex buffer, strip array and appearance
	public Mesh duplicate() {
		Mesh copy = new Mesh(vertices, triangles, appearance);
		copy.translation = (float[]) translation.clone();
		return copy;
	}

	public void setTranslation(float tx, float ty, float tz) {
		translation[0] = tx;
		translation[1] = ty;
		translation[2] = tz;
	}

	public VertexBuffer getVertexBuffer() {
		return vertices;
	}
}
