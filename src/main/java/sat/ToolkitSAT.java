package sat;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Static helpers and catalogues shared by the captured fields and the
 * applications built on them.
 * 
 */
public class ToolkitSAT {

    //----- Version of File
    /**
     * Constant to get the version of this file.
     */
    public static final String VERSION_HARVEST = "drversion = @(#) DISN05262DP_ : 2 : ToolkitSAT.java";

    //----- Constants
    /**
     * Digits '0' to '9'.
     */
    public static final char[] NUMERIC = { '0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9' };

    /**
     * Upper-case letters 'A' to 'Z' followed by the digits.
     */
    public static final char[] ALPHANUMERIC_UPPERCASE = { 'A', 'B', 'C', 'D',
            'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q',
            'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '0', '1', '2', '3',
            '4', '5', '6', '7', '8', '9' };

    /**
     * Persona física, persona moral, and "AP" for the taxes open to both.
     */
    public static String[] CONTRIBUTOR_TYPE_KEYS = { "PF", "PM", "AP" };

    /**
     * Declaration types: normal and complementaria.
     */
    public static String[] DECLARATION_TYPE_KEYS = { "N", "C" };

    /**
     * Period types. Indices 5 and 6 have no list of periods of their own.
     */
    public static String[] PERIOD_TYPE_KEYS = { "M", "B", "T", "C", "S", "SB",
            "SP", "E" };

    public static String[] PERIOD_TYPE_ITEMS = { "Mensual", "Bimestral",
            "Trimestral", "Cuatrimestral", "Semestral", "Semestral B",
            "Sin período", "Del Ejercicio" };

    /**
     * Every period key is unique across all the lists below, so that a key
     * alone finds its item.
     */
    public static String[] MONTHLY_PERIOD_KEYS = { "01", "02", "03", "04",
            "05", "06", "07", "08", "09", "10", "11", "12" };

    public static String[] MONTHLY_PERIOD_ITEMS = { "Enero", "Febrero",
            "Marzo", "Abril", "Mayo", "Junio", "Julio", "Agosto", "Septiembre",
            "Octubre", "Noviembre", "Diciembre" };

    public static String[] BIMONTHLY_PERIOD_KEYS = { "13", "14", "15", "16",
            "17", "18" };

    public static String[] BIMONTHLY_PERIOD_ITEMS = { "Enero-Febrero",
            "Marzo-Abril", "Mayo-Junio", "Julio-Agosto",
            "Septiembre-Octubre", "Noviembre-Diciembre" };

    public static String[] QUARTERLY_PERIOD_KEYS = { "19", "20", "21", "22" };

    public static String[] QUARTERLY_PERIOD_ITEMS = { "Enero-Marzo",
            "Abril-Junio", "Julio-Septiembre", "Octubre-Diciembre" };

    public static String[] CUATRIMESTRAL_PERIOD_KEYS = { "23", "24", "25" };

    public static String[] CUATRIMESTRAL_PERIOD_ITEMS = { "Enero-Abril",
            "Mayo-Agosto", "Septiembre-Diciembre" };

    public static String[] SEMESTRAL_A_PERIOD_KEYS = { "26", "27" };

    public static String[] SEMESTRAL_A_PERIOD_ITEMS = { "Enero-Junio",
            "Julio-Diciembre" };

    public static String[] YEAR_PERIOD_KEYS = { "28" };

    public static String[] YEAR_PERIOD_ITEMS = { "Del Ejercicio" };

    private static final String[] MONTH_NAMES = { "enero", "febrero", "marzo",
            "abril", "mayo", "junio", "julio", "agosto", "septiembre",
            "octubre", "noviembre", "diciembre" };

