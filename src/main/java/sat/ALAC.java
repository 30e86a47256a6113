/*
 * Maps a code from a fixed list to a readable name: the constructor registers the code list with
 * the parent, and setValue runs the parent's check, then trims the input, finds its position in
 * the code list and takes the name at that position as the print value before refreshing the XML
 * value.
 */
package sat;

public class ALAC extends ConceptSAT
{
    public static final String VERSION_HARVEST =
        "drversion = @(#) DISN05262DP_ : 2 : ALAC.java";

  //Constantes de Clase
  public static String[] ALAC_KEYS =
    {
      "19000",  "19027",  "19061",  "19072",  "19073",  "19001",  "19012",
      "19065",  "19053",  "19045",  "19039",  "19026",  "19062",  "19029",
      "19028",  "19044",  "19077",  "19054",  "19055",  "19047",  "19063",
      "19031",  "19046",  "19030",  "19007",  "19024",  "19043",  "19002",
      "19048",  "19038",  "19049",  "19075",  "19042",  "19036",  "19003",
      "19015",  "19050",  "19011",  "19037",  "19071",  "19014",  "19005",
      "19057",  "19021",  "19023",  "19068",  "19004",  "19032",  "19052",
      "19006",  "19035",  "19013",  "19033",  "19078",  "19064",  "19041",
      "19066",  "19022",  "19016",  "19051",  "19034",  "19076",  "19008",
      "19025",  "19074",  "19056",  "19067"
    };

  public static String[] ALAC_ITEMS =
    {
      "AGAC", "Acapulco", "Aguascalientes", "Campeche",
      "Cancún", "Celaya", "Centro del DF", "Ciudad Guzmán",
      "Ciudad Juárez", "Ciudad Obregón", "Ciudad Victoria",
      "Coatzacoalcos", "Colima", "Córdoba", "Cuernavaca",
      "Culiacán", "Chetumal", "Chihuahua", "Durango", "Ensenada",
      "Guadalajara", "Guadalupe", "Hermosillo", "Iguala", "Irapuato",
      "Jalapa", "La Paz", "León", "Los Mochis", "Matamoros", "Mazatlán",
      "Mérida", "Mexicali", "Monterrey", "Morelia", "Naucalpan",
      "Nogales", "Norte del DF", "Nuevo Laredo", "Oaxaca",
      "Oriente del DF", "Pachuca", "Piedras Negras", "Puebla",
      "Puebla Norte", "Puerto Vallarta", "Querétaro", "Reynosa",
      "Saltillo", "San Luis Potosí", "San Pedro Garza García",
      "Sur del DF", "Tampico", "Tapachula", "Tepic", "Tijuana",
      "Tlaquepaque", "Tlaxcala", "Toluca", "Torreón", "Tuxpan",
      "Tuxtla Gutiérrez", "Uruapan", "Veracruz", "Villahermosa",
      "Zacatecas", "Zapopan"
    };


  public ALAC()
  {
    super(2, "", "ALAC", null);
    setStringValues(ALAC_KEYS);
  }


  public void setValue(String value) throws SATException
  {
    try
    {
      super.setValue(value);
    }
    catch(SATException ex)
    {
      // Rethrown with the same message but attached to this concept's getSource().
      throw new SATException(ex.getMessage(), getSource());
    }

    // Trimmed before the lookup so that padded input such as " 19000 " still finds index 0 and
    // prints "AGAC".
    this.value = ToolkitSAT.getTrimString(value);
    int sIndex = ToolkitSAT.getStringIndex(this.value, ALAC_KEYS);
    printValue = ALAC_ITEMS[sIndex];

    // Runs last, once both value and printValue have been assigned.
    setXMLValue();
  }
}
