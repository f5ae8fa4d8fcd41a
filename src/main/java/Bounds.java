// Rectangle structure
final class Bounds {
	public int x;
	public int y;
	public int width;
	public int height;
	public int flags;

	// Instantiation private
	private Bounds(Scene s, byte b) {}

	// Instance retrieval
	Bounds(Scene s) {
		// The scene is not kept, and every field starts at zero.
		this(s, (byte) 0);
	}
}
