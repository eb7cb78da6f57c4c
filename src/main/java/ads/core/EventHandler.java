/*
 * For each ad event, builds a new event from the stored response context and its config data and
 * passes it to the consumer; the incoming payload is ignored.
 */
package ads.core;

public final class EventHandler implements AdEventListener {
   public final ResponseContext source;
   public final EventConsumer sink;
   public final EventFactory factory;
   public final ResponseConfig config;

   public EventHandler(ResponseContext source, EventConsumer sink, EventFactory factory) {
      super();
      this.source = source;
      this.sink = sink;
      this.factory = factory;
      // The config is cast once here, so a config that is not a ResponseConfig fails at
      // construction.
      this.config = (ResponseConfig) source.response.config;
   }

   @Override
   public final void handleEvent(EventPayload event) {
      EventConsumer sink = this.sink;
      EventFactory factory = this.factory;
      ResponseContext source = this.source;
      ResponseConfig config = this.config;
      sink.accept(factory.create(source, null, config.data));
   }
}
