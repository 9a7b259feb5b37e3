/*
 * Test helpers for the Robolectric tests. ouvrir and suivre build activities through their whole
 * lifecycle, and suivre reuses the intent the screen actually fired. lire, utilisateur and ecrire
 * each open db.sqlite in the app's private database directory, run a single statement and close
 * it, so a test reads and writes the same rows the screens use.
 */
package space.choo.sid.culturvin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the screens as the app chains them, and reads and writes the app's own db.sqlite. */
final class Base {

    private Base() {
    }

    static <T extends Activity> T ouvrir(Class<T> ecran) {
        // setup() runs create, start and resume, so any database writes done in onCreate have
        // already happened when this returns.
        return Robolectric.buildActivity(ecran).setup().get();
    }

    /** Checks that the activity started the expected screen, and starts it with the same intent. */
    static <T extends Activity> T suivre(Activity activity, Class<T> attendu) {
        // This takes the oldest recorded start, so successive calls walk through the starts in
        // order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(attendu, shadowOf(intent).getIntentClass());
        return Robolectric.buildActivity(attendu, intent).setup().get();
    }

    static String texte(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String lire(String requete, String... valeurs) {
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("db.sqlite", Context.MODE_PRIVATE, null);
        Cursor c = db.rawQuery(requete, valeurs);
        // Only the first column of the first row is returned, and an empty result makes getString
        // throw.
        c.moveToFirst();
        String valeur = c.getString(0);
        c.close();
        db.close();
        return valeur;
    }

    static int utilisateur(String colonne) {
        // The column text is spliced into the SQL, so a caller may pass an expression such as a
        // sum of columns; the result must parse as an int.
        return Integer.parseInt(lire("SELECT " + colonne + " FROM Utilisateur"));
    }

    static void ecrire(String requete, Object... valeurs) {
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("db.sqlite", Context.MODE_PRIVATE, null);
        db.execSQL(requete, valeurs);
        db.close();
    }
}
