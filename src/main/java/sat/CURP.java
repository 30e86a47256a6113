package sat;

/**
 * Representa la Clave Única de Registro de Población del contribuyente.
 * 
 */
public class CURP extends ConceptSAT {

    //----- Version of File
    /**
     * Constant to get the version of this file.
     */
    public static final String VERSION_HARVEST = "drversion = @(#) DISN05262DP_ : 2 : CURP.java";

    /**
     * Exactly 18 upper-case letters and digits.
     */
    public CURP() {
        // 10002 - Key
        // CURP - Description
        super(1, "10002", "CURP", null);
        setCharValues(ToolkitSAT.ALPHANUMERIC_UPPERCASE);
        setMaximumLength(18);
        setMinimumLength(18);
    }
}
