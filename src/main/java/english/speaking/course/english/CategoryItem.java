/*
 * Holds a bitmap and its label as two final fields; the class offers no accessors to read them
 * back.
 */
package english.speaking.course.english;

import android.graphics.Bitmap;

/**
 * An image with its label, as Main2Activity's getData builds them.
 */
public class CategoryItem {
    private final Bitmap image;
    private final String title;

    public CategoryItem(Bitmap image, String title) {
        this.image = image;
        this.title = title;
    }
}
