/*
 * Each level carries a fixed number, 1 for ERROR up to 3 for VERBOSE, which getLevel returns so
 * AppLog can compare levels.
 */
package dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram;

/**
 * AppLog's levels. A level lets through the calls whose level number is at most its own, so ERROR
 * logs errors only and VERBOSE logs everything.
 */
public enum LogLevel {
    ERROR(1),
    DEBUG(2),
    VERBOSE(3);

    private final int level;

    LogLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
