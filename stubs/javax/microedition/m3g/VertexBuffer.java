// Stand-in for the phone's M3G (JSR 184): keeps what it is given, draws nothing
package javax.microedition.m3g;

public class VertexBuffer {
	private VertexArray positions;
	private float positionScale;
	private float[] positionBias;
	private VertexArray normals;
	private VertexArray[] texCoords = new VertexArray[2];
	private float[] texCoordScales = new float[2];
	private float[][] texCoordBiases = new float[2][];
	private VertexArray colors;
	private int defaultColor = 0xffffffff;

	public void setDefaultColor(int argb) {
		defaultColor = argb;
	}

	public void setPositions(VertexArray positions, float scale, float[] bias) {
		this.positions = positions;
		positionScale = scale;
		positionBias = bias;
	}

	public void setNormals(VertexArray normals) {
		this.normals = normals;
	}

	public void setTexCoords(int index, VertexArray texCoords, float scale, float[] bias) {
		this.texCoords[index] = texCoords;
		texCoordScales[index] = scale;
		texCoordBiases[index] = bias;
	}

	public void setColors(VertexArray colors) {
		this.colors = colors;
	}

	/**
	 * In this stub, scaleBias is ignored and left unfilled; in M3G, a non-null array receives the
	 * scale and then the bias.
	 */
	public VertexArray getPositions(float[] scaleBias) {
		return positions;
	}

	public VertexArray getTexCoords(int index, float[] scaleBias) {
		return texCoords[index];
	}

	public VertexArray getColors() {
		return colors;
	}
}
