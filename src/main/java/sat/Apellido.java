package sat;

/**
 * Representa un apellido del contribuyente.
 * 
 */
public class Apellido extends ConceptSAT {

    //----- Version of File
    /**
     * Constant to get the version of this file.
     */
    public static final String VERSION_HARVEST = "drversion = @(#) DISN05262DP_ : 2 : Apellido.java";

    //----- Private Attributes
    private char[] charValues = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I',
            'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V',
            'W', 'X', 'Y', 'Z', 'Ñ', '&', '\'', '.', ' ' };

    /**
     * Type 0 is the paternal surname, key 10003, and type 1 the maternal one,
     * key 10004; any other type is taken as paternal. Both allow 60 characters.
     */
    public Apellido(int type) {
        // 10003 - Key
        // Apellido paterno - Description
        super(1, "10003", "Apellido paterno", null);
        setCharValues(charValues);
        setMaximumLength(60);
        if (type == 1) {
            setKey("10004");
            setDescription("Apellido materno");
        }
    }
}
