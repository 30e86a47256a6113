package sat;

/**
 * Represents the total paid for the service/product
 * 
 */
public class TotalEfectivamentePagado extends ConceptSAT {

    //----- Version of File
    /**
     * Constant to get the version of this file.
     */
    public static final String VERSION_HARVEST = "drversion = @(#) DISN05262DP_ : 2 : TotalEfectivamentePagado.java";
    
    /**
     * This concept has key 10017 and a 14-character maximum. Its first super argument is 3, where
     * Nombre and RFC pass 1.
     */
    public TotalEfectivamentePagado() {
        // 10017 - Key
        // Total efectivamente pagado - Description
        super(3, "10017", "Total efectivamente pagado", null);
        setMaximumLength(14);
    }
}
