package sat.awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;

/**
 * Panel that paints a background image.
 * 
 */
public class CanvasSAT extends Panel {

    //----- Version of File
    /**
     * Constant to get the version of this file.
     */
    public static final String VERSION_HARVEST = "drversion = @(#) DISN05262DP_ : 2 : CanvasSAT.java";

    //----- Private Attributes
    private Image backgroundImage;

    /**
     * The background is white. The constructor blocks for up to 12 seconds while
     * setBackgroundImage waits for the image.
     */
    public CanvasSAT(Image backgroundImage) {
        setBackground(new Color(255, 255, 255));
        setBackgroundImage(backgroundImage);
    }

    /**
     * Gets the background image.
     * 
     * @return The background image
     */
    public final Image getBackgroundImage() {
        return backgroundImage;
    }

    /**
     * Gets the maximum size.
     * 
     * @return The maximum size
     */
    public Dimension getMaximumSize() {
        // This calls super.getPreferredSize(), not the override below. So the maximum and minimum
        // sizes ignore the image size.
        return super.getPreferredSize();
    }

    /**
     * Gets the minimum size.
     * 
     * @return The minimum size
     */
    public Dimension getMinimumSize() {
        return super.getPreferredSize();
    }

    /**
     * Gets the preferred size.
     * 
     * @return The preferred size
     */
    public Dimension getPreferredSize() {
        // Image.getWidth and getHeight return -1 while the size is still unknown. An image that
        // has not loaded gives a negative Dimension.
        if (backgroundImage != null) {
            return new Dimension(backgroundImage.getWidth(this),
                    backgroundImage.getHeight(this));
        }
        return super.getPreferredSize();
    }

    /**
     * Paints all the objects inside canvas.
     * 
     * @param gr
     *            - Graphics object
     */
    public void paint(Graphics gr) {
        // super.paint is never called. Only the image is drawn, at its own size, from the top-left
        // corner.
        if (backgroundImage != null) {
            gr.drawImage(backgroundImage, 0, 0, backgroundImage
                    .getWidth(this), backgroundImage.getHeight(this), this);
        }
    }

    /**
     * Sets a background image for the canvas.
     * 
     * @param backgroundImage
     *            - The background image
     */
    public final void setBackgroundImage(Image backgroundImage) {
        this.backgroundImage = backgroundImage;

        // waitForID blocks the calling thread for up to 12000 ms. On a timeout the image is kept
        // even if it is incomplete. Only an interruption clears it to null.
        try {
            // Wait up to 12 seconds for the image to load
            MediaTracker tracker = new MediaTracker(this);
            tracker.addImage(this.backgroundImage, 1);

            tracker.waitForID(1, 12000);
            repaint();
            validate();
        } catch (InterruptedException ex) {
            this.backgroundImage = null;
        }
    }
}
