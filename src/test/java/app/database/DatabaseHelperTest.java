package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void freshDatabaseTakesAndGivesBackARow() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        assertEquals(48, db.getVersion());

        ContentValues post = new ContentValues();
        post.put("id", 7);
        post.put("caption", "Happy birthday");
        post.put("postType", 1);
        post.put("postTime", 1700000000000L);
        post.put("hasAttach", 0);
        post.put("hasContact", 1);
        post.put("status", "pending");
        db.insertOrThrow("post", null, post);
        ContentValues contact = new ContentValues();
        contact.put("name", "Ann");
        contact.put("data", "+15550100");
        contact.put("type", "phone");
        contact.put("postId", 7);
        db.insertOrThrow("contact", null, contact);

        try (Cursor c = db.rawQuery("SELECT p.caption, p.status, p.isPaused, c.data FROM post p JOIN contact c ON c.postId = p.id WHERE p.id = ?", new String[]{"7"})) {
            assertTrue(c.moveToFirst());
            assertEquals("Happy birthday", c.getString(0));
            assertEquals("pending", c.getString(1));
            assertEquals(0, c.getInt(2));
            assertEquals("+15550100", c.getString(3));
        }
        helper.close();
    }
}
