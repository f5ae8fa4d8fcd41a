/*
 * Checks SpriteBatch through its M3G group: batches with the same triangle count, texture and type
 * share one vertex buffer, and triangles reach it as shorts after upload. Every batch is built on
 * a fresh Game bound to the emulator-started MIDlet.
 */
import static org.junit.Assert.*;

import javax.microedition.m3g.VertexBuffer;
import org.junit.Test;

// Sprite batches made with the program's own Game; each test uses keys of its own
public class SpriteBatchTest {
	private static SpriteBatch create(int triangles, String texture, int type) {
		return SpriteBatch.create(new Game(GameTest.start()), triangles, texture, 0xff0000, type);
	}

	private static VertexBuffer buffer(SpriteBatch batch) {
		return batch.getGroup().getChild(0).getVertexBuffer();
	}

	/**
	 * Each triangle has three vertices of three components, so two triangles read 6 vertices into
	 * 18 shorts.
	 */
	private static short[] positions(SpriteBatch batch, int triangles) {
		short[] values = new short[triangles * 9];
		buffer(batch).getPositions(null).get(0, triangles * 3, values);
		return values;
	}

	@Test
	public void sameKeyComesFromTheCache() {
		SpriteBatch batch = create(1, null, 7);
		SpriteBatch again = create(1, null, 7);
		assertNotSame(batch.getGroup(), again.getGroup());
		assertSame(buffer(batch), buffer(again));
		assertEquals(7, batch.getGroup().getUserID());
		assertNotSame(buffer(batch), buffer(create(1, null, 8)));
		assertNotSame(buffer(batch), buffer(create(1, "/t.png", 7)));
	}

	@Test
	public void verticesReachTheMeshAsGiven() {
		SpriteBatch batch = create(2, null, 1);
		assertTrue(batch.addTriangle(1, 2, 3, 4, 5, 6, 7, 8, 9));
		assertTrue(batch.addTriangle(10.5f, 11f, 12f, 13f, 14f, 15f, -16.9f, 17f, 18f));
		// The triangle count given to create is the capacity, so a third triangle is refused.
		assertFalse(batch.addTriangle(0, 0, 0, 0, 0, 0, 0, 0, 0));
		batch.upload();
		// Each vertex takes x and y from the argument pairs and z from the last three arguments,
		// giving (1,2,7), (3,4,8), (5,6,9); 10.5 and -16.9 are truncated to 10 and -16.
		assertArrayEquals(new short[] {1, 2, 7, 3, 4, 8, 5, 6, 9, 10, 11, -16, 12, 13, 17, 14, 15, 18}, positions(batch, 2));

		batch.clear();
		batch.upload();
		// After clear, the next upload writes zeros and the batch accepts triangles again.
		assertArrayEquals(new short[18], positions(batch, 2));
		assertTrue(batch.addTriangle(0, 0, 0, 0, 0, 0, 0, 0, 0));
	}

	@Test
	public void onlyATexturedBatchTakesTexturedTriangles() {
		// Batches without a loaded texture refuse textured triangles.
		assertFalse(create(1, null, 2).addTexturedTriangle(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
		assertFalse(create(1, "/missing.png", 2).addTexturedTriangle(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
		SpriteBatch batch = create(1, "/t.png", 2);
		assertTrue(batch.addTexturedTriangle(0, 0, 0, 0, 0, 3, 4, 0, 5, 6, 0, 0, 0, 0, 0));
		assertFalse(batch.addTexturedTriangle(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
		batch.upload();
		assertArrayEquals(new short[] {-8, -8, 0, 3, 4, 0, 8, 8, 0}, positions(batch, 1));
		short[] texels = new short[6];
		buffer(batch).getTexCoords(0, null).get(0, 3, texels);
		assertArrayEquals(new short[] {0, 255, 5, 6, 255, 0}, texels);
	}
}
