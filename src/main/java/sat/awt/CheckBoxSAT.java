package sat.awt;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;

/**
 * Checkboxes identify the presence or absence of a single choice option. The
 * label of the checkbox appears on the right.
 * 
 */
public class CheckBoxSAT extends Checkbox {

    //----- Version of File
    /**
     * Constant to get the version of this file.
     */
    public static final String VERSION_HARVEST = "drversion = @(#) DISN05262DP_ : 2 : CheckBoxSAT.java";
    
    /**
     * White background, 11-point plain SansSerif and black text, matching the other SAT
     * components.
     */
    public CheckBoxSAT(String label) {
        super(label);
        setBackground(new Color(255, 255, 255));
        setFont(new Font("SansSerif", Font.PLAIN, 11));
        setForeground(new Color(0, 0, 0));
    }
}
