package sat;

import java.awt.Component;

/**
 * Base of every captured field: a key, a description, the AWT component that
 * captures it and the rules that its value must follow.
 * 
 */
public class ConceptSAT {

    //----- Version of File
    /**
     * Constant to get the version of this file.
     */
    public static final String VERSION_HARVEST = "drversion = @(#) DISN05262DP_ : 2 : ConceptSAT.java";

    //----- Protected Attributes
    protected String value;
    protected String printValue;
    protected String xmlValue;

    //----- Private Attributes
    private int type;
    private String key;
    private String description;
    private Component source;
    private char[] charValues;
    private String[] stringValues;
    private int maximumLength = Integer.MAX_VALUE;
    private int minimumLength = 1;

    /**
     * Type 1 is a text whose characters must be among the char values, type 2
     * a key that must be one of the string values, and type 3 an amount of
     * digits only.
     */
    public ConceptSAT(int type, String key, String description,
            Component source) {
        this.type = type;
        this.key = key;
        this.description = description;
        this.source = source;
        reset();
    }

    public char[] getCharValues() {
        return charValues;
    }

    public String getDescription() {
        return description;
    }

    public String getKey() {
        return key;
    }

    public int getMaximumLength() {
        return maximumLength;
    }

    public int getMinimumLength() {
        return minimumLength;
    }

    public String getPrintValue() {
        return printValue;
    }

    public Component getSource() {
        return source;
    }

    public String[] getStringValues() {
        return stringValues;
    }

    public String getValue() {
        return value;
    }

    public String getXMLValue() {
        return xmlValue;
    }

    /**
     * Empties the value, the print value and the XML.
     */
    public void reset() {
        value = "";
        printValue = "";
        xmlValue = "";
    }

    public void setCharValues(char[] charValues) {
        this.charValues = charValues;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMaximumLength(int maximumLength) {
        this.maximumLength = maximumLength;
    }

    public void setMinimumLength(int minimumLength) {
        this.minimumLength = minimumLength;
    }

    public void setSource(Component source) {
        this.source = source;
    }

    public void setStringValues(String[] stringValues) {
        this.stringValues = stringValues;
    }

    /**
     * Validates the value by the concept's type and, on success, keeps it as
     * the value and the print value and builds its CONCEPTO element. A failure
     * leaves the concept reset.
     */
    public void setValue(String value) throws SATException {
        reset();
        String reason = null;
        if (value == null) {
            reason = "Es un dato requerido.";
        } else if (value.length() < minimumLength
                || value.length() > maximumLength) {
            if (minimumLength == maximumLength) {
                reason = "Debe contener " + minimumLength + " caracteres.";
            } else if (value.length() < minimumLength) {
                reason = "Debe contener al menos " + minimumLength
                        + " caracteres.";
            } else {
                reason = "Debe contener como máximo " + maximumLength
                        + " caracteres.";
            }
        } else if (type == 1 && charValues != null
                && !ToolkitSAT.isStringAccept(value, charValues)) {
            reason = "Contiene caracteres no permitidos.";
        } else if (type == 2
                && !ToolkitSAT.isStringAccept(ToolkitSAT.getTrimString(value),
                        stringValues)) {
            reason = "La clave no es válida.";
        } else if (type == 3
                && !ToolkitSAT.isStringAccept(value, ToolkitSAT.NUMERIC)) {
            reason = "Debe contener solo dígitos.";
        }
        if (reason != null) {
            throw new SATException(getDescription() + "\n" + reason,
                    getSource());
        }

        this.value = value;
        printValue = this.value;
        setXMLValue();
    }

    /**
     * Builds the CONCEPTO element from the key, the description, the value and
     * the print value, each through getXMLFormat.
     */
    protected void setXMLValue() {
        xmlValue = "<CONCEPTO><CLAVE>" + ToolkitSAT.getXMLFormat(getKey())
                + "</CLAVE><DESCRIPCION>"
                + ToolkitSAT.getXMLFormat(getDescription())
                + "</DESCRIPCION><VALOR>"
                + ToolkitSAT.getXMLFormat(this.value)
                + "</VALOR><VALORIMPRESION>"
                + ToolkitSAT.getXMLFormat(printValue)
                + "</VALORIMPRESION></CONCEPTO>";
    }
}
