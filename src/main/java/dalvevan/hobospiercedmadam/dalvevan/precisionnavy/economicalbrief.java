package dalvevan.hobospiercedmadam.dalvevan.precisionnavy;

/**
 * Marker interface.
 */
@autoharkenersstreet.immediateurgent
public interface economicalbrief {}
