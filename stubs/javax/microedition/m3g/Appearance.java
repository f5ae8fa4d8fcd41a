// Stand-in for the phone's M3G (JSR 184): keeps what it is given, draws nothing
package javax.microedition.m3g;

public class Appearance {
	private Material material;
	private PolygonMode polygonMode;
	private CompositingMode compositingMode;
	private Texture2D[] textures = new Texture2D[2];

	public void setMaterial(Material material) {
		this.material = material;
	}

	public void setPolygonMode(PolygonMode polygonMode) {
		this.polygonMode = polygonMode;
	}

	public void setCompositingMode(CompositingMode compositingMode) {
		this.compositingMode = compositingMode;
	}

	public void setTexture(int index, Texture2D texture) {
		textures[index] = texture;
	}
}
