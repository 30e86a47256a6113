package sat;

import java.awt.Component;
import java.io.Serializable;

/**
 * This class represents an exception.
 * 
 */
public class SATException extends Exception implements Serializable {
    
    //----- Version of File
    /**
     * Constant to get the version of this file.
     */
    public static final String VERSION_HARVEST = "drversion = @(#) DISN05262DP_ : 0 : SATException.java";
    
    //----- Private Attributes
    private Component source;

    /**
     * This carries the AWT component tied to the error along with the message. source may be null,
     * and setSource can replace it later.
     */
    public SATException(String message, Component source) {
        super(message);
        this.source = source;
    }

    public Component getSource() {
        return source;
    }

    public void setSource(Component source) {
        this.source = source;
    }
}
