/*
 * Plain data holder for one sprite's image, offsets, label, id and flags.
 */
import javax.microedition.lcdui.Image;

// Engine & game specific
public final class Sprite {
	int level;
	short offsetX;
	short offsetY;
	int count;
	Image image;
	String label;
	int id;
	boolean solid;
	boolean visible;
}
