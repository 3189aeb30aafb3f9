/*
 * Immutable holder for one query row, filled by DbHelper's getPhrases in column order name,
 * description, desc. Any of the three may be null when that cell is NULL.
 */
package english.speaking.course.english;

/**
 * One row of a phrase table: the phrase's name, its description (meaning) and desc (the word
 * book's meaning, or an idiom's example).
 */
public class PhraseItem {
    private final String name;
    private final String description;
    private final String desc;

    public PhraseItem(String name, String description, String desc) {
        this.name = name;
        this.description = description;
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getDesc() {
        return desc;
    }
}
