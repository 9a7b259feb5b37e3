/*
 * Shows the ten questions just played, each with its answer and explanation, then returns to
 * Ecran1. onCreate binds thirty-one text views and the menu button and applies the asset font to
 * them. It then runs ten query rounds. Each round re-reads the starter column from the first
 * Utilisateur row and subtracts an offset from 10 down to 1 to get a question id. It loads that
 * Questions row and fills the matching question, answer and explanation views. Both the back key
 * and the menu button call navigateToEcran1, which starts Ecran1 and finishes this screen.
 */
package space.choo.sid.culturvin;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

/**
 * The activity is its own click listener; the menu button is the only view registered with it.
 */
public class EcranResultats extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each indexed view group (question, reponse, explication 0 to 9) forms one displayed entry,
     * with index n shown under the label n+1.
     */
    private TextView titre_resultats;

    private TextView question0;
    private TextView question1;
    private TextView question2;
    private TextView question3;
    private TextView question4;
    private TextView question5;
    private TextView question6;
    private TextView question7;
    private TextView question8;
    private TextView question9;

    private TextView reponse0;
    private TextView reponse1;
    private TextView reponse2;
    private TextView reponse3;
    private TextView reponse4;
    private TextView reponse5;
    private TextView reponse6;
    private TextView reponse7;
    private TextView reponse8;
    private TextView reponse9;

    private TextView explication0;
    private TextView explication1;
    private TextView explication2;
    private TextView explication3;
    private TextView explication4;
    private TextView explication5;
    private TextView explication6;
    private TextView explication7;
    private TextView explication8;
    private TextView explication9;

    private Button menu;

    SQLiteDatabase db;
    /**
     * Each query round reassigns these two fields, so after the rounds they point to the cursors
     * from the last round.
     */
    private Cursor uCursor = null;
    private Cursor qCursor = null;

    /**
     * The Questions id computed for the current round, as starter minus an offset.
     */
    private int numeroligne;
    /**
     * These keep whatever the last successful Questions row held. If a later id matches no row,
     * that round's views repeat the previous round's text.
     */
    String enonce;
    String reponse;
    String explication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_ecran_resultats);

        titre_resultats = findViewById(R.id.titre_resultats);

        question0 = findViewById(R.id.question0);
        question1 = findViewById(R.id.question1);
        question2 = findViewById(R.id.question2);
        question3 = findViewById(R.id.question3);
        question4 = findViewById(R.id.question4);
        question5 = findViewById(R.id.question5);
        question6 = findViewById(R.id.question6);
        question7 = findViewById(R.id.question7);
        question8 = findViewById(R.id.question8);
        question9 = findViewById(R.id.question9);

        reponse0 = findViewById(R.id.reponse0);
        reponse1 = findViewById(R.id.reponse1);
        reponse2 = findViewById(R.id.reponse2);
        reponse3 = findViewById(R.id.reponse3);
        reponse4 = findViewById(R.id.reponse4);
        reponse5 = findViewById(R.id.reponse5);
        reponse6 = findViewById(R.id.reponse6);
        reponse7 = findViewById(R.id.reponse7);
        reponse8 = findViewById(R.id.reponse8);
        reponse9 = findViewById(R.id.reponse9);

        explication0 = findViewById(R.id.explication0);
        explication1 = findViewById(R.id.explication1);
        explication2 = findViewById(R.id.explication2);
        explication3 = findViewById(R.id.explication3);
        explication4 = findViewById(R.id.explication4);
        explication5 = findViewById(R.id.explication5);
        explication6 = findViewById(R.id.explication6);
        explication7 = findViewById(R.id.explication7);
        explication8 = findViewById(R.id.explication8);
        explication9 = findViewById(R.id.explication9);

        menu = findViewById(R.id.btn_menu);

        Typeface eupho = Typeface.createFromAsset(getAssets(),
                "fonts/euphorigenic.ttf");
        titre_resultats.setTypeface(eupho);
        question0.setTypeface(eupho);
        question1.setTypeface(eupho);
        question2.setTypeface(eupho);
        question3.setTypeface(eupho);
        question4.setTypeface(eupho);
        question5.setTypeface(eupho);
        question6.setTypeface(eupho);
        question7.setTypeface(eupho);
        question8.setTypeface(eupho);
        question9.setTypeface(eupho);
        reponse0.setTypeface(eupho);
        reponse1.setTypeface(eupho);
        reponse2.setTypeface(eupho);
        reponse3.setTypeface(eupho);
        reponse4.setTypeface(eupho);
        reponse5.setTypeface(eupho);
        reponse6.setTypeface(eupho);
        reponse7.setTypeface(eupho);
        reponse8.setTypeface(eupho);
        reponse9.setTypeface(eupho);
        explication0.setTypeface(eupho);
        explication1.setTypeface(eupho);
        explication2.setTypeface(eupho);
        explication3.setTypeface(eupho);
        explication4.setTypeface(eupho);
        explication5.setTypeface(eupho);
        explication6.setTypeface(eupho);
        explication7.setTypeface(eupho);
        explication8.setTypeface(eupho);
        explication9.setTypeface(eupho);

        menu.setTypeface(eupho);

        // this is passed because the activity's own onClick handles the menu button.
        menu.setOnClickListener(this);

        // The same private database file the rewards screen reads.
        db = openOrCreateDatabase("db.sqlite", Context.MODE_PRIVATE, null);
        uCursor = db.rawQuery("SELECT * FROM Utilisateur", null);
        // If Utilisateur has no row, numeroligne keeps its previous value, which for this first
        // round is the int default 0.
        if (uCursor.moveToFirst()) {
            // Worked example: with starter 25, this round uses id 15 and the later rounds use 16
            // through 24. The ten entries are therefore the ten consecutive ids that end one below
            // starter, in ascending order.
            numeroligne = uCursor.getInt(uCursor.getColumnIndex("starter")) - 10;
        }
        // numeroligne is an int concatenated straight into the SQL text, so the clause reads, for
        // example, idQuestion=15.
        qCursor = db.rawQuery("SELECT * FROM Questions WHERE idQuestion=" + numeroligne, null);
        // With no matching row on this first round, enonce, reponse and explication are still
        // null, and string concatenation prints them as "null".
        if (qCursor.moveToFirst()) {
            enonce = qCursor.getString(qCursor.getColumnIndex("enonce"));
            // The answer shown to the user is always taken from the reponseA column.
            reponse = qCursor.getString(qCursor.getColumnIndex("reponseA"));
            explication = qCursor.getString(qCursor.getColumnIndex("explication"));
        }
        // Labels are 1-based while the view names are 0-based, so question0 is shown as "1.".
        question0.setText("1. " + enonce);
        reponse0.setText("Réponse : " + reponse);
        explication0.setText("Explication : " + explication);

        // Each round repeats the same Utilisateur read and subtracts an offset one smaller than
        // the previous round: 9 here, down to 1 in the last round.
        uCursor = db.rawQuery("SELECT * FROM Utilisateur", null);
        if (uCursor.moveToFirst()) {
            numeroligne = uCursor.getInt(uCursor.getColumnIndex("starter")) - 9;
        }
        qCursor = db.rawQuery("SELECT * FROM Questions WHERE idQuestion=" + numeroligne, null);
        if (qCursor.moveToFirst()) {
            enonce = qCursor.getString(qCursor.getColumnIndex("enonce"));
            reponse = qCursor.getString(qCursor.getColumnIndex("reponseA"));
            explication = qCursor.getString(qCursor.getColumnIndex("explication"));
        }
        question1.setText("2. " + enonce);
        reponse1.setText("Réponse : " + reponse);
        explication1.setText("Explication : " + explication);

        uCursor = db.rawQuery("SELECT * FROM Utilisateur", null);
        if (uCursor.moveToFirst()) {
            numeroligne = uCursor.getInt(uCursor.getColumnIndex("starter")) - 8;
        }
        qCursor = db.rawQuery("SELECT * FROM Questions WHERE idQuestion=" + numeroligne, null);
        if (qCursor.moveToFirst()) {
            enonce = qCursor.getString(qCursor.getColumnIndex("enonce"));
            reponse = qCursor.getString(qCursor.getColumnIndex("reponseA"));
            explication = qCursor.getString(qCursor.getColumnIndex("explication"));
        }
        question2.setText("3. " + enonce);
        reponse2.setText("Réponse : " + reponse);
        explication2.setText("Explication : " + explication);

        uCursor = db.rawQuery("SELECT * FROM Utilisateur", null);
        if (uCursor.moveToFirst()) {
            numeroligne = uCursor.getInt(uCursor.getColumnIndex("starter")) - 7;
        }
        qCursor = db.rawQuery("SELECT * FROM Questions WHERE idQuestion=" + numeroligne, null);
        if (qCursor.moveToFirst()) {
            enonce = qCursor.getString(qCursor.getColumnIndex("enonce"));
            reponse = qCursor.getString(qCursor.getColumnIndex("reponseA"));
            explication = qCursor.getString(qCursor.getColumnIndex("explication"));
        }
        question3.setText("4. " + enonce);
        reponse3.setText("Réponse : " + reponse);
        explication3.setText("Explication : " + explication);

        uCursor = db.rawQuery("SELECT * FROM Utilisateur", null);
        if (uCursor.moveToFirst()) {
            numeroligne = uCursor.getInt(uCursor.getColumnIndex("starter")) - 6;
        }
        qCursor = db.rawQuery("SELECT * FROM Questions WHERE idQuestion=" + numeroligne, null);
        if (qCursor.moveToFirst()) {
            enonce = qCursor.getString(qCursor.getColumnIndex("enonce"));
            reponse = qCursor.getString(qCursor.getColumnIndex("reponseA"));
            explication = qCursor.getString(qCursor.getColumnIndex("explication"));
        }
        question4.setText("5. " + enonce);
        reponse4.setText("Réponse : " + reponse);
        explication4.setText("Explication : " + explication);

        uCursor = db.rawQuery("SELECT * FROM Utilisateur", null);
        if (uCursor.moveToFirst()) {
            numeroligne = uCursor.getInt(uCursor.getColumnIndex("starter")) - 5;
        }
        qCursor = db.rawQuery("SELECT * FROM Questions WHERE idQuestion=" + numeroligne, null);
        if (qCursor.moveToFirst()) {
            enonce = qCursor.getString(qCursor.getColumnIndex("enonce"));
            reponse = qCursor.getString(qCursor.getColumnIndex("reponseA"));
            explication = qCursor.getString(qCursor.getColumnIndex("explication"));
        }
        question5.setText("6. " + enonce);
        reponse5.setText("Réponse : " + reponse);
        explication5.setText("Explication : " + explication);

        uCursor = db.rawQuery("SELECT * FROM Utilisateur", null);
        if (uCursor.moveToFirst()) {
            numeroligne = uCursor.getInt(uCursor.getColumnIndex("starter")) - 4;
        }
        qCursor = db.rawQuery("SELECT * FROM Questions WHERE idQuestion=" + numeroligne, null);
        if (qCursor.moveToFirst()) {
            enonce = qCursor.getString(qCursor.getColumnIndex("enonce"));
            reponse = qCursor.getString(qCursor.getColumnIndex("reponseA"));
            explication = qCursor.getString(qCursor.getColumnIndex("explication"));
        }
        question6.setText("7. " + enonce);
        reponse6.setText("Réponse : " + reponse);
        explication6.setText("Explication : " + explication);

        uCursor = db.rawQuery("SELECT * FROM Utilisateur", null);
        if (uCursor.moveToFirst()) {
            numeroligne = uCursor.getInt(uCursor.getColumnIndex("starter")) - 3;
        }
        qCursor = db.rawQuery("SELECT * FROM Questions WHERE idQuestion=" + numeroligne, null);
        if (qCursor.moveToFirst()) {
            enonce = qCursor.getString(qCursor.getColumnIndex("enonce"));
            reponse = qCursor.getString(qCursor.getColumnIndex("reponseA"));
            explication = qCursor.getString(qCursor.getColumnIndex("explication"));
        }
        question7.setText("8. " + enonce);
        reponse7.setText("Réponse : " + reponse);
        explication7.setText("Explication : " + explication);

        uCursor = db.rawQuery("SELECT * FROM Utilisateur", null);
        if (uCursor.moveToFirst()) {
            numeroligne = uCursor.getInt(uCursor.getColumnIndex("starter")) - 2;
        }
        qCursor = db.rawQuery("SELECT * FROM Questions WHERE idQuestion=" + numeroligne, null);
        if (qCursor.moveToFirst()) {
            enonce = qCursor.getString(qCursor.getColumnIndex("enonce"));
            reponse = qCursor.getString(qCursor.getColumnIndex("reponseA"));
            explication = qCursor.getString(qCursor.getColumnIndex("explication"));
        }
        question8.setText("9. " + enonce);
        reponse8.setText("Réponse : " + reponse);
        explication8.setText("Explication : " + explication);

        uCursor = db.rawQuery("SELECT * FROM Utilisateur", null);
        if (uCursor.moveToFirst()) {
            numeroligne = uCursor.getInt(uCursor.getColumnIndex("starter")) - 1;
        }
        qCursor = db.rawQuery("SELECT * FROM Questions WHERE idQuestion=" + numeroligne, null);
        if (qCursor.moveToFirst()) {
            enonce = qCursor.getString(qCursor.getColumnIndex("enonce"));
            reponse = qCursor.getString(qCursor.getColumnIndex("reponseA"));
            explication = qCursor.getString(qCursor.getColumnIndex("explication"));
        }
        // The last entry uses starter minus 1, the highest id of the ten.
        question9.setText("10. " + enonce);
        reponse9.setText("Réponse : " + reponse);
        explication9.setText("Explication : " + explication);

        // Closes the cursors held after the final round, then the database; nothing below onCreate
        // reads from it.
        qCursor.close();
        uCursor.close();
        db.close();


    }

    /**
     * Back does not return to the previous activity; it routes through the same navigation as the
     * menu button.
     */
    @Override
    public void onBackPressed(){
        navigateToEcran1();
    }

    /**
     * Reached only from the menu button, since no other view is given this listener.
     */
    @Override
    public void onClick(View v) {
        navigateToEcran1();
    }

    /**
     * Starts Ecran1 and then calls finish, so this results screen is removed from the back stack
     * and pressing back on Ecran1 does not bring it back.
     */
    public void navigateToEcran1() {
        Intent intent = new Intent();
        intent.setClass(this, Ecran1.class);
        startActivity(intent);
        finish();
    }
}
