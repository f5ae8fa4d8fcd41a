/*
 * Builds M3G meshes that hold a fixed number of separate triangles, caching one prototype per
 * triangle count, texture name and type in a static table of up to 256 entries. create either
 * copies a cached prototype or builds a new one, loading the texture through the game. Callers
 * fill triangles with addTriangle or addTexturedTriangle, call upload to push the arrays into the
 * vertex buffer, and attach getGroup to a scene; clear resets the arrays and cursors for the next
 * fill. A copy gets its own group and mesh but shares the appearance, vertex buffer and data
 * arrays with the prototype it came from.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Material;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.PolygonMode;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.TriangleStripArray;
import javax.microedition.m3g.VertexArray;
import javax.microedition.m3g.VertexBuffer;

// Renderable quick set of triangles selectable by keys
final class SpriteBatch {
	private static SpriteBatch[] instances = new SpriteBatch[256];
	private static String[] keys = new String[256];
	private static int count = 0;
	private Appearance appearance;
	private int triangles;
	private int positionUsed;
	private int texUsed;
	private int colorUsed;
	private VertexBuffer vertexBuffer;
	private Group group;
	private Mesh mesh;
	private short[] positionData;
	private short[] normalData;
	private short[] texCoordData;
	private byte[] colorData;
	private boolean textured;
	private boolean colored;

	// Instance retrieval
	public static SpriteBatch create(Game game, int triangles, String texture, int color, int type) {
		// For example, 4 triangles with texture "a.png" and type 2 give the key "4_a.png_2"; with
		// no texture it is "4__2".
		String key = new StringBuffer().append(triangles).append("_").append(texture == null ? "" : texture).append("_").append(type).toString();
		for (int index = 0; index < count; ++index) {
			if (key.equals(keys[index])) {
				// The caller gets a copy, but its default colour and its cleared arrays belong to
				// the vertex buffer and arrays it shares with the cached prototype.
				SpriteBatch instance = new SpriteBatch(instances[index]);
				instance.vertexBuffer.setDefaultColor(color);
				instance.clear();
				return instance;
			}
		}
		SpriteBatch instance = new SpriteBatch(triangles, texture == null ? null : game.loadImage(texture), color, type, false, false, false);
		// Once the table holds 256 entries, new batches are still built and returned but no longer
		// cached.
		if (count < instances.length) {
			// The table keeps its own copy, so the cached entry's group is never the one handed to
			// the caller.
			instances[count] = new SpriteBatch(instance);
			keys[count] = key;
			++count;
		}
		return instance;
	}

	// Copy
	private SpriteBatch(SpriteBatch another) {
		appearance = another.appearance;
		triangles = another.triangles;
		positionUsed = another.positionUsed;
		texUsed = another.texUsed;
		colorUsed = another.colorUsed;
		vertexBuffer = another.vertexBuffer;
		// A fresh group lets each copy sit in a scene graph on its own, since an M3G node can have
		// only one parent.
		group = new Group();
		mesh = (Mesh) another.mesh.duplicate();
		group.addChild(mesh);
		positionData = another.positionData;
		normalData = another.normalData;
		texCoordData = another.texCoordData;
		colorData = another.colorData;
		textured = another.textured;
		colored = another.colored;
	}

	// Instantiation private
	private SpriteBatch(int numTriangles, Image image, int color, int type, boolean smooth, boolean hasNormals, boolean colours) {
		// Material follows vertex colours; no perspective correction, no culling
		Material material = new Material();
		// Vertex colour tracking lets the buffer's default colour act as the material colour.
		material.setVertexColorTrackingEnable(true);
		appearance = new Appearance();
		appearance.setMaterial(material);
		colored = false;
		PolygonMode polygonMode = new PolygonMode();
		polygonMode.setPerspectiveCorrectionEnable(false);
		polygonMode.setCulling(PolygonMode.CULL_NONE);
		appearance.setPolygonMode(polygonMode);
		// Optional texture
		if (image != null) {
			Image2D image2D = new Image2D(Image2D.RGBA, image);
			Texture2D texture = new Texture2D(image2D);
			// Texels replace the lit colour, and alpha compositing blends using the image's alpha.
			texture.setBlending(Texture2D.FUNC_REPLACE);
			CompositingMode compositingMode = new CompositingMode();
			compositingMode.setBlending(CompositingMode.ALPHA);
			appearance.setCompositingMode(compositingMode);
			appearance.setTexture(0, texture);
			textured = true;
		} else {
			textured = false;
		}
		triangles = numTriangles;
		vertexBuffer = new VertexBuffer();
		vertexBuffer.setDefaultColor(color);
		// Three vertices per triangle, three components each, stored as 2-byte shorts; 4 triangles
		// give 12 vertices.
		VertexArray positions = new VertexArray(triangles * 3, 3, 2);
		VertexArray normals = new VertexArray(triangles * 3, 3, 2);
		VertexArray texels = null;
		VertexArray colors = null;
		if (textured) {
			texels = new VertexArray(triangles * 3, 2, 2);
			// Two shorts per vertex, so 4 triangles need 24 entries.
			texCoordData = new short[(triangles * 3) << 1];
			for (int index = 0; index < texCoordData.length; ++index) {
				texCoordData[index] = 0;
			}
		}
		if (colored) {
			colors = new VertexArray(triangles * 3, 4, 1);
			colorData = new byte[(triangles * 3) << 2];
			for (int index = 0; index < colorData.length; ++index) {
				colorData[index] = 0xffffffff;
			}
		}
		// Nine shorts per triangle: three vertices of x, y and z.
		normalData = new short[triangles * 3 * 3];
		positionData = new short[triangles * 3 * 3];
		for (int index = 0; index < normalData.length; ++index) {
			normalData[index] = 0;
			positionData[index] = 0;
		}
		// Every normal becomes (0, 127, 0).
		for (int index = 1; index < normalData.length; index += 3) {
			normalData[index] = 127;
		}
		positionUsed = 0;
		texUsed = 0;
		colorUsed = 0;
		positions.set(0, triangles * 3, positionData);
		normals.set(0, triangles * 3, normalData);
		// A scale of 1 and no bias mean the short values are used as coordinates as they stand.
		vertexBuffer.setPositions(positions, 1.0f, null);
		vertexBuffer.setNormals(normals);
		if (textured) {
			texels.set(0, triangles * 3, texCoordData);
			// Texture values run 0 to 255; the 1/255 scale maps them to 0 to 1, so 0xff becomes
			// 1.0.
			vertexBuffer.setTexCoords(0, texels, 1.0f / 255.0f, new float[] {0.0f, 0.0f});
		}
		if (colored) {
			vertexBuffer.setColors(colors);
		}
		// Each strip has length 3, so every triangle is drawn on its own from vertices 0-1-2,
		// 3-4-5 and so on.
		int[] lengths = new int[triangles];
		int[] indices = new int[triangles * 3];
		int counter = 0;
		for (int index = 0; index < triangles; ++index) {
			lengths[index] = 3;
			// The array index is read before the increment, so each entry equals its own position.
			indices[counter] = counter++;
			indices[counter] = counter++;
			indices[counter] = counter++;
		}
		TriangleStripArray strip = new TriangleStripArray(indices, lengths);
		group = new Group();
		group.setUserID(type);
		mesh = new Mesh(vertexBuffer, strip, appearance);
		group.addChild(mesh);
		mesh.setTranslation(0.0f, 0.0f, 0.0f);
	}

	// Add triangle to graphic coordinates for rendering
	public final boolean addTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int z1, int z2, int z3) {
		// positionUsed counts shorts, nine per triangle, so with 4 triangles the batch is full at
		// 36.
		if (positionUsed >= triangles * 9) {
			return false;
		}
		// Values are cast to short, so anything outside -32768 to 32767 wraps around.
		positionData[positionUsed++] = (short) x1;
		positionData[positionUsed++] = (short) y1;
		positionData[positionUsed++] = (short) z1;
		positionData[positionUsed++] = (short) x2;
		positionData[positionUsed++] = (short) y2;
		positionData[positionUsed++] = (short) z2;
		positionData[positionUsed++] = (short) x3;
		positionData[positionUsed++] = (short) y3;
		positionData[positionUsed++] = (short) z3;
		return true;
	}

	// Add triangle to projected 3D coordinates for rendering
	public final boolean addTriangle(float x1, float y1, float x2, float y2, float x3, float y3, float z1, float z2, float z3) {
		if (positionUsed >= triangles * 9) {
			return false;
		}
		// The cast truncates toward zero, so 2.7 becomes 2 and -2.7 becomes -2.
		positionData[positionUsed++] = (short) x1;
		positionData[positionUsed++] = (short) y1;
		positionData[positionUsed++] = (short) z1;
		positionData[positionUsed++] = (short) x2;
		positionData[positionUsed++] = (short) y2;
		positionData[positionUsed++] = (short) z2;
		positionData[positionUsed++] = (short) x3;
		positionData[positionUsed++] = (short) y3;
		positionData[positionUsed++] = (short) z3;
		return true;
	}

	// Add textured triangle; fails when full or without texture
	public final boolean addTexturedTriangle(int u1, int v1, int u2, int v2, int u3, int v3, int u4, int v4, int u5, int v5, int u6, int v6, int block, int stam, int smin) {
		// Batches built without an image have no texture coordinate array, so they reject this
		// call.
		if (positionUsed >= triangles * 9 || !textured) {
			return false;
		}
		// Triangle defined by positions in 3D
		positionData[positionUsed++] = -8;
		positionData[positionUsed++] = -8;
		positionData[positionUsed++] = 0;
		positionData[positionUsed++] = (short) v3;
		positionData[positionUsed++] = (short) u4;
		positionData[positionUsed++] = 0;
		positionData[positionUsed++] = 8;
		positionData[positionUsed++] = 8;
		positionData[positionUsed++] = 0;
		// Triangle defined by positions in image
		texCoordData[texUsed++] = 0;
		texCoordData[texUsed++] = 0xff;
		texCoordData[texUsed++] = (short) u5;
		texCoordData[texUsed++] = (short) v5;
		texCoordData[texUsed++] = 0xff;
		texCoordData[texUsed++] = 0;
		return true;
	}

	// Clear for reuse
	public final void clear() {
		// Positions
		for (int index = 0; index < positionData.length; ++index) {
			// Zeroed triangles have all vertices at the origin, so unfilled slots draw with zero
			// area.
			positionData[index] = 0;
		}
		// Image positions
		if (textured) {
			for (int index = 0; index < texCoordData.length; ++index) {
				texCoordData[index] = 0;
			}
			texUsed = 0;
		}
		positionUsed = 0;
		// Colours
		if (colored) {
			for (int index = 0; index < colorData.length; ++index) {
				colorData[index] = 0;
			}
			colorUsed = 0;
		}
	}

	// Upload for processing
	public final void upload() {
		// Positions
		VertexArray positions = vertexBuffer.getPositions(null);
		// The whole array is written, unfilled zeros included; changes made by the add methods or
		// clear reach the mesh only through this call.
		positions.set(0, triangles * 3, positionData);
		// Image texture coordinates
		if (textured) {
			VertexArray texels = vertexBuffer.getTexCoords(0, null);
			texels.set(0, triangles * 3, texCoordData);
		}
		// Colours
		if (colored) {
			VertexArray colors = vertexBuffer.getColors();
			colors.set(0, triangles * 3, colorData);
		}
	}

	// Retrieve scene group for possible child operations
	public final Group getGroup() {
		// The group holds this batch's mesh and is what callers attach to a scene.
		return group;
	}
}
