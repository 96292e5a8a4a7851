/*
 * Draws one image with its top-left corner at the component's left and top edges. The component's
 * size comes from the image passed in when it is built.
 */
package engine.platform.core.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** A picture, sized to its image. */
public class ImageView extends Component {
	private Image image;

	public ImageView(Image image) {
		setImage(image);
		setSize(image.getWidth(), image.getHeight());
	}

	public void setImage(Image image) {
		this.image = image;
	}

	protected void paint(Graphics g) {
		g.drawImage(image, getLeft(), getTop(), Graphics.TOP | Graphics.LEFT);
	}
}
