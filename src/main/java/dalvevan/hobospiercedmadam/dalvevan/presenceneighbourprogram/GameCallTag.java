/*
 * Each bridge handler passes one; MainActivity.onGameCall branches on it.
 */
package dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram;

/**
 * The tags of the game's calls through the runtime's bridges.
 */
public enum GameCallTag {
    SEND_LOG,
    PEI_NATIVE,
    SWITCH_ACCOUNT
}
