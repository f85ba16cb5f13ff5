/*
 * Maps a unit's display name to the short symbol used in share text. The match is exact and
 * case-sensitive, and any unknown name maps to an empty string.
 */
package app.convert;

public class UnitSymbols {
    public String symbolFor(String unitName) {
        // A switch on a String throws NullPointerException when unitName is null, so callers must
        // pass a non-null name.
        switch (unitName) {
            case "Calorie":
                return "cal";
            case "Kelvin":
                return "K";
            case "Second of arc":
                // Arc seconds use the double-prime sign, which matches the single-quote sign used
                // for arc minutes further down.
                return "″";
            case "Megahertz":
                return "MHz";
            case "Kilocalorie":
                return "kcal";
            case "Minute":
                return "min";
            case "Celsius":
                return "℃";
            case "Century":
                return "century";
            case "Pascal":
                return "Pa";
            case "Radian":
                return "rad";
            case "Hectare":
                return "ha";
            case "Second":
                return "s";
            // Imperial and US volumes share one symbol here, so share text does not say which
            // system a value belongs to.
            case "Imperial ounce":
            case "US ounce":
                return "fl.oz";
            case "Imperial quart":
            case "US quart":
                return "qt";
            // Fuel economy is the exception: the two MPG variants get distinct symbols with -US
            // and -UK suffixes.
            case "US MPG":
                return "mpg-US";
            case "US Ton":
            case "Imperial Ton":
                return "tn";
            case "US cup":
            case "Imperial cup":
                return "cup";
            case "Imperial MPG":
                return "mpg-UK";
            case "Litre per 100 km":
                return "l/100km";
            // Square and cubic units return the plain linear symbol. For example, "SQ Metre" and
            // "Cubic meter" both give "m", with no exponent.
            case "SQ Metre":
            case "Cubic meter":
            case "Metre":
                return "m";
            case "Gigahertz":
                return "GHz";
            case "SQ Foot":
            case "Cubic foot":
            case "Foot":
                return "ft";
            case "SQ Inch":
            case "Cubic inch":
            case "Inch":
                return "in";
            case "SQ Mile":
            case "Mile":
                return "mi";
            case "SQ Yard":
            case "Yard":
                return "yd";
            // Speed names mix capital letters with lower-case words, so callers must pass the
            // exact spelling, for example "KM per Hour" and not "Km per hour".
            case "KM per Hour":
                return "km/h";
            // The two km-per-gallon entries are kept apart with the -UK and -US suffixes, like the
            // MPG pair.
            case "KM/G Imperial":
                return "km/gal-UK";
            case "Centimeter":
                return "cm";
            case "Micrometre":
                return "µm";
            case "US teaspoon":
            case "Imperial teaspoon":
                return "tsp";
            case "Kilowatt Hour":
                return "kWh";
            case "Foot per Second":
                return "ft/s";
            case "Millisecond":
                return "ms";
            case "Kilogram":
                return "kg";
            case "Mile per litre":
                return "mi/l";
            case "US tablespoon":
            case "Imperial tablespoon":
                return "tbsp";
            // Each label is listed once, so a name that appears twice would fail to compile as a
            // duplicate case label.
            case "Bar":
                return "b";
            case "Day":
                return "day";
            case "PSI":
                return "psi";
            case "Acre":
                return "ac";
            case "Gram":
                return "g";
            case "Hour":
                return "h";
            case "Knot":
                return "kn";
            case "Torr":
                return "torr";
            case "Week":
                return "wk";
            // Time units below a day use SI-style symbols, while longer spans such as Century and
            // Decade return their full words.
            case "Year":
                return "y";
            case "Imperial gallon":
            case "US gallon":
                return "gal";
            case "Hertz":
                return "Hz";
            case "Joule":
                return "J";
            case "Litre":
                return "L";
            case "Month":
                return "mo";
            case "Ounce":
                return "oz";
            case "Pound":
                return "lb";
            case "Stone":
                return "st";
            case "Tonne":
                return "t";
            case "KM/G US":
                return "km/gal-US";
            case "Minute of arc":
                return "'";
            // "M" differs from the "m" returned for Metre only by case, so the two stay distinct
            // in shared text.
            case "Nautical Mile":
                return "M";
            case "Miles per Hour":
                return "mi/h";
            case "Kilohertz":
                return "kHz";
            case "Kilojoule":
                return "kJ";
            case "US pint":
            case "Imperial pint":
                return "pt";
            case "Kilometre":
            // Square kilometres share "km" with kilometres, the same way the other square units
            // share their linear symbols.
            case "SQ Kilometre":
                return "km";
            case "Milliliter":
                return "ml";
            case "Millimeter":
                return "mm";
            case "Atmosphere":
                return "atm";
            case "KM per Litre":
                return "km/l";
            case "Milligram":
                return "mg";
            case "Metre per Second":
                return "m/s";
            case "British Thermal Unit":
                return "BTU";
            case "Foot-Pound":
                return "ft-lb";
            case "Fahrenheit":
                return "℉";
            case "Microgram":
                return "µg";
            case "Gradian":
                return "grad";
            case "Decade":
                return "decade";
            case "Degree":
                return "°";
            case "Watt Hour":
                return "Wh";
            // The empty result does not fail. shareConversionResult then inserts nothing after the
            // number, leaving a double space.
            default:
                return "";
        }
    }
}
