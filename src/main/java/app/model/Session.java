/*
 * Holds a session record as a Realm object with eleven String fields filled by Gson. Start, finish
 * and order are among them and are kept as text, never parsed. Public getters exist only for
 * itemId, sessionId, title, start, finish and abstractText. interactiveUrl, objectives,
 * conflictsInterest, summary and order are read only through their realmGet$ accessors. The class
 * is not Parcelable, and its setters write the fields directly.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.model_SessionRealmProxyInterface;

public class Session extends RealmObject implements model_SessionRealmProxyInterface {

    /**
     * itemId comes from the key Id and sessionId from the key SessionId, so the record has two
     * separate identifiers. The constructor takes itemId first, and callers must not swap the two.
     */
    @SerializedName("Id")
    private String itemId;

    @SerializedName("SessionId")
    private String sessionId;

    @SerializedName("Title")
    private String title;

    @SerializedName("Start")
    private String start;

    @SerializedName("Finish")
    private String finish;

    /**
     * abstract is a Java keyword and cannot be a field name, so the value from the JSON key
     * Abstract is kept here.
     */
    @SerializedName("Abstract")
    private String abstractText;

    @SerializedName("InteractiveUrl")
    private String interactiveUrl;

    @SerializedName("Objectives")
    private String objectives;

    @SerializedName("ConflictsInterest")
    private String conflictsInterest;

    @SerializedName("Summary")
    private String summary;

    /**
     * Filled from the JSON key Ordre, not Order, so a payload that uses Order leaves it null. It
     * is a String, so comparing two values as text puts "10" before "9".
     */
    @SerializedName("Ordre")
    private String order;

    public Session() {
        this(null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Takes eleven String parameters in field order. A swapped pair compiles and only shows up as
     * wrong data.
     */
    public Session(String itemId,
                   String sessionId,
                   String title,
                   String start,
                   String finish,
                   String abstractText,
                   String interactiveUrl,
                   String objectives,
                   String conflictsInterest,
                   String summary,
                   String order) {
        setItemId(itemId);
        setSessionId(sessionId);
        setTitle(title);
        setStart(start);
        setFinish(finish);
        setAbstractText(abstractText);
        setInteractiveUrl(interactiveUrl);
        setObjectives(objectives);
        setConflictsInterest(conflictsInterest);
        setSummary(summary);
        setOrder(order);
    }

    //region Getters and setters
    public final String getItemId() {
        return realmGet$itemId();
    }

    public final String getSessionId() {
        return realmGet$sessionId();
    }

    public final String getTitle() {
        return realmGet$title();
    }

    /**
     * Returns start exactly as the JSON text arrived, since nothing here parses it, so a malformed
     * value passes through unchanged.
     */
    public final String getStart() {
        return realmGet$start();
    }

    public final String getFinish() {
        return realmGet$finish();
    }

    public final String getAbstractText() {
        return realmGet$abstractText();
    }

    @Override
    public String realmGet$itemId() {
        return itemId;
    }

    @Override
    public String realmGet$sessionId() {
        return sessionId;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$start() {
        return start;
    }

    @Override
    public String realmGet$finish() {
        return finish;
    }

    @Override
    public String realmGet$abstractText() {
        return abstractText;
    }

    @Override
    public String realmGet$interactiveUrl() {
        return interactiveUrl;
    }

    @Override
    public String realmGet$objectives() {
        return objectives;
    }

    @Override
    public String realmGet$conflictsInterest() {
        return conflictsInterest;
    }

    @Override
    public String realmGet$summary() {
        return summary;
    }

    @Override
    public String realmGet$order() {
        return order;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public void setAbstractText(String abstractText) {
        this.abstractText = abstractText;
    }

    public void setInteractiveUrl(String interactiveUrl) {
        this.interactiveUrl = interactiveUrl;
    }

    public void setObjectives(String objectives) {
        this.objectives = objectives;
    }

    public void setConflictsInterest(String conflictsInterest) {
        this.conflictsInterest = conflictsInterest;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setOrder(String order) {
        this.order = order;
    }
    //endregion
}
