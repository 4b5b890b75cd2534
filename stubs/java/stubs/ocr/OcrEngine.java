/* Stand-in for the OCR cloud service (not to be had here): runs Debian's `tesseract`
 * (packages tesseract-ocr, tesseract-ocr-chi-sim, tesseract-ocr-eng) on the image file. */
package stubs.ocr;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class OcrEngine {

    /** The text tesseract reads in the image (Chinese and English), trimmed; null when it cannot run. */
    public static String recognize(String imagePath) {
        Process process = null;
        try {
            process = new ProcessBuilder("tesseract", imagePath, "stdout", "-l", "chi_sim+eng")
                    .redirectError(new File("/dev/null")).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = process.getInputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
                return null;
            }
            return new String(out.toByteArray(), "UTF-8").trim();
        } catch (Exception e) {
            return null;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