    /**
     * True when any element of the array is null. A null array counts as
     * containing null values.
     */
    public static boolean containsNullValues(String[] values) {
        if (values == null) {
            return true;
        }
        for (int cont1 = 0; cont1 < values.length; cont1++) {
            if (values[cont1] == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Formats a whole number with commas between thousands: "1234567" gives
     * "1,234,567". Anything that is not a whole number comes back unchanged.
     */
    public static String getAmount(String value) {
        if (value == null || !value.matches("-?[0-9]+")) {
            return value;
        }
        String sign = value.startsWith("-") ? "-" : "";
        StringBuffer digits = new StringBuffer(value.substring(sign.length()));
        for (int cont1 = digits.length() - 3; cont1 > 0; cont1 -= 3) {
            digits.insert(cont1, ',');
        }
        return sign + digits.toString();
    }

    /**
     * Reads a date written in format ("dd/mm/aaaa", "aammdd", "aaaammdd").
     * Returns null when the value does not have that exact shape or is not a
     * real calendar date. A two-digit year up to the current one falls in this
     * century, a later one in the last.
     */
    public static Calendar getCalendar(String value, String format) {
        if (value == null || format == null
                || value.length() != format.length()) {
            return null;
        }
        String day = "", month = "", year = "";
        for (int cont1 = 0; cont1 < format.length(); cont1++) {
            char f = format.charAt(cont1);
            char c = value.charAt(cont1);
            if (f == 'd' || f == 'm' || f == 'a') {
                if (c < '0' || c > '9') {
                    return null;
                }
                if (f == 'd') {
                    day += c;
                } else if (f == 'm') {
                    month += c;
                } else {
                    year += c;
                }
            } else if (c != f) {
                return null;
            }
        }
        if (day.length() == 0 || month.length() == 0 || year.length() == 0) {
            return null;
        }
        int yearValue = Integer.parseInt(year);
        if (year.length() == 2) {
            int thisYear = Calendar.getInstance().get(Calendar.YEAR);
            yearValue += thisYear / 100 * 100
                    - ((yearValue <= thisYear % 100) ? 0 : 100);
        }
        Calendar calendar = new GregorianCalendar();
        calendar.clear();
        calendar.setLenient(false);
        calendar.set(yearValue, Integer.parseInt(month) - 1, Integer
                .parseInt(day));
        try {
            calendar.getTime();
        } catch (IllegalArgumentException ex) {
            return null;
        }
        return calendar;
    }

    /**
     * Writes a date given in format as "17 de diciembre de 2026". Returns ""
     * when the date is not accepted.
     */
    public static String getDateTextualFormat(String value, String format) {
        Calendar calendar = getCalendar(value, format);
        if (calendar == null) {
            return "";
        }
        return calendar.get(Calendar.DAY_OF_MONTH) + " de "
                + MONTH_NAMES[calendar.get(Calendar.MONTH)] + " de "
                + calendar.get(Calendar.YEAR);
    }

    /**
     * Key of the period of that type that holds the date, or "" for a period
     * type without a list or a null date.
     */
    public static String getLastPeriodKey(String periodTypeKey, Calendar date) {
        if (date == null) {
            return "";
        }
        int month = date.get(Calendar.MONTH);
        if (PERIOD_TYPE_KEYS[0].equals(periodTypeKey)) {
            return MONTHLY_PERIOD_KEYS[month];
        } else if (PERIOD_TYPE_KEYS[1].equals(periodTypeKey)) {
            return BIMONTHLY_PERIOD_KEYS[month / 2];
        } else if (PERIOD_TYPE_KEYS[2].equals(periodTypeKey)) {
            return QUARTERLY_PERIOD_KEYS[month / 3];
        } else if (PERIOD_TYPE_KEYS[3].equals(periodTypeKey)) {
            return CUATRIMESTRAL_PERIOD_KEYS[month / 4];
        } else if (PERIOD_TYPE_KEYS[4].equals(periodTypeKey)) {
            return SEMESTRAL_A_PERIOD_KEYS[month / 6];
        } else if (PERIOD_TYPE_KEYS[7].equals(periodTypeKey)) {
            return YEAR_PERIOD_KEYS[0];
        }
        return "";
    }

    /**
     * The whole number in value, or 0 when it is empty or not a number.
     */
    public static long getLongValue(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /**
     * Item of a period key from any of the period lists, or "" when no list
     * holds the key.
     */
    public static String getPeriodItem(String key) {
        String[][] keys = { MONTHLY_PERIOD_KEYS, BIMONTHLY_PERIOD_KEYS,
                QUARTERLY_PERIOD_KEYS, CUATRIMESTRAL_PERIOD_KEYS,
                SEMESTRAL_A_PERIOD_KEYS, YEAR_PERIOD_KEYS };
        String[][] items = { MONTHLY_PERIOD_ITEMS, BIMONTHLY_PERIOD_ITEMS,
                QUARTERLY_PERIOD_ITEMS, CUATRIMESTRAL_PERIOD_ITEMS,
                SEMESTRAL_A_PERIOD_ITEMS, YEAR_PERIOD_ITEMS };
        for (int cont1 = 0; cont1 < keys.length; cont1++) {
            int index = getStringIndex(key, keys[cont1]);
            if (index != -1) {
                return items[cont1][index];
            }
        }
        return "";
    }

    /**
     * Today's date written in format.
     */
    public static String getStringDate(String format) {
        return getStringDate(Calendar.getInstance(), format);
    }

    /**
     * The date written in format ("dd/mm/aaaa", "aammdd", "aaaammdd"), or ""
     * for a null date or format.
     */
    public static String getStringDate(Calendar date, String format) {
        if (date == null || format == null) {
            return "";
        }
        String year = "000" + date.get(Calendar.YEAR);
        year = year.substring(year.length() - 4);
        String month = "0" + (date.get(Calendar.MONTH) + 1);
        String day = "0" + date.get(Calendar.DAY_OF_MONTH);
        return format.replaceAll("aaaa", year).replaceAll("aa",
                year.substring(2)).replaceAll("mm",
                month.substring(month.length() - 2)).replaceAll("dd",
                day.substring(day.length() - 2));
    }

    /**
     * Index of value in values, or -1 when it is absent.
     */
    public static int getStringIndex(String value, String[] values) {
        if (value != null && values != null) {
            for (int cont1 = 0; cont1 < values.length; cont1++) {
                if (value.equals(values[cont1])) {
                    return cont1;
                }
            }
        }
        return -1;
    }

    /**
     * The value without leading and trailing spaces; "" for null.
     */
    public static String getTrimString(String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * Escapes the characters that XML reserves; null gives "".
     */
    public static String getXMLFormat(String value) {
        if (value == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (int cont1 = 0; cont1 < value.length(); cont1++) {
            char c = value.charAt(cont1);
            if (c == '&') {
                buffer.append("&amp;");
            } else if (c == '<') {
                buffer.append("&lt;");
            } else if (c == '>') {
                buffer.append("&gt;");
            } else if (c == '"') {
                buffer.append("&quot;");
            } else if (c == '\'') {
                buffer.append("&apos;");
            } else {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }

    /**
     * True when value is a real calendar date written exactly in format.
     */
    public static boolean isDateAccept(String value, String format) {
        return getCalendar(value, format) != null;
    }

    /**
     * True when every character of value is one of values. False for a null
     * value or array.
     */
    public static boolean isStringAccept(String value, char[] values) {
        if (value == null || values == null) {
            return false;
        }
        for (int cont1 = 0; cont1 < value.length(); cont1++) {
            boolean found = false;
            for (int cont2 = 0; cont2 < values.length && !found; cont2++) {
                found = value.charAt(cont1) == values[cont2];
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when value is one of values. False for a null value or array.
     */
    public static boolean isStringAccept(String value, String[] values) {
        return getStringIndex(value, values) != -1;
    }

    /**
     * The value with every occurrence of character removed; "" for null.
     */
    public static String removeSpecifiedCharacters(String value, char character) {
        if (value == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (int cont1 = 0; cont1 < value.length(); cont1++) {
            if (value.charAt(cont1) != character) {
                buffer.append(value.charAt(cont1));
            }
        }
        return buffer.toString();
    }
}
