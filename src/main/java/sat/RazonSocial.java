package sat;

/**
 * Representa la denominación o razón social de una persona moral.
 * 
 */
public class RazonSocial extends ConceptSAT {

    //----- Version of File
    /**
     * Constant to get the version of this file.
     */
    public static final String VERSION_HARVEST = "drversion = @(#) DISN05262DP_ : 2 : RazonSocial.java";

    //----- Private Attributes
    private char[] charValues = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I',
            'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V',
            'W', 'X', 'Y', 'Z', 'Ñ', '&', '\'', '.', ' ', '0', '1', '2', '3',
            '4', '5', '6', '7', '8', '9', ',' };

    /**
     * The characters of a name plus digits and the comma, 150 at most.
     */
    public RazonSocial() {
        // 10006 - Key
        // Denominación o razón social - Description
        super(1, "10006", "Denominación o razón social", null);
        setCharValues(charValues);
        setMaximumLength(150);
    }
}
