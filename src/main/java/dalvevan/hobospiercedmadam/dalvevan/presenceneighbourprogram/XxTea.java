// Stand-in for the cipher that hides the game's files from a reader. No decoder is written here:
// process hands the bytes on unchanged, so the files read through it are kept plain.
package dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram;

public final class XxTea {
    /**
     * Returns the very array it receives, neither copied nor altered, so a null input also comes
     * back as null.
     */
    public final byte[] process(byte[] data) {
        return data;
    }
}
