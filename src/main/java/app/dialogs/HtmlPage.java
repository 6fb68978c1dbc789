/*
 * Wraps an optional body string, inserted as is without escaping, in a bare html page. A null or
 * empty body gives an empty body element.
 */
package app.dialogs;

import android.text.TextUtils;

public final class HtmlPage {
    private String body;

    public final String toHtml() {
        String content = "";
        if (!TextUtils.isEmpty(body)) {
            content += body;
        }
        String html = String.format("<html><head></head><body>%s</body></html>", content);
        return html;
    }

    public final HtmlPage setBody(String body) {
        this.body = body;
        return this;
    }
}
