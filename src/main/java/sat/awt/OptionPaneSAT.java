package sat.awt;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.StringTokenizer;

/**
 * Features that define the appearance of the OptionPaneSAT dialog.
 * <ul>
 * <li>Accept button
 * <li>Accept and Cancel buttons
 * <li>Yes and No buttons
 * <li>No buttons for any other type</ul>
 * 
 */
public class OptionPaneSAT extends Dialog implements ActionListener,
        WindowListener {

    //----- Version of File
    /**
     * Constant to get the version of this file.
     */
    public static final String VERSION_HARVEST = "drversion = @(#) DISN05262DP_ : 2 : OptionPaneSAT.java";
    
    //----- Constants
    /**
     * Type of message dialog: WARNING_MESSAGE.
     */
    public static final int WARNING_MESSAGE = 0;

    /**
     * Option pane of type: OK_CANCEL_OPTION
     */
    public static final int OK_CANCEL_OPTION = 1;

    /**
     * Option pane of type: YES_NO_OPTION
     */
    public static final int YES_NO_OPTION = 2;

    //----- Private Attributes
    private boolean result = false;
    /**
     * These stay null for types that lack the buttons. equals against null is false, so such a
     * field never matches an event source.
     */
    private ButtonSAT buttonAcceptOption = null;
    private ButtonSAT buttonCancelOption = null;

    /**
     * Each "\n"-separated line of the message becomes one centered label. StringTokenizer skips
     * empty tokens, so blank lines disappear. A null message throws NullPointerException; the
     * static show methods replace null with "".
     */
    public OptionPaneSAT(Frame parent, String message, String title, int type) {
        super(parent, title);

        // Split message in tokens
        StringTokenizer sTokenizer = new StringTokenizer(message, "\n", false);
        PanelSAT panel = new PanelSAT();
        panel.setLayout(new GridLayout(0, 1));

        while (sTokenizer.hasMoreTokens()) // Add tokens to panel
            panel.add(new LabelSAT(sTokenizer.nextToken(), Label.CENTER));

        // Create panel to buttons
        PanelSAT panelAll = new PanelSAT();
        // In every layout, the message panel sits in row 0. It takes all the vertical weight, fills
        // both ways and is centered. The buttons go in row 1, and a blank spacer label sits in the
        // last row.
        if (type == WARNING_MESSAGE) {
            buttonAcceptOption = new ButtonSAT("Aceptar");
            buttonAcceptOption.addActionListener(this);

            // Arguments: grid X, grid Y, grid width, grid height, weight X,
            // weight Y, internal pad X, internal pad Y, anchor, fill
            panelAll.addComponent(panel, 0, 0, 1, 1, 1, 1, 0, 0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH);
            panelAll.addComponent(buttonAcceptOption, 0, 1, 1, 1, 1, 0, 0, 0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE);
            // This label of spaces pads the bottom and sets a minimum width for the dialog.
            panelAll.addComponent(new LabelSAT("                                                  ",
                            Label.CENTER), 0, 2, 1, 1, 1, 0, 0, 0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE);
        } else if (type == OK_CANCEL_OPTION) {
            buttonAcceptOption = new ButtonSAT("Aceptar");
            buttonAcceptOption.addActionListener(this);

            buttonCancelOption = new ButtonSAT("Cancelar");
            buttonCancelOption.addActionListener(this);

            PanelSAT panelButtons = new PanelSAT();
            panelButtons.setLayout(new GridLayout(1, 2));
            panelButtons.add(buttonAcceptOption);
            panelButtons.add(buttonCancelOption);

            // Arguments: grid X, grid Y, grid width, grid height, weight X,
            // weight Y, internal pad X, internal pad Y, anchor, fill
            panelAll.addComponent(panel, 0, 0, 1, 1, 1, 1, 0, 0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH);
            panelAll.addComponent(panelButtons, 0, 1, 1, 1, 1, 0, 0, 0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE);
            panelAll.addComponent(new LabelSAT("                                                  ",
                            Label.CENTER), 0, 2, 1, 1, 1, 0, 0, 0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE);
        } else if (type == YES_NO_OPTION) {
            buttonAcceptOption = new ButtonSAT("Si");
            buttonAcceptOption.addActionListener(this);

            buttonCancelOption = new ButtonSAT("No");
            buttonCancelOption.addActionListener(this);

            PanelSAT panelButtons = new PanelSAT();
            panelButtons.setLayout(new GridLayout(1, 2));
            panelButtons.add(buttonAcceptOption);
            panelButtons.add(buttonCancelOption);

            // Arguments: grid X, grid Y, grid width, grid height, weight X,
            // weight Y, internal pad X, internal pad Y, anchor, fill
            panelAll.addComponent(panel, 0, 0, 1, 1, 1, 1, 0, 0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH);
            panelAll.addComponent(panelButtons, 0, 1, 1, 1, 1, 0, 0, 0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE);
            panelAll.addComponent(new LabelSAT("                                                  ",
                            Label.CENTER), 0, 2, 1, 1, 1, 0, 0, 0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE);
        } else {
            // For an unknown type there are no buttons. Only closing the window dismisses the
            // dialog, so the result stays false.
            panelAll.addComponent(panel, 0, 0, 1, 1, 1, 1, 0, 0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH);
            panelAll.addComponent(new LabelSAT("                                                  ",
                            Label.CENTER), 0, 1, 1, 1, 1, 0, 0, 0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE);
        }

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        add(panelAll);
        addWindowListener(this);

        setBackground(new Color(255, 255, 255));
        setResizable(false);

        // Packing comes first so that setSize grows the packed size by 10, which gives 5 pixels on
        // each side.
        pack();
        validate();

        // Extra 5 pixels for all the sides
        setSize(getSize().width + 10, getSize().height + 10);
        // The dialog is centered on the whole screen, not on the parent frame.
        setLocation((screenSize.width / 2) - (getSize().width / 2),
                (screenSize.height / 2) - (getSize().height / 2));
        // Because the dialog is modal, setVisible(true) blocks until dispose(). getResult is
        // therefore read only after the user answers.
        setModal(true);
        toFront();
    }

    /**
     * This walks up the parent chain until it finds a Frame. It returns null if there is none,
     * including when container is null.
     */
    public static final Frame getFrameForComponent(Container container) {
        Container grandParent = container;

        while ((grandParent != null) && (!(grandParent instanceof Frame))) {
            grandParent = grandParent.getParent();
        }

        return (Frame) grandParent;
    }

    /**
     * Gets the result (true or false).
     * 
     * @return The result
     */
    public final boolean getResult() {
        return result;
    }

    /**
     * Creates an option pane to confirm the data entered.
     * 
     * @param parent
     *            - Parent frame
     * @param message
     *            - Message to display
     * @param title
     *            - The dialog title
     * @param type
     *            - Integer with the type of option pane: OK_CANCEL_OPTION,
     *            WARNING_MESSAGE or YES_NO_OPTION
     * @return Boolean to indicate the result
     */
    public static final boolean showConfirmDialog(Frame parent, String message,
            String title, int type) {
        // Null title and message become "" so the constructor never passes null to StringTokenizer
        // or Dialog.
        if (title == null)
            title = "";
        if (message == null)
            message = "";

        OptionPaneSAT option = new OptionPaneSAT(parent, message, title, type);
        option.setVisible(true);
        return option.getResult();
    }

    /**
     * Creates an option pane to inform the error.
     * 
     * @param parent
     *            - Parent frame
     * @param message
     *            - Message to display
     * @param title
     *            - The dialog title
     */
    public static final void showMessageDialog(Frame parent, String message,
            String title) {
        if (title == null)
            title = "";
        if (message == null)
            message = "";

        OptionPaneSAT option = new OptionPaneSAT(parent, message, title,
                WARNING_MESSAGE);
        option.setVisible(true);
    }

    /**
     * Manages the events that trigger the accept and cancel buttons when
     * they are pressed/clicked.
     * 
     * @param ev
     *            - Event to manage
     */
    public void actionPerformed(ActionEvent ev) {
        // Accept or Yes sets true, and Cancel or No sets false. Any action closes the dialog.
        if (ev.getSource().equals(buttonAcceptOption)) {
            result = true;
        }

        if (ev.getSource().equals(buttonCancelOption)) {
            result = false;
        }

        dispose();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.WindowListener#windowActivated(java.awt.event.WindowEvent)
     */
    public void windowActivated(WindowEvent ev) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.WindowListener#windowClosed(java.awt.event.WindowEvent)
     */
    public void windowClosed(WindowEvent ev) {
    }

    /**
     * Closing the window counts as cancelling.
     */
    public void windowClosing(WindowEvent ev) {
        result = false;
        dispose();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.WindowListener#windowDeactivated(java.awt.event.WindowEvent)
     */
    public void windowDeactivated(WindowEvent ev) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.WindowListener#windowDeiconified(java.awt.event.WindowEvent)
     */
    public void windowDeiconified(WindowEvent ev) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.WindowListener#windowIconified(java.awt.event.WindowEvent)
     */
    public void windowIconified(WindowEvent ev) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.WindowListener#windowOpened(java.awt.event.WindowEvent)
     */
    public void windowOpened(WindowEvent ev) {
    }
}
