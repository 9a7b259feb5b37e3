package space.choo.sid.culturvin;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

/** Reads and writes the app's own db.sqlite, as copied by Ecran1. */
final class Base {

    private Base() {
    }

    static SQLiteDatabase ouvrir() {
        return RuntimeEnvironment.getApplication().openOrCreateDatabase("db.sqlite", Context.MODE_PRIVATE, null);
    }

    static int lire(String requete, String... valeurs) {
        SQLiteDatabase db = ouvrir();
        Cursor c = db.rawQuery(requete, valeurs);
        c.moveToFirst();
        int valeur = c.getInt(0);
        c.close();
        db.close();
        return valeur;
    }

    static int utilisateur(String colonne) {
        return lire("SELECT " + colonne + " FROM Utilisateur");
    }

    static void ecrire(String requete, Object... valeurs) {
        SQLiteDatabase db = ouvrir();
        db.execSQL(requete, valeurs);
        db.close();
    }
}
