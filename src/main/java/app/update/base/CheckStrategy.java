package app.update.base;

/**
 * Strategy of the update checker (CheckProvider.getStrategy).
 */
public class CheckStrategy {
}
