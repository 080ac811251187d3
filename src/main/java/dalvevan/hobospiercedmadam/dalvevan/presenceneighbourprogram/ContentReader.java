/*
 * Reads a file's bytes, passes them through the shared XxTea cipher, and returns the result as
 * text, either gunzipped into a UTF-8 string or encoded as Base64. The static cipher is assigned
 * in the constructor, so one instance must be built before any method runs, and each new instance
 * replaces it. In readCompressedJson a read failure is logged and then throws at the null check,
 * and a decompression failure gives an empty string. The other two methods return null on any
 * exception.
 */
package dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

@kotlin.Metadata
public final class ContentReader {
    public static ContentReader instance;
    public static XxTea cipher;
    public final String tag = ContentReader.class.getSimpleName();

    public ContentReader() {
        cipher = new XxTea();
    }

    public final String readCompressedJson(File file) {
        Intrinsics.checkNotNullParameter(file, "file");

        byte[] fileBytes;
        try (FileInputStream fis = new FileInputStream(file)) {
            // The buffer is sized from available(), the byte count the stream reports it can read
            // without blocking, and is filled by a single read call.
            int available = fis.available();
            Intrinsics.checkNotNullParameter(fis, "fis");
            try {
                fileBytes = new byte[available];
                fis.read(fileBytes);
            } catch (IOException e) {
                AppLog.v("ReadUtil", "readBytesWithoutLn f len:" + e.getMessage());
                fileBytes = null;
            }
        } catch (IOException e) {
            AppLog.v("ReadUtil", "readBytesWithoutLn f :" + e.getMessage());
            fileBytes = null;
        }

        // If either catch set fileBytes to null, this throws, so a missing or unreadable file ends
        // the call with an exception rather than a return value.
        Intrinsics.checkNotNull(fileBytes);
        byte[] decrypted = cipher.process(fileBytes);
        Intrinsics.checkNotNullExpressionValue(decrypted, "xxTea !!.process(srcData)");

        byte[] unzipped;
        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(decrypted);
            GZIPInputStream gzipInputStream = new GZIPInputStream(inputStream);
            // Copies at most 1024 bytes per read into the output buffer until read returns -1 at
            // the end of the gzip stream.
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while (true) {
                int l = gzipInputStream.read(buffer, 0, buffer.length);
                if (l == -1) {
                    break;
                }
                baos.write(buffer, 0, l);
            }

            unzipped = baos.toByteArray();
            Intrinsics.checkNotNullExpressionValue(unzipped, "baos.toByteArray()");
            baos.flush();
            baos.close();
            gzipInputStream.close();
            inputStream.close();
        } catch (Exception e) {
            AppLog.v(this.tag, "unzipJsonContent: " + e.getMessage());
            // Any decompression error, such as input that is not gzip data, yields an empty array
            // and so an empty string.
            unzipped = new byte[0];
        }

        return new String(unzipped, Charsets.UTF_8);
    }

    public final String readFileAsBase64(File file) {
        Intrinsics.checkNotNullParameter(file, "file");

        try {
            byte[] fileBytes;
            try (FileInputStream fis = new FileInputStream(file)) {
                int available = fis.available();
                Intrinsics.checkNotNullParameter(fis, "fis");
                try {
                    fileBytes = new byte[available];
                    fis.read(fileBytes);
                } catch (IOException e) {
                    AppLog.v("ReadUtil", "readBytesWithoutLn f len:" + e.getMessage());
                    fileBytes = null;
                }
            } catch (IOException e) {
                AppLog.v("ReadUtil", "readBytesWithoutLn f :" + e.getMessage());
                fileBytes = null;
            }

            // A failed read throws here, inside the outer try, so this method logs it and returns
            // null instead of propagating.
            Intrinsics.checkNotNull(fileBytes);
            byte[] decrypted = cipher.process(fileBytes);
            Intrinsics.checkNotNullExpressionValue(decrypted, "xxTea !!.process(srcData)");
            // Base64.DEFAULT inserts line breaks, so the string carries newlines.
            return Base64.encodeToString(decrypted, Base64.DEFAULT);
        } catch (Exception e) {
            AppLog.v(this.tag, "readFileToString: " + e.getMessage());
            return null;
        }
    }

    public final String roundTripBytes(byte[] byteArray) {
        Intrinsics.checkNotNullParameter(byteArray, "byteArray");

        try {
            Intrinsics.checkNotNull(cipher);
            byte[] decrypted = cipher.process(byteArray);
            Intrinsics.checkNotNullExpressionValue(decrypted, "xxTea !!.process(byteArray)");
            String encodeStr = Base64.encodeToString(decrypted, Base64.DEFAULT);
            Intrinsics.checkNotNullExpressionValue(encodeStr, "encodeStr");

            // Encoding to Base64 and decoding straight back restores the exact cipher output, so
            // the returned string is that output read as UTF-8.
            byte[] decodeBytes = encodeStr.getBytes(Charsets.UTF_8);
            decodeBytes = Base64.decode(decodeBytes, Base64.DEFAULT);
            Intrinsics.checkNotNullExpressionValue(decodeBytes, "decode(encodeStr.toByteArray(), Base64.DEFAULT)");

            return new String(decodeBytes, Charset.forName("UTF-8"));
        } catch (Exception e) {
            AppLog.v(this.tag, "readByteArrayToString: " + e.getMessage());
            return null;
        }
    }

}
