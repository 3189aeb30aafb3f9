package english.speaking.course.english;

/**
 * The type of Main2Activity's gridAdapter field, which nothing assigns.
 */
public class GridAdapter {
}
