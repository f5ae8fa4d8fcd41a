// Stand-in for the phone's M3G (JSR 184): keeps what it is given, draws nothing
package javax.microedition.m3g;

public class VertexArray {
	private int components;
	private short[] values;

	// numVertices x numComponents values, each kept as a short
	public VertexArray(int numVertices, int numComponents, int componentSize) {
		components = numComponents;
		values = new short[numVertices * numComponents];
	}

	// Copies numVertices x components values in from firstVertex on
	public void set(int firstVertex, int numVertices, short[] values) {
		System.arraycopy(values, 0, this.values, firstVertex * components, numVertices * components);
	}

	public void set(int firstVertex, int numVertices, byte[] values) {
		for (int index = 0; index < numVertices * components; ++index) {
			this.values[firstVertex * components + index] = values[index];
		}
	}

	public void get(int firstVertex, int numVertices, short[] values) {
		System.arraycopy(this.values, firstVertex * components, values, 0, numVertices * components);
	}
}
