/*
 * Builds a styled HTML citation page from fields set through chained setters, each of which
 * returns the same builder. The setters HTML-escape their input and store ready-made fragments.
 * setAuthors fills two fields from one author list: an author line of initials and surnames, and a
 * list of distinct affiliations, tied together by matching superscript numbers. toHtml joins the
 * non-empty fragments in a fixed order (heading, authors, affiliations, type, theme, content) and
 * wraps them in a page with an inline stylesheet. The setters can be called in any order before
 * toHtml, and fields left unset are skipped.
 */
package app.dialogs;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import app.model.CoAuthor;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

/**
 * Creates an html string by concatenating html segments.
 *
 * @see HtmlPage
 */
public final class CitationBuilder {
    /**
     * Numbered affiliation list from formatAffiliations, already escaped; toHtml puts it in an
     * italic div.
     */
    private String affiliate;
    private String content;
    /**
     * Author line from formatAuthors, whose superscripts match the numbers in affiliate.
     */
    private String coauthors;
    /**
     * Holds a span-wrapped escaped number, or "" when setNumber got null; it stays null only if
     * setNumber was never called.
     */
    private String number;
    private String theme;
    private String title;
    private String type;

    /**
     * Joins the non-blank affiliation, city and country into one escaped string. For example,
     * "Univ", "Oslo", "Norway" gives "Univ, Oslo (Norway)"; "Univ" with only "Norway" gives "Univ,
     * Norway"; a country alone gives "Norway". An author with all three blank yields "".
     */
    private final String formatAuthor(CoAuthor coAuthor) {
        String string;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (!(coAuthor.getAffiliationLabel() == null || coAuthor.getAffiliationLabel().length() == 0)) {
            spannableStringBuilder.append((CharSequence) coAuthor.getAffiliationLabel());
            // The comma follows the affiliation only when a city or country comes after it, so
            // there is never a trailing separator.
            if (!(coAuthor.getCityLabel() == null || coAuthor.getCityLabel().length() == 0) || !(coAuthor.getCountryLabel() == null || coAuthor.getCountryLabel().length() == 0)) {
                spannableStringBuilder.append((CharSequence) ", ");
            }
        }
        if (!(coAuthor.getCityLabel() == null || coAuthor.getCityLabel().length() == 0)) {
            spannableStringBuilder.append((CharSequence) coAuthor.getCityLabel());
        }
        if (!(coAuthor.getCountryLabel() == null || coAuthor.getCountryLabel().length() == 0)) {
            // The country goes in parentheses after a city and stands bare when there is no city.
            if (!(coAuthor.getCityLabel() == null || coAuthor.getCityLabel().length() == 0)) {
                String format = String.format(" (%s)", coAuthor.getCountryLabel());
                string = format;
            } else {
                string = coAuthor.getCountryLabel();
            }
            spannableStringBuilder.append((CharSequence) string);
        }
        // Escaping is done once, on the finished string, so equal inputs give equal outputs that
        // formatAuthors can look up with indexOf.
        String result = TextUtils.htmlEncode(spannableStringBuilder.toString());
        return result;

    }

