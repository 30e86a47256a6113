package sat.awt;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;

import sat.ToolkitSAT;

/**
 * A Choice component represents a pop-up menu of choices. An ItemEvent is
 * generated when an item is selected or deselected.
 * 
 */
public class ComboBoxSAT extends Choice {

    //----- Version of File
    /**
     * Constant to get the version of this file.
     */
    public static final String VERSION_HARVEST = "drversion = @(#) DISN05262DP_ : 2 : ComboBoxSAT.java";
    
    public ComboBoxSAT() {
        setBackground(new Color(255, 255, 255));
        setFont(new Font("SansSerif", Font.PLAIN, 11));
        setForeground(new Color(0, 0, 0));
    }

    /**
     * When addItems rejects the array, the choice is simply left empty.
     */
    public ComboBoxSAT(String items[]) {
        addItems(items);
        setBackground(new Color(255, 255, 255));
        setFont(new Font("SansSerif", Font.PLAIN, 11));
        setForeground(new Color(0, 0, 0));
    }

    /**
     * Adds the menu items.
     * 
     * @param items
     *            - String array with the items to add
     */

    public void addItems(String[] items) {
        // Adding is all or nothing. If containsNullValues reports true, not even the non-null
        // items are added.
        if (ToolkitSAT.containsNullValues(items)) {
            return;
        }

        for (int cont1 = 0; cont1 < items.length; cont1++) {
            addItem(items[cont1]);
        }
    }

    /**
     * Enables a component (if true) or disables it (if false).
     * 
     * @param enabled
     *            - Boolean to indicate if component is enabled/disabled
     */
    public void setEnabled(boolean enabled) {
        // A disabled choice gets a light gray background (235, 235, 235) and an enabled one
        // returns to white. The color changes before the state is passed on.
        if (enabled) {
            setBackground(new Color(255, 255, 255));
        } else {
            setBackground(new Color(235, 235, 235));
        }
        super.setEnabled(enabled);
    }
}
