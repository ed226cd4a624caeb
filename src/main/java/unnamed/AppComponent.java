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
     * flagOne logs events nobody receives, flagTwo posts a NoSubscriberEvent for them, flagThree
     * rethrows exceptions raised by subscribers.
     */
    public static class Builder {
        private boolean flagOne;
        private boolean flagTwo;
        private boolean flagThree;

        public Builder flagOne(boolean flag) {
            flagOne = flag;
            return this;
        }

        public Builder flagTwo(boolean flag) {
            flagTwo = flag;
            return this;
        }

        public Builder flagThree(boolean flag) {
            flagThree = flag;
            return this;
        }

        public AppComponent build() {
            return new AppComponent(EventBus.builder()
                    .logNoSubscriberMessages(flagOne)
                    .sendNoSubscriberEvent(flagTwo)
                    .throwSubscriberException(flagThree)
                    .build());
        }
    }
}
