package sat.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;

/**
 * A panel is the simplest container component. A panel just provides a space in
 * which an application can attach any other component.
 * 
 */
public class PanelSAT extends Panel {

    //----- Version of File
    /**
     * Constant to get the version of this file.
     */
    public static final String VERSION_HARVEST = "drversion = @(#) DISN05262DP_ : 2 : PanelSAT.java";
    
    //----- Private Attributes
    private GridBagLayout layout = new GridBagLayout(); 
    /**
     * One constraints object is reused for every call. GridBagLayout.setConstraints stores a copy,
     * so later calls do not change components already added.
     */
    private GridBagConstraints constraints = new GridBagConstraints();

    /**
     * GridBagLayout is the default. If a caller switches to another layout, as OptionPaneSAT does
     * with GridLayout, it must use add(). addComponent still sets constraints only on the original
     * GridBagLayout.
     */
    public PanelSAT() {
        setBackground(new Color(255, 255, 255));
        setLayout(layout);
    }

    /**
     * Adds an object to panel.
     * 
     * @param component
     *            - Component to add
     * @param gridX
     *            - Horizontal position
     * @param gridY
     *            - Vertical position
     * @param gridWidth
     *            - Width of component
     * @param gridHeight
     *            - Height of component
     * @param weightX
     *            - Weight X
     * @param weightY
     *            - Weight Y
     * @param padX
     *            - Internal pad X
     * @param padY
     *            - Internal pad Y
     * @param anchor
     *            - Anchor position
     * @param fill
     *            - Behaviour on resize
     */
    public void addComponent(Component component, int gridX, int gridY,
            int gridWidth, int gridHeight, double weightX, double weightY,
            int padX, int padY, int anchor, int fill) {
        // Every field is rewritten on each call, so nothing carries over from the previous
        // component. Each component gets a 1-pixel inset on every side.
        constraints.insets = new Insets(1, 1, 1, 1);
        constraints.gridx = gridX;
        constraints.gridy = gridY;
        constraints.gridwidth = gridWidth;
        constraints.gridheight = gridHeight;
        constraints.weightx = weightX;
        constraints.weighty = weightY;
        constraints.ipadx = padX;
        constraints.ipady = padY;
        constraints.anchor = anchor;
        constraints.fill = fill;
        layout.setConstraints(component, constraints);
        add(component);
    }
}
