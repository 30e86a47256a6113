package sat.awt;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;

/**
 * A Label object is a component for placing text in a container.
 * 
 */
public class LabelSAT extends Label {

    //----- Version of File
    /**
     * Constant to get the version of this file.
     */
    public static final String VERSION_HARVEST = "drversion = @(#) DISN05262DP_ : 2 : LabelSAT.java";

    /**
     * horizontalAligment must be Label.LEFT, CENTER or RIGHT. Label.setAlignment throws
     * IllegalArgumentException for any other value.
     */
    public LabelSAT(String label, int horizontalAligment) {
        super(label);
        setAlignment(horizontalAligment);
        setBackground(new Color(255, 255, 255));
        setFont(new Font("SansSerif", Font.PLAIN, 11));
        setForeground(new Color(0, 0, 0));
    }
}
