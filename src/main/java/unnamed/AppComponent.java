package unnamed;

import org.greenrobot.eventbus.EventBus;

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
     * Takes the settings of greenrobot's EventBus builder under the same names.
     */
    public static class Builder {
        private boolean logNoSubscriberMessages;
        private boolean sendNoSubscriberEvent;
        private boolean throwSubscriberException;

        public Builder logNoSubscriberMessages(boolean flag) {
            logNoSubscriberMessages = flag;
            return this;
        }

        public Builder sendNoSubscriberEvent(boolean flag) {
            sendNoSubscriberEvent = flag;
            return this;
        }

        public Builder throwSubscriberException(boolean flag) {
            throwSubscriberException = flag;
            return this;
        }

        public AppComponent build() {
            return new AppComponent(EventBus.builder()
                    .logNoSubscriberMessages(logNoSubscriberMessages)
                    .sendNoSubscriberEvent(sendNoSubscriberEvent)
                    .throwSubscriberException(throwSubscriberException)
                    .build());
        }
    }
}
