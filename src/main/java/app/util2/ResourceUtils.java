/*
 * Reads a raw resource into one String using the platform default charset. A "\n" is appended
 * after every line, the last one included, so "\r\n" line endings come out as "\n".
 */
package app.util2;

import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ResourceUtils {

    public static String readRawResource(Resources context, int resourceId) {
        InputStream inputStream = context.openRawResource(resourceId);
        String content = readStream(inputStream);
        // A failure to close is ignored; the text already read is still returned.
        try {
            inputStream.close();
        } catch (IOException e) {
        }
        return content;
    }

    private static String readStream(InputStream inputStream) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            // A read error ends the loop silently, and only the lines read so far are returned.
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
        }
        return sb.toString();
    }
}
