/*
 * Shows the user's reward counts and lets each reward icon open its own screen. onCreate binds the
 * views and gives them all the asset font. It then reads five counters (champagne, verre, bouchon,
 * tchernobyl, raisin) from the first Utilisateur row of the private SQLite file. Each counter is
 * written into its matching text view, and the database is closed. Only after that are the five
 * image buttons wired. Each button calls a navigateTo method that starts one detail activity on
 * top of this one.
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
import android.widget.ImageButton;
import android.widget.TextView;

public class EcranRecompenses extends AppCompatActivity {

    /**
     * The txt_nb_ views receive the numeric counters read from Utilisateur, while the txt_expl_
     * views are only given the font; this class never sets text on them.
     */
    TextView txt_titre_recompenses;
    TextView txt_nb_bouteille;
    TextView txt_nb_verre;
    TextView txt_nb_bouchon;
    TextView txt_nb_tchernobyl;
    TextView txt_nb_raisin;
    TextView txt_expl_champagne;
    TextView txt_expl_verre;
    TextView txt_expl_bouchon;
    TextView txt_expl_cuvee;
    TextView txt_expl_raisin;

    /**
     * Each image button is tied to one reward and, when tapped, opens that reward's detail screen.
     */
    ImageButton img_bouteille;
    ImageButton img_verre;
    ImageButton img_bouchon;
    ImageButton img_tchernobyl;
    ImageButton img_raisin;

    /**
     * Opened and closed inside onCreate, so neither field holds a live connection or cursor once
     * the screen is shown.
     */
    SQLiteDatabase db;
    Cursor uCursor;

    /**
     * Scratch pair reused for every counter: the int is read from a column, turned into a String,
     * then written to a view before the next column overwrites both.
     */
    int nb_recompenses;
    String txt_nb_recompenses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_ecran_recompenses);

        txt_titre_recompenses = findViewById(R.id.txt_titre_recompenses);
        txt_nb_bouteille = findViewById(R.id.txt_nb_bouteille);
        txt_nb_verre = findViewById(R.id.txt_nb_verre);
        txt_nb_bouchon = findViewById(R.id.txt_nb_bouchon);
        txt_nb_tchernobyl = findViewById(R.id.txt_nb_tchernobyl);
        txt_nb_raisin = findViewById(R.id.txt_nb_raisin);
        txt_expl_champagne = findViewById(R.id.txt_expl_champagne);
        txt_expl_verre = findViewById(R.id.txt_expl_verre);
        txt_expl_bouchon = findViewById(R.id.txt_expl_bouchon);
        txt_expl_cuvee = findViewById(R.id.txt_expl_cuvee);
        txt_expl_raisin = findViewById(R.id.txt_expl_raisin);

        img_bouteille = findViewById(R.id.img_bouteille);
        img_verre = findViewById(R.id.img_verre);
        img_bouchon = findViewById(R.id.img_bouchon);
        img_tchernobyl = findViewById(R.id.img_tchernobyl);
        img_raisin = findViewById(R.id.img_raisin);

        // The typeface is loaded from assets once and shared by every text view below.
        Typeface eupho = Typeface.createFromAsset(getAssets(),
                "fonts/euphorigenic.ttf");
        txt_titre_recompenses.setTypeface(eupho);
        txt_nb_bouteille.setTypeface(eupho);
        txt_nb_verre.setTypeface(eupho);
        txt_nb_bouchon.setTypeface(eupho);
        txt_nb_tchernobyl.setTypeface(eupho);
        txt_nb_raisin.setTypeface(eupho);
        txt_expl_champagne.setTypeface(eupho);
        txt_expl_verre.setTypeface(eupho);
        txt_expl_bouchon.setTypeface(eupho);
        txt_expl_cuvee.setTypeface(eupho);
        txt_expl_raisin.setTypeface(eupho);

        // MODE_PRIVATE keeps the file in the app's own storage; the same file name is opened by
        // the results screen.
        db = openOrCreateDatabase("db.sqlite", Context.MODE_PRIVATE, null);

        //Utilisateur
        uCursor = db.rawQuery("SELECT * FROM Utilisateur", null);
        // Only the first Utilisateur row is read; if the table has no rows, none of the counter
        // views are given text.
        if (uCursor.moveToFirst()) {
            // Example: a champagne value of 3 becomes the string "3" in txt_nb_bouteille; the same
            // three steps repeat for each of the other four columns.
            nb_recompenses = uCursor.getInt(uCursor.getColumnIndex("champagne"));
            txt_nb_recompenses = String.valueOf(nb_recompenses);
            txt_nb_bouteille.setText(txt_nb_recompenses);
            nb_recompenses = uCursor.getInt(uCursor.getColumnIndex("verre"));
            txt_nb_recompenses = String.valueOf(nb_recompenses);
            txt_nb_verre.setText(txt_nb_recompenses);
            nb_recompenses = uCursor.getInt(uCursor.getColumnIndex("bouchon"));
            txt_nb_recompenses = String.valueOf(nb_recompenses);
            txt_nb_bouchon.setText(txt_nb_recompenses);
            nb_recompenses = uCursor.getInt(uCursor.getColumnIndex("tchernobyl"));
            txt_nb_recompenses = String.valueOf(nb_recompenses);
            txt_nb_tchernobyl.setText(txt_nb_recompenses);
            nb_recompenses = uCursor.getInt(uCursor.getColumnIndex("raisin"));
            txt_nb_recompenses = String.valueOf(nb_recompenses);
            txt_nb_raisin.setText(txt_nb_recompenses);

        }
        // Both are closed before the listeners are set, because the listeners only start
        // activities and never touch the database.
        uCursor.close();
        db.close();

        // The five listeners differ only in which navigate method they call.
        img_bouteille.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToEcranChampagne();
            }
        });

        img_verre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToEcranVerre();
            }
        });

        img_bouchon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToEcranBouchon();
            }
        });

        img_tchernobyl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToEcranTchernobyl();
            }
        });

        img_raisin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToEcranRaisin();
            }
        });
    }

    /**
     * Each navigate method builds an explicit intent to one activity class and does not call
     * finish, so pressing back on the detail screen returns here.
     */
    protected void navigateToEcranChampagne() {
        Intent intent = new Intent();
        intent.setClass(this, EcranChampagne.class);
        startActivity(intent);
    }

    protected void navigateToEcranVerre() {
        Intent intent = new Intent();
        intent.setClass(this, EcranVerre.class);
        startActivity(intent);
    }

    protected void navigateToEcranBouchon() {
        Intent intent = new Intent();
        intent.setClass(this, Ecran_Bouchon.class);
        startActivity(intent);
    }

    protected void navigateToEcranTchernobyl() {
        Intent intent = new Intent();
        intent.setClass(this, EcranTchernobyl.class);
        startActivity(intent);
    }

    protected void navigateToEcranRaisin() {
        Intent intent = new Intent();
        intent.setClass(this, EcranRaisin.class);
        startActivity(intent);
    }
}
