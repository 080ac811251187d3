/*
 * Runs ContentReader's readers on temp files: gzipped JSON must read back whole, while a plain
 * file gives an empty string from readCompressedJson and its Base64 text from readFileAsBase64.
 */
package dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ContentReaderTest {
    @Test
    public void readsThroughTheCipherAndGunzips() throws IOException {
        ContentReader reader = new ContentReader();
        String json = "{\"/image/a.png\":\"/a/a.png\"}".repeat(100);
        File gzipped = File.createTempFile("vvcc", ".bin");
        try (GZIPOutputStream out = new GZIPOutputStream(new FileOutputStream(gzipped))) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(json, reader.readCompressedJson(gzipped));

        File plain = File.createTempFile("vvcc", ".bin");
        Files.writeString(plain.toPath(), "{}");
        assertEquals("", reader.readCompressedJson(plain));
        // "e30=" is the Base64 of the two bytes of {}, followed by a line break.
        assertEquals("e30=\n", reader.readFileAsBase64(plain));
        // roundTripBytes must give back the text it was handed.
        assertEquals("{}", reader.roundTripBytes("{}".getBytes(StandardCharsets.UTF_8)));
    }
}
