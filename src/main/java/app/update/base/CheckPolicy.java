package app.update.base;

/**
 * Policy of the update checker (CheckProvider.getPolicy).
 */
public class CheckPolicy {
}
