package sat.awt;

import java.awt.Color;
import java.awt.Font;
import java.awt.TextField;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import sat.ToolkitSAT;

/**
 * A TextField that filters what the user types according to its mode.
 * <ul>
 * <li>0: only the char values (once set), up to the maximum length
 * <li>1: as 0, with lower-case letters turned to upper case first
 * <li>2: amounts, digits only up to the maximum length
 * <li>4: a tax card read, "%RFC^NOMBRE?", with no filter and no limit</ul>
 * 
 */
public class TextFieldSAT extends TextField {

    //----- Version of File
    /**
     * Constant to get the version of this file.
     */
    public static final String VERSION_HARVEST = "drversion = @(#) DISN05262DP_ : 2 : TextFieldSAT.java";

    //----- Private Attributes
    private int mode;
    private char[] charValues;
    private int maximumLength = Integer.MAX_VALUE;
    private String nombre = "";

    /**
     * White background, 11-point plain SansSerif and black text, matching the
     * other SAT components.
     */
    public TextFieldSAT(int mode) {
        setMode(mode);
        setBackground(new Color(255, 255, 255));
        setFont(new Font("SansSerif", Font.PLAIN, 11));
        setForeground(new Color(0, 0, 0));
        addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent ev) {
                filter(ev);
            }
        });
    }

    /**
     * Name of the last complete tax card read that getRFC found, "" when the
     * card has none.
     */
    public String getNombre() {
        return nombre;
    }

    /**
     * Once the field holds a complete tax card read, "%RFC^NOMBRE?", leaves
     * the RFC alone as its text and returns it; returns "" until then.
     */
    public String getRFC() {
        String text = getText();
        nombre = "";
        if (!text.startsWith("%") || !text.endsWith("?")
                || text.indexOf('^') == -1) {
            return "";
        }
        String[] fields = text.substring(1, text.length() - 1).split("\\^", -1);
        if (fields.length > 1) {
            nombre = fields[1].trim();
        }
        setText(fields[0].trim());
        return getText();
    }

    public void setCharValues(char[] charValues) {
        this.charValues = charValues;
    }

    public void setMaximumLength(int maximumLength) {
        this.maximumLength = maximumLength;
    }

    /**
     * Enables a component (if true) or disables it (if false).
     * 
     * @param enabled
     *            - Boolean to indicate if component is enabled/disabled
     */
    public void setEnabled(boolean enabled) {
        // A disabled field gets the light gray background (235, 235, 235) of the other SAT
        // controls, and an enabled one returns to white.
        if (enabled) {
            setBackground(new Color(255, 255, 255));
        } else {
            setBackground(new Color(235, 235, 235));
        }
        super.setEnabled(enabled);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Refuses a typed character that the mode does not allow. Control keys
     * always pass.
     */
    private void filter(KeyEvent ev) {
        char c = ev.getKeyChar();
        if (mode == 4 || Character.isISOControl(c)) {
            return;
        }
        if (mode == 1) {
            c = Character.toUpperCase(c);
            ev.setKeyChar(c);
        }
        char[] allowed = (mode == 2) ? ToolkitSAT.NUMERIC : charValues;
        int length = getText().length() - getSelectedText().length();
        if ((allowed != null && !ToolkitSAT.isStringAccept("" + c, allowed))
                || length >= maximumLength) {
            ev.consume();
        }
    }
}
