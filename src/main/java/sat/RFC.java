/*
 * Validates a taxpayer identifier string by splitting it into fixed segments: a letter prefix, a
 * six-digit date in aammdd form, a two-character homonimia and a one-character check digit. Each
 * segment is tested with ToolkitSAT against its own character set. The constructor sets the
 * ConceptSAT key, description and length bounds from the type. setValue runs the base validation
 * first, then the segment checks, and stores the value only if every check passes.
 * getContributorTypeKey then classifies the stored value by its length.
 */
package sat;

/**
 * Representa el RFC que le asigna el SAT a una persona física, moral o de
 * extranjería.
 * 
 */
public class RFC extends ConceptSAT {

    //----- Version of File
    /**
     * Constant to get the version of this file.
     */
    public static final String VERSION_HARVEST = "drversion = @(#) DISN05262DP_ : 2 : RFC.java";
    
    //----- Constants
    /**
     * Constant to validate a normal RFC.
     */
    public static final int NORMAL_TYPE = 0;

    /**
     * Constant to validate a legal representative RFC.
     */
    public static final int REPRESENTANTE_LEGAL_TYPE = 1;

    //----- Private Attributes
    private char[] charValues = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I',
            'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V',
            'W', 'X', 'Y', 'Z', '0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'Ñ', '&' };

    /**
     * Letters plus Ñ and &, with no digits; used only for the leading prefix.
     */
    private char[] siglasContribuyente = { 'A', 'B', 'C', 'D', 'E', 'F', 'G',
            'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
            'U', 'V', 'W', 'X', 'Y', 'Z', 'Ñ', '&' };

    /**
     * Letters, digits and Ñ but not &, for the two homonimia characters.
     */
    private char[] homonimia = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I',
            'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V',
            'W', 'X', 'Y', 'Z', '0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'Ñ' };

