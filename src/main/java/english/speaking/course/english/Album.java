/*
 * Immutable pair of a card title and a drawable resource id; RecycleviewmainAdapter binds both and
 * passes the title on as the opened screen's title.
 */
package english.speaking.course.english;

/**
 * One tile of the home grid: its title and the drawable resource of its cover.
 */
public class Album {
    private final String name;
    private final int thumbnail;

    public Album(String name, int thumbnail) {
        this.name = name;
        this.thumbnail = thumbnail;
    }

    public String getName() {
        return name;
    }

    public int getThumbnail() {
        return thumbnail;
    }
}
