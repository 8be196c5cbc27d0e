/*
 * Holds a name and its code text; toString joins them as "Samsung: 0101, 0202", which list rows
 * display.
 */
package Util;

public class Codigo {

    public String Nombre;
    public String Codigo1;

    public Codigo(String Nombre, String Codigo1) {
        this.Nombre = Nombre;
        this.Codigo1 = Codigo1;
    }

    @Override
    public String toString() {
        return Nombre + ": " + Codigo1;
    }
}
