/*
 * Immutable holder for one Slangs row, built by DbHelper.getSlangs from the title and option1 to
 * option4 columns in that order; any of the five may be null.
 */
package english.speaking.course.english;

/**
 * One row of the Slangs table: a title and four options (definition, example, etymology,
 * synonyms).
 */
public class SlangRecord {
    private final String title;
    private final String option1;
    private final String option2;
    private final String option3;
    private final String option4;

    public SlangRecord(String title, String option1, String option2, String option3, String option4) {
        this.title = title;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the same field as getTitle.
     */
    public String getTitle1() {
        return title;
    }

    /**
     * The four option getters return the values in column order, as stored.
     */
    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }
}
