package sat.awt;

import java.awt.Color;
import java.awt.Font;
import java.awt.List;

import sat.ToolkitSAT;

/**
 * The List component presents the user with a scrolling list of text items. The
 * list can be set up so that users can choose either one item or multiple
 * items.
 * 
 */
public class ListSAT extends List {

    //----- Version of File
    /**
     * Constant to get the version of this file.
     */
    public static final String VERSION_HARVEST = "drversion = @(#) DISN05262DP_ : 2 : ListSAT.java";
    
    public ListSAT() {
        setBackground(new Color(255, 255, 255));
        setFont(new Font("SansSerif", Font.PLAIN, 11));
        setForeground(new Color(0, 0, 0));
        setMultipleMode(false);
    }

    /**
     * Items are added before styling. Only single selection is allowed.
     */
    public ListSAT(String items[]) {
        addItems(items);
        setBackground(new Color(255, 255, 255));
        setFont(new Font("SansSerif", Font.PLAIN, 11));
        setForeground(new Color(0, 0, 0));
        setMultipleMode(false);
    }

    /**
     * Adds the items list.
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
            add(items[cont1]);
        }
    }

    /**
     * Enables a component (if true) or disables it (if false).
     * 
     * @param enabled
     *            - Boolean to indicate if component is enabled/disabled
     */
    public void setEnabled(boolean enabled) {
        // A disabled list gets a light gray background (235, 235, 235) and an enabled one returns
        // to white. The color changes before the state is passed on.
        if (enabled) {
            setBackground(new Color(255, 255, 255));
        } else {
            setBackground(new Color(235, 235, 235));
        }
        super.setEnabled(enabled);
    }
}
