/*
 * Immutable pair of a date string and its session list, either of which may be null, with
 * equality, hash and text built from both fields.
 */
package app.pages;

import app.model.Session2;

import java.util.List;
import java.util.Objects;

/**
 * Holds a date and the sessions on that date.
 */
public final class DayItem {

  private final String date;

  private final List<Session2> sessions;


  public DayItem(String date, List<? extends Session2> sessions) {
    this.date = date;
    // The list is stored as given, so later changes the caller makes to it show through
    // getSessions.
    this.sessions = (List<Session2>)sessions;
  }

  public final String getDate() {
    return this.date;
  }

  public final List<Session2> getSessions() {
    return this.sessions;
  }


  @Override
  public boolean equals(Object other) {
    if (this == other) {
        return true;
    } else if (!(other instanceof DayItem)) {
        return false;
    } else {
      DayItem item = (DayItem)other;
      if (!Objects.equals(this.date, item.date)) {
          return false;
      } else if (!Objects.equals(this.sessions, item.sessions)) {
          return false;
      } else {
          return true;
      }
    }
  }

  @Override
  public int hashCode() {
    String date = this.date;
    int sessionsHash = 0;
    // The hash is 31 times the date hash plus the sessions hash, counting 0 for a null field,
    // which matches equals comparing both fields with Objects.equals.
    int result = (date == null ? 0 : date.hashCode()) * 31;
    List sessions = this.sessions;
      if (sessions != null) {
          sessionsHash = sessions.hashCode();
      }

    return result + sessionsHash;
  }

  @Override
  public String toString() {
    return "DateSession(date=" + this.date + ", sessions=" + this.sessions + ")";
  }
}
