package dalvevan.hobospiercedmadam.dalvevan.precisionnavy;

/**
 * Marker interface.
 */
@kotlin.Metadata
public interface economicalbrief {}
