package sat.awt;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;

/**
 * Option button. Radio buttons are mutually exclusive.
 * 
 */
public class RadioButtonSAT extends Checkbox {

    //----- Version of File
    /**
     * Constant to get the version of this file.
     */
    public static final String VERSION_HARVEST = "drversion = @(#) DISN05262DP_ : 2 : RadioButtonSAT.java";
    
    /**
     * Buttons that share a CheckboxGroup are mutually exclusive. A null group leaves this as an
     * independent checkbox.
     */
    public RadioButtonSAT(String label, CheckboxGroup checkboxGroup) {
        super(label);
        setBackground(new Color(255, 255, 255));
        setCheckboxGroup(checkboxGroup);
        setFont(new Font("SansSerif", Font.PLAIN, 11));
        setForeground(new Color(0, 0, 0));
    }
}
