/* Stand-in for a translation service: none can be had here, so this plain stand-in
 * answers that no translation service is reachable. */
package stubs.translate;

import java.io.IOException;

public class Translator {

    /** Translates text into the language "to"; here it always fails, as no service is reachable. */
    public static String translate(String text, String to) throws IOException {
        throw new IOException("no translation service reachable");
    }
}
