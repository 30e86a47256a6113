package sat;

/**
 * Representa el nombre de un contribuyente.
 * 
 */
public class Nombre extends ConceptSAT {

    //----- Version of File
    /**
     * Constant to get the version of this file.
     */
    public static final String VERSION_HARVEST = "drversion = @(#) DISN05262DP_ : 2 : Nombre.java";
    
    //----- Constants
    /**
     * Constant to validate a normal representative name.
     */
    public static final int NORMAL_TYPE = 0;

    /**
     * Constant to validate a legal representative name.
     */
    public static final int REPRESENTANTE_LEGAL_TYPE = 1;

    /**
     * Constant to validate the name on a tax card.
     */
    public static final int TARJETA_TRIBUTARIA_TYPE = 2;

    //----- Private Attributes
    private char[] charValues = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I',
            'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V',
            'W', 'X', 'Y', 'Z', 'Ñ', '&', '\'', '.', ' ' };
    private int type;

    /**
     * The type picks the key, description and maximum length: a normal name allows 60 characters,
     * a legal representative name 180 and a tax card name 43. An unknown type matches neither
     * branch, so it keeps key 10005 and the 60-character limit.
     */
    public Nombre(int type) {
        // 10005 - Key
        // Nombre - Description
        super(1, "10005", "Nombre", null);
        setType(type);
        setCharValues(charValues);
        setMaximumLength(60);
        if (type == REPRESENTANTE_LEGAL_TYPE) {
            setKey("10034");
            setDescription("Nombre del representante legal");
            setMaximumLength(180);
        } else if (type == TARJETA_TRIBUTARIA_TYPE) {
            setKey("10007");
            setDescription("Nombre en Tarjeta Tributaria");
            setMaximumLength(43);
        }
    }

    public int getType() {
        return type;
    }

    /**
     * Any value other than the three constants is stored as NORMAL_TYPE. reset() runs on every
     * call, even when the type does not change.
     */
    public void setType(int type) {
        if (type == NORMAL_TYPE || type == REPRESENTANTE_LEGAL_TYPE
                || type == TARJETA_TRIBUTARIA_TYPE) {
            this.type = type;
        } else {
            this.type = NORMAL_TYPE;
        }
        reset();
    }
}
