// Stand-in for Cumulus's simple form.
package org.geysermc.cumulus.form;

import java.util.*;
import java.util.function.Consumer;

/**
 * The stub only stores the handler, and unlike Cumulus, no form response ever reaches it.
 */
public record SimpleForm(String title, String content, List<String> buttons, Consumer<Response> handler) {
    public record Response(int clickedButtonId) {}
    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private String title, content;
        private final List<String> buttons = new ArrayList<>();
        private Consumer<Response> handler;
        public Builder title(String title) { this.title = title; return this; }
        public Builder content(String content) { this.content = content; return this; }
        public Builder button(String text) { buttons.add(text); return this; }
        public Builder validResultHandler(Consumer<Response> handler) { this.handler = handler; return this; }
        public SimpleForm build() { return new SimpleForm(title, content, buttons, handler); }
    }
}
