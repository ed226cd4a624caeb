package unnamed;

/**
 * Posted when the stored data of a tasbih changes, so the home screen reloads the current one.
 */
public class TasbihChangedEvent {
}
