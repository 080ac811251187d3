// Stand-in for the cipher that hides the game's files from a reader. No decoder is written here:
// sightseeingshapehollow hands the bytes on unchanged, so the files read through it are kept plain.
package dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram;

public final class virtuegaspbreast {
    public final byte[] sightseeingshapehollow(byte[] data) {
        return data;
    }
}
