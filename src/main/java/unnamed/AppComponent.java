/*
 * Puts one greenrobot EventBus behind register, unregister and postEvent, so callers never touch
 * the bus directly. An instance comes only from the nested Builder. The Builder forwards each flag
 * to an EventBusBuilder, and build() creates the bus and hands it to the private constructor.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;

/**
 * The app-wide event bus. Screens register for their @Subscribe methods and post events through it.
 */
public class AppComponent {
    private final EventBus eventBus;

    private AppComponent(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void register(Object subscriber) {
        eventBus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        eventBus.unregister(subscriber);
    }

    public void postEvent(Object event) {
        eventBus.post(event);
    }

    /**
     * Hands the settings on to greenrobot's EventBus builder, under the same names.
     */
    public static class Builder {
        /**
         * Each Builder starts from EventBus defaults; only the three flags below can be changed.
         */
        private final EventBusBuilder eventBusBuilder = EventBus.builder();

        public Builder logNoSubscriberMessages(boolean flag) {
            eventBusBuilder.logNoSubscriberMessages(flag);
            return this;
        }

        public Builder sendNoSubscriberEvent(boolean flag) {
            eventBusBuilder.sendNoSubscriberEvent(flag);
            return this;
        }

        public Builder throwSubscriberException(boolean flag) {
            eventBusBuilder.throwSubscriberException(flag);
            return this;
        }

        public AppComponent build() {
            return new AppComponent(eventBusBuilder.build());
        }
    }
}