    /**
     * Same set as homonimia; checked against the single last character.
     */
    private char[] digitoVerificador = { 'A', 'B', 'C', 'D', 'E', 'F', 'G',
            'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
            'U', 'V', 'W', 'X', 'Y', 'Z', '0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'Ñ' };

    /**
     * Holds NORMAL_TYPE or REPRESENTANTE_LEGAL_TYPE only, because setType turns any other value
     * into NORMAL_TYPE.
     */
    private int type;

    public RFC(int type) {
        // 10001 - Key
        // RFC - Description
        super(1, "10001", "RFC", null);
        // The branch below tests the parameter, not the field, so an unrecognized type keeps the
        // normal key and the 12 to 13 length bounds, matching the NORMAL_TYPE that setType stores.
        setType(type);
        setCharValues(charValues);
        setMaximumLength(13);
        setMinimumLength(12);
        if (type == REPRESENTANTE_LEGAL_TYPE) {
            setKey("10033");
            setDescription("RFC del representante legal");
            // A legal representative may give a 10-character value without homonimia or check
            // digit, so the lower bound drops while the maximum stays 13.
            setMinimumLength(10);
        }
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the contributor type key.<br>
     * A value of length 12 gives ToolkitSAT.CONTRIBUTOR_TYPE_KEYS[1], a value
     * of length 10 or 13 gives ToolkitSAT.CONTRIBUTOR_TYPE_KEYS[0]; any other
     * value gives an empty string.
     * 
     * @return The contributor type key.
     */
    public String getContributorTypeKey() {
        // For example, "ABC800101XY1" (12 characters) gives key index 1, "ABCD800101XY1" (13) or
        // "ABCD800101" (10) gives index 0, and an 11-character value gives "".
        if (value.length() != 0 && value.length() == 12) {
            return ToolkitSAT.CONTRIBUTOR_TYPE_KEYS[1];
        } else if (value.length() != 0
                && (value.length() == 10 || value.length() == 13)) {
            return ToolkitSAT.CONTRIBUTOR_TYPE_KEYS[0];
        }
        return "";
    }

    public void setType(int type) {
        if (type == NORMAL_TYPE || type == REPRESENTANTE_LEGAL_TYPE) {
            this.type = type;
        } else {
            this.type = NORMAL_TYPE;
        }
        // Called on every type change, after the field is set.
        reset();
    }

    public void setValue(String value) throws SATException {
        // Validate value
        try {
            super.setValue(value);
        } catch (SATException ex) {
            // Rewraps the base failure so its source is this component.
            throw new SATException(ex.getMessage(), getSource());
        }
        // Runs before the segment checks; the new value is assigned to this.value only at the end,
        // after every check has passed.
        reset();

        // Offsets are counted from the end. With 13 characters the prefix is substring(0, 4), the
        // date 4 to 10, the homonimia 10 to 12 and the digit 12. With 12 characters the prefix
        // shrinks to 3 letters, and the date is 3 to 9.
        if (type == NORMAL_TYPE) {
            if (!ToolkitSAT.isStringAccept(value.substring(0, value.length()
                    - 9), siglasContribuyente)) {
                throw new SATException(getDescription()
                        + "\nLas siglas de contribuyente contienen "
                        + "caracteres no permitidos.", getSource());
            }
            if (!ToolkitSAT.isDateAccept(value.substring(value.length() - 9,
                    value.length() - 3), "aammdd")) {
                // A 12-character value has a 3-letter prefix, and its date is reported as start of
                // activities; otherwise it is reported as a birth date.
                if (value.length() == 12) {
                    throw new SATException(
                            getDescription()
                                    + "\nLa fecha de inicio de actividades "
                                    + "contiene caracteres no permitidos o es incorrecta.",
                            getSource());
                } else {
                    throw new SATException(
                            getDescription()
                                    + "\nLa fecha de nacimiento contiene "
                                    + "caracteres no permitidos o es incorrecta.",
                            getSource());
                }
            }
            // Validate homonimia
            if (!ToolkitSAT.isStringAccept(value.substring(
                    value.length() - 3, value.length() - 1), homonimia)) {
                throw new SATException(getDescription()
                        + "\nLa homonimia contiene caracteres no permitidos o "
                        + "es incorrecta.", getSource());
            }
            // Validate dígito verificador
            if (!ToolkitSAT.isStringAccept(value.substring(
                    value.length() - 1, value.length()), digitoVerificador)) {
                throw new SATException(
                        getDescription()
                                + "\nEl dígito verificador contiene caracteres "
                                + "no permitidos o es incorrecto.",
                        getSource());
            }

            this.value = value;
            printValue = this.value;
            setXMLValue();
        } else {
            // Legal representative offsets are fixed from the start, so both accepted lengths use
            // a 4-letter prefix and the date at 4 to 10.
            if (value.length() == 10) { // Sin homonimia ni dígito verificador
                if (!ToolkitSAT.isStringAccept(value.substring(0, 4),
                        siglasContribuyente)) {
                    throw new SATException(getDescription()
                            + "\nLas siglas de contribuyente contienen "
                            + "caracteres no permitidos.", getSource());
                }

                if (!ToolkitSAT.isDateAccept(value.substring(4, 10), "aammdd")) {
                    throw new SATException(
                            getDescription()
                                    + "\nLa fecha de nacimiento contiene "
                                    + "caracteres no permitidos o es incorrecta.",
                            getSource());
                }
            } else if (value.length() == 13) { // RFC de persona física
                if (!ToolkitSAT.isStringAccept(value.substring(0, 4),
                        siglasContribuyente)) {
                    throw new SATException(getDescription()
                            + "\nLas siglas de contribuyente contienen "
                            + "caracteres no permitidos.", getSource());
                }

                if (!ToolkitSAT.isDateAccept(value.substring(4, 10), "aammdd")) {
                    throw new SATException(
                            getDescription()
                                    + "\nLa fecha de nacimiento contiene "
                                    + "caracteres no permitidos o es incorrecta.",
                            getSource());
                }

                // Validate homonimia
                if (!ToolkitSAT.isStringAccept(value.substring(10, 12),
                        homonimia)) {
                    throw new SATException(
                            getDescription()
                                    + "\nLa homonimia contiene caracteres no "
                                    + "permitidos o es incorrecta.",
                            getSource());
                }

                // Validate dígito verificador
                if (!ToolkitSAT.isStringAccept(value.substring(12, 13),
                        digitoVerificador)) {
                    throw new SATException(
                            getDescription()
                                    + "\nEl dígito verificador contiene "
                                    + "caracteres no permitidos o es incorrecto.",
                            getSource());
                }
            } else {
                // Lengths 11 and 12 end here even though they fall within the configured length
                // bounds.
                throw new SATException(getDescription()
                        + "\nDebe contener 10 o 13 caracteres.", getSource());
            }

            // printValue mirrors value, and setXMLValue is called only after both are updated.
            this.value = value;
            printValue = this.value;
            setXMLValue();
        }
    }
}