    /**
     * Maps each author through formatAuthor and keeps the distinct strings in first-seen order,
     * then joins them with ", ". For affiliations A, B, A the result is "<sup>1</sup>A,
     * <sup>2</sup>B". An author with no affiliation parts adds "" as an entry of its own. A null
     * list gives "".
     */
    private final String formatAffiliations(List<? extends CoAuthor> list) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        List<String> affiliations;
        if (list != null) {
            // Pre-sizes the list to the input size; 10 is only the fallback for inputs that are
            // not collections.
            Collection<String> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (CoAuthor coAuthor : list) {
                collection.add(formatAuthor(coAuthor));
            }
            affiliations = CollectionsKt.distinct(collection);
        } else {
            affiliations = null;
        }
        if (affiliations != null) {
            int index = 0;
            for (Object obj : affiliations) {
                int position = index + 1;
                // Guards the int counter against wrapping past Integer.MAX_VALUE.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                String str = (String) obj;
                if (index != 0) {
                    spannableStringBuilder.append((CharSequence) ", ");
                }
                // Numbers are added only when there are at least two distinct entries to tell
                // apart. A single affiliation is printed bare.
                if (affiliations.size() > 1) {
                    spannableStringBuilder.append((CharSequence) ("<sup>" + position + "</sup>"));
                }
                spannableStringBuilder.append((CharSequence) str);
                index = position;
            }
        }
        String result = spannableStringBuilder.toString();
        return result;

    }

    /**
     * For each author, appends the uppercased first initial with ". ", then the escaped last name,
     * then a superscript holding the 1-based position of that author's affiliation in the distinct
     * list. For "ada lovelace" at A and "alan turing" at B this gives "A. lovelace <sup>1</sup>,
     * A. turing <sup>2</sup>".
     */
    private final String formatAuthors(List<? extends CoAuthor> authors) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        List<String> affiliations;
        if (authors != null) {
            Collection<String> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(authors, 10));
            for (CoAuthor coAuthor : authors) {
                collection.add(formatAuthor(coAuthor));
            }
            // This list must be built exactly as in formatAffiliations, or the superscripts here
            // would point at the wrong affiliation entries.
            affiliations = CollectionsKt.distinct(collection);
        } else {
            affiliations = null;
        }
        if (authors != null) {
            int index = 0;
            for (Object obj : authors) {
                int next = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                CoAuthor coAuthor = (CoAuthor) obj;
                if (index != 0) {
                    stringBuilder.append((CharSequence) ", ");
                }
                // The isEmpty check must come before StringsKt.first, which throws on an empty
                // string.
                if (!TextUtils.isEmpty(coAuthor.getFirstNameLabel())) {
                    stringBuilder.append((CharSequence) TextUtils.htmlEncode(String.valueOf(Character.toUpperCase(StringsKt.first(coAuthor.getFirstNameLabel())))));
                    stringBuilder.append((CharSequence) ". ");
                }
                // A null last name is skipped, so an author with no names adds only a separator
                // and possibly a superscript.
                if (coAuthor.getLastNameLabel() != null) {
                    stringBuilder.append((CharSequence) TextUtils.htmlEncode(coAuthor.getLastNameLabel()));
                }
                // superscript pointing to the author's affiliation
                if (affiliations != null && !affiliations.isEmpty() && affiliations.size() > 1)
                    stringBuilder.append(" <sup>" + (affiliations.indexOf(this.formatAuthor(coAuthor)) + 1) + "</sup>");
                index = next;
            }
        }
        String authorsString = stringBuilder.toString();
        return authorsString;
    }

    /**
     * Builds the html.
     *
     * @return an html string
     */
    public final String toHtml() {
        // The heading is written when either the number or the title is non-empty; both fragments
        // go into one h1. Objects.toString turns a never-set null into "".
        boolean isEmpty = TextUtils.isEmpty(this.number);
        String str = "";
        if (!isEmpty || !TextUtils.isEmpty(this.title)) {
            String format = String.format("<h1>%s<hr></h1>", Objects.toString(this.number, "") + Objects.toString(this.title, ""));
            str = str + format;
        }

        // Each later fragment is appended only when it is non-empty, which keeps empty wrapper
        // elements out of the page.
        if (!TextUtils.isEmpty(this.coauthors)) {
            String format2 = String.format("<div class='coauthors'>%s</div>", this.coauthors);
            str = str + format2;
        }

        if (!TextUtils.isEmpty(this.affiliate)) {
            String format3 = String.format("<em><div class='affiliate'>%s</div></em>", this.affiliate);
            str = str + format3;
        }
        if (!TextUtils.isEmpty(this.type)) {
            String format4 = String.format("<p class='type'>%s</p>", this.type);
            str = str + format4;
        }

        if (!TextUtils.isEmpty(theme)) {
            String format5 = String.format("<p class='theme'>%s</p>", theme);
            str = str + format5;
        }

        // content already holds HTML built by setContents, so it is appended without a wrapper or
        // further escaping.
        if (!TextUtils.isEmpty(content)) {
            str = str + content;
        }
        // The stylesheet's class names are the ones the setters write: number, title, coauthors,
        // affiliate, theme, name and content.
        String format6 = String.format("<html><head><style>body{padding: 20px}.number{font-family: 'Times New Roman';font-size: 12pt ;color: #00988B; display:block;}.title{font-family: 'Times New Roman'; font-size: 14pt;display: block;}.coauthors{font-family: 'Times New Roman'; font-size: 11px;}.affiliate{font-family: 'Times New Roman'; font-size: 11px;font-style: italic;}.theme{font-family: 'Times New Roman'; font-size:12pt}.name{font-family: 'Times New Roman'; font-size: 16px; text-decoration: underline;}.content{font-family: 'Times New Roman'; font-size: 10pt; text-align: justify;}</style></head><body>%s</body></html>", str);
        return format6;
    }

    /**
     * Takes a flat array of alternating names and descriptions. Each pair whose two strings are
     * both non-empty becomes a div with escaped name and content paragraphs. For {"Aims","Study
     * X","Methods",""} only the Aims block is kept. Each call replaces any earlier content, and no
     * valid pairs gives "".
     */
    public final CitationBuilder setContents(String[] sections) {
        Intrinsics.checkNotNullParameter(sections, "areas");
        // An odd length is rejected before the loop, because the loop reads index + 1.
        if (sections.length % 2 != 0) {
            throw new IllegalArgumentException("Make sure all content is paired with areaName and area");
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int index = 0;
        int length = sections.length;
        while (index < length) {
            if (!(TextUtils.isEmpty(sections[index]) && TextUtils.isEmpty(sections[index + 1]))) {
                String areaName = sections[index];
                String description = sections[index + 1];
                // Both strings must be non-empty, so a half-filled pair is dropped rather than
                // printed.
                if (!(areaName == null || areaName.length() == 0) && !(description == null || description.length() == 0)) {
                    String template = String.format("<div class='content'><p class='name'>%s</p><p class='content'>%s</p></div>", TextUtils.htmlEncode(areaName), TextUtils.htmlEncode(description));
                    spannableStringBuilder.append((CharSequence) template);
                }
            }
            index += 2;
        }

        content = spannableStringBuilder.toString();
        return this;
    }

    /**
     * A null list leaves the earlier author and affiliation fields unchanged. An empty list sets
     * both to "", which toHtml then leaves out.
     */
    public final CitationBuilder setAuthors(List<? extends CoAuthor> authors) {
        if (authors != null) {
            coauthors = formatAuthors(authors);
            affiliate = formatAffiliations(authors);
        }
        return this;
    }

    /**
     * Null input stores "" instead of null; toHtml treats both as empty.
     */
    public final CitationBuilder setNumber(String number) {
        String n = number != null ? String.format("<span class='number'>%s</span>", TextUtils.htmlEncode(number)) : "";
        this.number = n;
        return this;
    }

    /**
     * Stores the escaped text without a wrapper; toHtml adds the paragraph.
     */
    public final CitationBuilder setTheme(String theme) {
        this.theme = theme != null ? TextUtils.htmlEncode(theme) : null;
        return this;
    }

    /**
     * The title is wrapped in a span with class title so the stylesheet can style it apart from
     * the number.
     */
    public final CitationBuilder setTitle(String title) {
        String n = title != null ? String.format("<span class='title'>%s</span>", TextUtils.htmlEncode(title)) : "";
        this.title = n;
        return this;
    }

    public final CitationBuilder setType(String type) {
        this.type = type != null ? TextUtils.htmlEncode(type) : null;
        return this;
    }
}
