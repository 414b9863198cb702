package global.zt.flight.model;

import java.io.Serializable;

/**
 * The sale limits of an international fare: which nationalities may or may not book it, the
 * allowed ages, and the age past which a warning with its note is shown.
 */
public class GlobalSalePolicyLimit implements Serializable {
    private static final long serialVersionUID = 1L;

    private String nationalityAllowed;
    private String nationalityDisallowed;
    private String ageAllowed;
    private String waringAgeLimit;
    private String waringAgeLimitNote;

    public String getNationalityAllowed() {
        return nationalityAllowed;
    }

    public void setNationalityAllowed(String nationalityAllowed) {
        this.nationalityAllowed = nationalityAllowed;
    }

    public String getNationalityDisallowed() {
        return nationalityDisallowed;
    }

    public void setNationalityDisallowed(String nationalityDisallowed) {
        this.nationalityDisallowed = nationalityDisallowed;
    }

    public String getAgeAllowed() {
        return ageAllowed;
    }

    public void setAgeAllowed(String ageAllowed) {
        this.ageAllowed = ageAllowed;
    }

    public String getWaringAgeLimit() {
        return waringAgeLimit;
    }

    public void setWaringAgeLimit(String waringAgeLimit) {
        this.waringAgeLimit = waringAgeLimit;
    }

    public String getWaringAgeLimitNote() {
        return waringAgeLimitNote;
    }

    public void setWaringAgeLimitNote(String waringAgeLimitNote) {
        this.waringAgeLimitNote = waringAgeLimitNote;
    }
}
