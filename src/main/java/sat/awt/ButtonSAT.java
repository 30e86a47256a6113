package sat.awt;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;

/**
 * A push button is a component the user can click to trigger a specific action.
 * 
 */
public class ButtonSAT extends Button {
    
    //----- Version of File
    /**
     * Constant to get the version of this file.
     */
    public static final String VERSION_HARVEST = "drversion = @(#) DISN05262DP_ : 2 : ButtonSAT.java";
    
    /**
     * The font is fixed at 11-point plain SansSerif with black text, matching the other SAT
     * components.
     */
    public ButtonSAT(String label) {
        super(label);
        setFont(new Font("SansSerif", Font.PLAIN, 11));
        setForeground(new Color(0, 0, 0));
    }
}
