/*
 * Creates and queries the app's SQLite database, english.db. onCreate builds one table for each
 * name in PHRASE_TABLES, all with the same nine columns, plus a Slangs table. Every public phrase
 * reader funnels into the private getPhrases, and the readers differ only in their WHERE clause
 * and argument values. Each query opens a cursor on the readable database, walks it in rowid
 * order, copies every row into a value object, and closes the cursor even when reading throws.
 */
package english.speaking.course.english;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The app's SQLite database. Every phrase table has one shape: name, description and desc, with
 * the keys the screens filter on; Slangs holds a title and four options. No rows ship with the
 * app. Rows come back in their stored order.
 */
public class DbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "english.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * onCreate gives every name here the same column layout. The table argument of each getter
     * must be one of these names or Slangs, because no other tables are created.
     */
    static final String[] PHRASE_TABLES = {"SelfPractice", "dialogs", "B1", "B2", "B3", "B4",
            "I1", "I2", "I3", "A1", "A2", "A3", "A4", "TopicPractice", "Stories", "TopicWiseOne",
            "TopicWiseTwo", "Proverbs", "BasicEnglish", "WordBook", "Idioms", "PhraseVerbs"};

    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : PHRASE_TABLES) {
            // desc is quoted because DESC is an SQL keyword for sort order; unquoted, this CREATE
            // statement would not parse.
            db.execSQL("CREATE TABLE " + table + " (name TEXT, description TEXT, \"desc\" TEXT,"
                    + " phrase_id TEXT, pack_group_id TEXT, pack_id TEXT, topic TEXT, story TEXT,"
                    + " section INTEGER)");
        }
        db.execSQL("CREATE TABLE Slangs (title TEXT, option1 TEXT, option2 TEXT, option3 TEXT,"
                + " option4 TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<PhraseItem> getPhrases(String table) {
        return getPhrases(table, null, null);
    }

    public ArrayList<PhraseItem> getPhrases(String table, String phraseId) {
        // The id is bound to the ? placeholder and compared as text, because phrase_id is a TEXT
        // column.
        return getPhrases(table, "phrase_id = ?", new String[]{phraseId});
    }

    public ArrayList<PhraseItem> getPackPhrases(String table, String packGroupId, String packId) {
        return getPhrases(table, "pack_group_id = ? AND pack_id = ?", new String[]{packGroupId, packId});
    }

    public ArrayList<PhraseItem> getTopicPhrases(String table, String topicName) {
        return getPhrases(table, "topic = ?", new String[]{topicName});
    }

    public ArrayList<PhraseItem> getStoryPhrases(String table, String storyNo) {
        return getPhrases(table, "story = ?", new String[]{storyNo});
    }

    /**
     * Runs exactly the same query as getSectionPhrases; the int section is turned into an argument
     * there.
     */
    public ArrayList<PhraseItem> getTopicWisePhrases(String table, int section) {
        return getSectionPhrases(table, section);
    }

    public ArrayList<PhraseItem> getSectionPhrases(String table, int section) {
        // The int is bound as a string, so section 3 binds "3". The column's INTEGER affinity
        // converts that text, so it still matches the stored value 3.
        return getPhrases(table, "section = ?", new String[]{String.valueOf(section)});
    }

    public ArrayList<PhraseItem> getWords(String table) {
        // Returns every row of the table, the same as getPhrases(table).
        return getPhrases(table);
    }

    public ArrayList<SlangRecord> getSlangs(String table) {
        ArrayList<SlangRecord> records = new ArrayList<>();
        // Ordering by rowid returns the rows in insertion order; an empty table gives an empty
        // list.
        Cursor cursor = getReadableDatabase().query(table,
                new String[]{"title", "option1", "option2", "option3", "option4"},
                null, null, null, null, "rowid");
        // The finally block closes the cursor even when a getString or add throws, so no cursor
        // stays open.
        try {
            while (cursor.moveToNext()) {
                records.add(new SlangRecord(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getString(4)));
            }
        } finally {
            cursor.close();
        }
        return records;
    }

    /**
     * A null selection with null args selects every row. Otherwise each ? in selection is filled,
     * in order, from selectionArgs. The result is never null, only empty when nothing matches.
     */
    private ArrayList<PhraseItem> getPhrases(String table, String selection, String[] selectionArgs) {
        ArrayList<PhraseItem> items = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(table,
                new String[]{"name", "description", "\"desc\""},
                selection, selectionArgs, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                // The column indexes follow the projection order above: 0 is name, 1 is
                // description, 2 is desc. A NULL cell comes back as null.
                items.add(new PhraseItem(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        return items;
    }
}
