package app.update.base;

/**
 * Configuration of the update checker (CheckProvider.getConfig).
 */
public class CheckConfig {
}
