/*
 * Enumerates six events, each carrying a fixed integer code from 101 to 106 in declaration order,
 * read through getType.
 */
package dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram;

@kotlin.Metadata
public enum EventType {
    CHECK_UPDATE(101),
    SDK_START_LOGIN(102),
    SERVER_MODE_1(103),
    SERVER_MODE_2(104),
    START_UNZIP_OBB_FILE(105),
    FINISH_UNZIP_OBB_FILE(106);


    private final int type;


    public final int getType() {
        return type;
    }

    EventType(int type) {
        this.type = type;
    }
}
